/*
 * Fetches an XML document by URL through AsyncHttp and parses it with a fresh XMLHandler
 * configured with the record tag and field names. It reports the records and the next-page flag,
 * or an error, to the IXMLLoader delegate. setTag, setElements and setXmlLoaderDelegate must be
 * called before upLoad. cancel() swaps in a new client so a superseded request's result is
 * dropped.
 */
package com.ezen.cntv.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.Header;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLLoader {
	private AsyncHttp client;
	private XMLHandler handler;
	private XMLReader reader;
	private SAXParserFactory factory = SAXParserFactory.newInstance();

	private String xmlUrl;

	public String getXmlUrl() {
		return xmlUrl;
	}
	
	/**
	 * Reflects the most recent successful response; handler is null until the first one arrives.
	 */
	public String getNewsTxt()
	{
		return handler.getNewsTxt();
	}

	private IXMLLoader xmlLoaderDelegate;

	public void setXmlLoaderDelegate(IXMLLoader xmlLoaderDelegate) {
		this.xmlLoaderDelegate = xmlLoaderDelegate;
	}

	private String tag;
	private ArrayList<String> elements;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setElements(ArrayList<String> elements) {
		this.elements = elements;
	}

	public void get(String _url, RequestParams _params,
			final AsyncHttpResponseHandler _responseHandler) {
		// The client is created lazily on the first request; the parameters go into the query.
		if (client == null) {
			client = new AsyncHttp();
		}

		// This call goes through AsyncHttp's overridden get, so a later cancel suppresses the
		// result; post below does not.
		client.get(AsyncHttp.getUrlWithQueryString(false, _url, _params), _responseHandler);
	}

	public void post(String _url, RequestParams _params,
			final AsyncHttpResponseHandler _responseHandler) {
		if (client == null) {
			client = new AsyncHttp();
		}
		client.post(_url, _params, _responseHandler);
	}

	public void cancel() {
		// Acts only while a request is in flight. The old client is flagged so its late callbacks
		// are ignored, and a new client serves later requests.
		if (client != null && client.getIsFinish() == false) {
			client.cancel();
			client = null;
			client = new AsyncHttp();
		}
	}

	/**
	 * The context argument is not used.
	 */
	public XMLLoader(Context _c) {
	}

	public void upLoad(String xmlUrl) {
		this.xmlUrl = xmlUrl;
		get(xmlUrl, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				// Trimming removes whitespace before the XML declaration, which a SAX parser
				// rejects.
				String s = response.trim();

				// A new handler for each response keeps records from earlier pages out of this
				// result.
				handler = new XMLHandler();
				handler.setTag(tag);
				handler.setElements(elements);
				try {
					reader = factory.newSAXParser().getXMLReader();
					// downloaded documents must not pull in external entities
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				}
				reader.setContentHandler(handler);

				// A parse error is reported as loadErr, not as the records collected before it.
				try {
					reader.parse(new InputSource(new StringReader(s)));
				} catch (IOException e) {
					e.printStackTrace();
					xmlLoaderDelegate.loadErr();
					return;
				} catch (SAXException e) {
					e.printStackTrace();
					xmlLoaderDelegate.loadErr();
					return;
				}
								

				xmlLoaderDelegate.loadComplate(handler.getResponses(),handler.getIsNextPage());

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
				// A network or HTTP failure is reported as loadErr.
				xmlLoaderDelegate.loadErr();
			}
		});
	}

}
