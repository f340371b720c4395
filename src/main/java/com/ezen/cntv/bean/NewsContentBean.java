/*
 * Carries one piece of news content, text plus picture details, and is Serializable so an instance
 * can be written out or passed as a whole.
 */
package com.ezen.cntv.bean;

import java.io.Serializable;

/**
 * 新闻内容数据
 *
 */
public class NewsContentBean implements Serializable {

	/**
	 * Checked when deserializing; changing it makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = 12L;
	private String id; //ID
	private String text; //文本
	private String picalbumuuid; //图片uuid
	private String picname; //图片名
	private String pictext; //图片文字
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getPicalbumuuid() {
		return picalbumuuid;
	}
	public void setPicalbumuuid(String picalbumuuid) {
		this.picalbumuuid = picalbumuuid;
	}
	public String getPicname() {
		return picname;
	}
	public void setPicname(String picname) {
		this.picname = picname;
	}
	public String getPictext() {
		return pictext;
	}
	public void setPictext(String pictext) {
		this.pictext = pictext;
	}
	
	/**
	 * text has no parameter here, so it stays null until setText is called.
	 */
	public NewsContentBean(String id, String picalbumuuid, String picname,
			String pictext) {
		super();
		this.id = id;
		this.picalbumuuid = picalbumuuid;
		this.picname = picname;
		this.pictext = pictext;
	}
	
	
}
