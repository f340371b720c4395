/*
 * Fetches a program schedule as XML over HTTP, parses it with a SAX handler, and answers which
 * scheduled program is on now. upLoad issues the GET through get, parses the response into the
 * shared handler, and then reports either loadComplate or loadErr to the delegate, so
 * setXmlLoaderDelegate must be called before a response arrives. getProgramTitleNow and
 * getProgramTitleRow read the same handler list afterwards and walk it in order by its showTime
 * values. While that list is empty they return an empty string and 0.
 */
package com.ezen.cntv.videoline;

import android.annotation.SuppressLint;

import com.ezen.cntv.base.AsyncHttp;
import com.ezen.cntv.base.IXMLLoader;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.Header;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 视频直播列表请求解析处理类
 *
 */
public class ProgramXMLLoader {
	/**
	 * Created lazily by get and replaced with a new instance by cancel, so a cancelled client is
	 * never reused.
	 */
	private AsyncHttp client;
	
	private String xmlUrl;
	private IXMLLoader xmlLoaderDelegate;
	private SAXParserFactory factory = SAXParserFactory.newInstance();
	/**
	 * Single handler built once in the constructor; every load parses into it and both title
	 * lookups read its list.
	 */
	private ProgramXMLHandler handler;
	/**
	 * Rebuilt from the factory on each successful response.
	 */
	private XMLReader reader;
	
	public ProgramXMLLoader() {
		this.handler = new ProgramXMLHandler();
	}

	public String getXmlUrl() {
		return xmlUrl;
	}

	public void setXmlLoaderDelegate(IXMLLoader xmlLoaderDelegate) {
		this.xmlLoaderDelegate = xmlLoaderDelegate;
	}
	
	public void get(String _url, RequestParams _params, AsyncHttpResponseHandler _responseHandler){
		if (client == null) {
			client = new AsyncHttp();
		}
		client.get(AsyncHttp.getUrlWithQueryString(false, _url, _params), _responseHandler);
	}
	/**
	 * 取消请求
	 */
	public void cancel(){
		// Only an unfinished request is cancelled; a fresh client then takes the old one's place
		// for later get calls.
		if (client != null && !client.getIsFinish()) {
			client.cancel();
			client = null;
			client = new AsyncHttp();
		}
	}
	/**
	 * 获取当前播放节目名称
	 */
	@SuppressLint("SimpleDateFormat")
	public String getProgramTitleNow() throws ParseException {
		if (handler.getResponses().size() != 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("");
			String dateStr = sdf.format(new java.util.Date());
			// Now is formatted and reparsed with the same formatter as the showTime values, so
			// both dates keep only what that format keeps before they are compared.
			Date DateNow = sdf.parse(dateStr);
			// Finds the first entry whose start time is not before now and returns the one before
			// it. Example: with starts 8:00, 9:00 and 10:00 and now at 9:30, the loop stops at
			// index 2 and returns the 9:00 title; at 7:00 it stops at index 0 and returns that
			// entry.
			for (int i = 0; i < handler.getResponses().size(); i++) {
				Date programDate = sdf.parse(handler.getResponses().get(i).get("showTime"));
				if (DateNow.after(programDate)) {
					continue;
				} else{
					if (i == 0) {
						return handler.getResponses().get(0).get("title");
					} else{
						return handler.getResponses().get(i - 1).get("title");
					}
				}
			}
			// Now is after every start time, so the last program is taken.
			return handler.getResponses().get(handler.getResponses().size() - 1).get("title");
		}else{
			return "";
		}
	}
	/**
	 * 获取当前播放节目列号
	 */
	@SuppressLint("SimpleDateFormat")
	public int getProgramTitleRow() throws ParseException {
		if (handler.getResponses().size() != 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("");
			String dateStr = sdf.format(new java.util.Date());
			Date DateNow = sdf.parse(dateStr);
			for (int i = 0; i < handler.getResponses().size(); i++) {
				Date programDate = sdf.parse(handler.getResponses().get(i).get("showTime"));
				if (DateNow.after(programDate)) {
					continue;
				} else{
					// Same search as getProgramTitleNow, returning the index instead of the title,
					// so the two stay in step.
					return (i == 0 ? 0:(i-1));
				}
			}
			return handler.getResponses().size() - 1;
		}else{
			return 0;
		}
	}
	/**
	 * 节目单xml请求并解析
	 */
	public void upLoad(String xmlUrl) {
		this.xmlUrl = xmlUrl;
		this.get(xmlUrl, null, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				try {
					reader = factory.newSAXParser().getXMLReader();
				} catch (SAXException e1) {
					e1.printStackTrace();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				}
				reader.setContentHandler(handler);
				// 禁止解析外部实体
				try {
					// Turned off before parse is called; a feature the parser rejects is only
					// logged and parsing goes on.
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e1) {
					e1.printStackTrace();
				}
				try {
					// A parse failure reports loadErr and returns, so loadComplate is sent only
					// after a full parse.
					reader.parse(new InputSource(new StringReader(response)));
				} catch (IOException e1) {
					e1.printStackTrace();
					xmlLoaderDelegate.loadErr();
					return;
				} catch (SAXException e1) {
					e1.printStackTrace();
					xmlLoaderDelegate.loadErr();
					return;
				}
				// Hands over the handler's list itself, with false as the second argument.
				xmlLoaderDelegate.loadComplate(handler.getResponses(), false);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// HTTP failures also end in loadErr.
				super.onFailure(statusCode, headers, responseBody, error);
				xmlLoaderDelegate.loadErr();
			}
		});
	}
}
