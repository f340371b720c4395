/*
 * Holds one news list entry as thirteen string fields, each with a getter and a setter, filled all
 * at once through the constructor. No field is checked or converted, so values such as the update
 * time stay in whatever text form the caller passes, and null is stored as given. Because a
 * constructor with arguments is declared, Java supplies no no-argument constructor, so every
 * instance must be built with all thirteen values.
 */
package com.ezen.cntv.bean;

/**
 * 新闻列表
 *
 */
public class NewsBean {

	private String id; //ID 
	private String newstitle; //新闻标题
	private String newstitlelet; //新闻副标题
	private String newssummary; //新闻摘要
	private String namephoto; //新闻图片地址
	private String contenttype; //内容类型
	private String processstuts; //状态
	/**
	 * Kept as plain text; the class parses no date from it, so any time comparison is up to the
	 * caller.
	 */
	private String updatetime; //更新时间
	/**
	 * Stored apart from id; the class neither derives one from the other nor checks that they
	 * match.
	 */
	private String uuid; //新闻id
	private String editorname; //编辑者
	private String editotid; //编辑id
	private String newsclassification; //新闻分类
	private String staticurl; //静态url
	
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
	public String getNewstitlelet() {
		return newstitlelet;
	}
	public void setNewstitlelet(String newstitlelet) {
		this.newstitlelet = newstitlelet;
	}
	public String getNewssummary() {
		return newssummary;
	}
	public void setNewssummary(String newssummary) {
		this.newssummary = newssummary;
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
	public String getNewsclassification() {
		return newsclassification;
	}
	public void setNewsclassification(String newsclassification) {
		this.newsclassification = newsclassification;
	}
	public String getStaticurl() {
		return staticurl;
	}
	public void setStaticurl(String staticurl) {
		this.staticurl = staticurl;
	}
	
	/**
	 * Arguments go into the fields in the order the fields are declared. Since thirteen positional
	 * parameters share the String type, swapping two arguments still compiles and silently stores
	 * each value in the other's field.
	 */
	public NewsBean(String id, String newstitle, String newstitlelet,
			String newssummary, String namephoto, String contenttype,
			String processstuts, String updatetime, String uuid,
			String editorname, String editotid, String newsclassification,
			String staticurl) {
		this.id = id;
		this.newstitle = newstitle;
		this.newstitlelet = newstitlelet;
		this.newssummary = newssummary;
		this.namephoto = namephoto;
		this.contenttype = contenttype;
		this.processstuts = processstuts;
		this.updatetime = updatetime;
		this.uuid = uuid;
		this.editorname = editorname;
		this.editotid = editotid;
		this.newsclassification = newsclassification;
		this.staticurl = staticurl;
	}
	
	
}
