/*
 * Holds one video item record. It shares the title, picture, status and editor fields of the news
 * list bean, replaces the subtitle and summary with a keyword, and adds a video id, a guid, a play
 * channel and a second update time field. All sixteen fields are strings, set together through the
 * single constructor of this Serializable class and then read or replaced one at a time. No value
 * is parsed or checked.
 */
package com.ezen.cntv.bean;

import java.io.Serializable;

/**
 * 视频地址
 */
public class VideosBean implements Serializable{

	/**
	 * Checked on deserialization; keep it unchanged if previously serialized instances must still
	 * load.
	 */
	private static final long serialVersionUID = 1L;
	private String id; //id
	private String newstitle; //新闻标题
	private String newskeyword; //新闻关键字
	private String namephoto; //新闻图片地址
	private String contenttype; //内容类型
	private String processstuts; //状态
	/**
	 * updatetime and updatedTime are separate fields. Setting one leaves the other as it was, so
	 * code reading either must know which one was filled.
	 */
	private String updatetime; //更新时间
	/**
	 * uuid, guid and videoId are three independent identifiers, and the class never derives one
	 * from another.
	 */
	private String uuid; //uuid
	private String editorname; //编辑
	private String editotid; //编辑id
	private String videoId; //视频id
	private String newsclassification; //新闻分类
	private String guid; //guid
	/**
	 * Held as plain text like the rest; the class gives the channel value no meaning.
	 */
	private String playChannel; //播放频道
	private String updatedTime; //updateTime
	private String staticurl; //staticurl
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNewstitle() {
		return newstitle;
	}
	public void setNewstitle(String newstitle) {
		this.newstitle = newstitle;
	}
	public String getNewskeyword() {
		return newskeyword;
	}
	public void setNewskeyword(String newskeyword) {
		this.newskeyword = newskeyword;
	}
	public String getNamephoto() {
		return namephoto;
	}
	public void setNamephoto(String namephoto) {
		this.namephoto = namephoto;
	}
	public String getContenttype() {
		return contenttype;
	}
	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}
	public String getProcessstuts() {
		return processstuts;
	}
	public void setProcessstuts(String processstuts) {
		this.processstuts = processstuts;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getEditorname() {
		return editorname;
	}
	public void setEditorname(String editorname) {
		this.editorname = editorname;
	}
	public String getEditotid() {
		return editotid;
	}
	public void setEditotid(String editotid) {
		this.editotid = editotid;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public String getNewsclassification() {
		return newsclassification;
	}
	public void setNewsclassification(String newsclassification) {
		this.newsclassification = newsclassification;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getPlayChannel() {
		return playChannel;
	}
	public void setPlayChannel(String playChannel) {
		this.playChannel = playChannel;
	}
	public String getUpdatedTime() {
		return updatedTime;
	}
	public void setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
	}
	
	public String getStaticurl() {
		return staticurl;
	}
	public void setStaticurl(String staticurl) {
		this.staticurl = staticurl;
	}
	/**
	 * There are sixteen positional String parameters, assigned in the order listed. updatetime
	 * comes seventh and updatedTime fifteenth, so mixing them up still compiles.
	 */
	public VideosBean(String id, String newstitle, String newskeyword,
			String namephoto, String contenttype, String processstuts,
			String updatetime, String uuid, String editorname, String editotid,
			String videoId, String newsclassification, String guid,
			String playChannel, String updatedTime, String staticurl) {
		super();
		this.id = id;
		this.newstitle = newstitle;
		this.newskeyword = newskeyword;
		this.namephoto = namephoto;
		this.contenttype = contenttype;
		this.processstuts = processstuts;
		this.updatetime = updatetime;
		this.uuid = uuid;
		this.editorname = editorname;
		this.editotid = editotid;
		this.videoId = videoId;
		this.newsclassification = newsclassification;
		this.guid = guid;
		this.playChannel = playChannel;
		this.updatedTime = updatedTime;
		this.staticurl = staticurl;
	}
}
