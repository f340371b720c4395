/*
 * SAX handler that turns each element named by tag into a map from field name to trimmed text, for
 * the fields listed in elements, and collects the maps in document order. It also sets isNextPage
 * from a HONGOR element's attributes and gathers the content of text elements into newsTxt. setTag
 * and setElements must be called before parsing.
 */
package com.ezen.cntv.base;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandler extends DefaultHandler {

	private ArrayList<Map<String, String>> responses = new ArrayList<Map<String, String>>();
	private Boolean isNextPage = false;
	private StringBuffer elementStrBuffer = new StringBuffer();
	private String lastElementName = "";
	private String elementName;
	private Map<String, String> elementsMap;
	private String newsTxt ;
	private StringBuffer newsTxtBuffer;

	private String tag;
	private ArrayList<String> elements;
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setElements(ArrayList<String> elements) {
		this.elements = elements;
	}

	public XMLHandler() {
		this.responses.clear();
	};

	public ArrayList<Map<String, String>> getResponses() {
		return responses;
	}

	public Boolean getIsNextPage() {
		return isNextPage;
	}

	public String getNewsTxt() {
		return newsTxt;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// elementName stays set until the next start tag, so whitespace after a closing tag joins
		// that field; this is why values are trimmed.
		elementName = localName;
		if (localName.equalsIgnoreCase(tag) ) {
			elementsMap = new HashMap<String, String>();
		}
		// paging info: first attribute is the total page count, second the current page
		if (localName.equalsIgnoreCase("HONGOR")) {
			// Needs three or more attributes, and unparsable values count as 0. A total of 5 with
			// current page 2 gives a next page, while 5 and 5 does not.
			if (attributes.getLength() >= 3){
				int totalPage = 0,pageNow = 0;
				Log.i("", attributes.getValue(0));
				try {
					totalPage = Integer.parseInt(attributes.getValue(0).trim());
				} catch (Exception e) {
				}	
				try {
					pageNow = Integer.parseInt(attributes.getValue(1).trim());
				} catch (Exception e) {
				}				
				if (totalPage > pageNow) {
					isNextPage = true;
				} else {
					isNextPage = false;
				}
			}
		}

	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		
		for (int i = 0; i < elements.size(); i++) {
			if (elementName.equalsIgnoreCase(elements.get(i))) {
				// Chunks of the same field are joined. When another listed field starts, the
				// previous one is stored first, and a field repeated later in the record
				// overwrites its earlier value.
				if (elementName.equalsIgnoreCase(lastElementName)) {
					elementStrBuffer.append(new String(ch, start, length));
				} else {
					String _str = elementStrBuffer.toString();
					// An empty lastElementName means no field has been read yet in this record.
					if (!lastElementName.equalsIgnoreCase("")) {					
						elementsMap.put(lastElementName, _str.trim());
					}
					lastElementName = elementName;
					elementStrBuffer.setLength(0);
					elementStrBuffer.append(new String(ch, start, length));
				}
			}
		}
		
		if(elementName.equalsIgnoreCase("text"))
		{
			if(newsTxtBuffer == null)
			{
				newsTxtBuffer = new StringBuffer();
			}	
			newsTxtBuffer.append(new String(ch, start, length));
		}
	

	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase(tag)) {
			String _str = elementStrBuffer.toString();
			// Stores the record's last field and resets lastElementName so it does not carry into
			// the next record.
			elementsMap.put(lastElementName, _str.trim());
			responses.add(elementsMap);
			elementStrBuffer.setLength(0);
			lastElementName = "";
		}
		
		if(localName.equalsIgnoreCase("text"))
		{
			// The buffer is never cleared, so the contents of several text elements end up joined
			// in newsTxt.
			newsTxt = newsTxtBuffer == null ? "" : newsTxtBuffer.toString();
		}
	}

}
