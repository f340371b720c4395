/*
 * Holds one news category record as nine string fields with plain getters and setters, all set
 * together through the constructor. fatherid, level and classificationorder are strings too, so
 * callers must parse them before building a tree or sorting numerically. Declaring this
 * constructor removes Java's default no-argument one.
 */
package com.ezen.cntv.bean;

/**
 * 新闻分类数据
 *
 */
public class NewsClassBean {

	private String id; //ID
	private String classificationname; //分类名
	private String classificationurl; //分类url
	private String fatherid; //父类id
	private String level; //等级
	private String uuid; //uuid
	/**
	 * Being a String, this orders by text if compared directly, so "10" sorts before "9".
	 */
	private String classificationorder; //分类排序
	private String classificationzhname; //简体中文名
	private String classificationphoto; //分类图片
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClassificationname() {
		return classificationname;
	}
	public void setClassificationname(String classificationname) {
		this.classificationname = classificationname;
	}
	public String getClassificationurl() {
		return classificationurl;
	}
	public void setClassificationurl(String classificationurl) {
		this.classificationurl = classificationurl;
	}
	public String getFatherid() {
		return fatherid;
	}
	public void setFatherid(String fatherid) {
		this.fatherid = fatherid;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getClassificationorder() {
		return classificationorder;
	}
	public void setClassificationorder(String classificationorder) {
		this.classificationorder = classificationorder;
	}
	public String getClassificationzhname() {
		return classificationzhname;
	}
	public void setClassificationzhname(String classificationzhname) {
		this.classificationzhname = classificationzhname;
	}
	public String getClassificationphoto() {
		return classificationphoto;
	}
	public void setClassificationphoto(String classificationphoto) {
		this.classificationphoto = classificationphoto;
	}
	
	/**
	 * All nine values are copied into the fields in parameter order, with no null or format check.
	 * id and uuid are kept side by side without any link between them.
	 */
	public NewsClassBean(String id, String classificationname,
			String classificationurl, String fatherid, String level,
			String uuid, String classificationorder, String classificationzhname,
			String classificationphoto) {
		this.id = id;
		this.classificationname = classificationname;
		this.classificationurl = classificationurl;
		this.fatherid = fatherid;
		this.level = level;
		this.uuid = uuid;
		this.classificationorder = classificationorder;
		this.classificationzhname = classificationzhname;
		this.classificationphoto = classificationphoto;
	}
	
	
}
