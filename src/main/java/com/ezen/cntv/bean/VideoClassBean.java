/*
 * Holds one video category record, made of the same nine category fields as the news category bean
 * plus an is_like flag, all strings. It implements Serializable, so instances can be serialized as
 * a whole. Its only constructor takes ten arguments, so callers must supply every field up front.
 * Nothing is validated; each setter and the constructor store exactly what they receive.
 */
package com.ezen.cntv.bean;

import java.io.Serializable;

/**
 * 视屏分类列表
 *
 */
public class VideoClassBean implements Serializable {

	/**
	 * Checked on deserialization; change it only if old serialized instances should be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String id;                //id  
	private String classificationname;//分类名称
	private String classificationurl; //分类url
	private String fatherid;          //父类id
	private String level;             //等级
	private String uuid;              //uuid
	private String classificationorder;//分类排序
	private String classificationzhname;//简体中文名
	private String classificationphoto; //分类图片
	/**
	 * Stored as a String, not a boolean, so its meaning depends on the values callers put in; the
	 * class itself never reads it.
	 */
	private String is_like;             //是否喜欢
	
	public String getIs_like() {
		return is_like;
	}
	/**
	 * The parameter is named isLike, so the plain assignment below reaches the field without a
	 * this prefix.
	 */
	public void setIs_like(String isLike) {
		is_like = isLike;
	}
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
	 * The tenth argument fills is_like, and the other nine follow the field order declared above.
	 */
	public VideoClassBean(String id, String classificationname,
			String classificationurl, String fatherid, String level,
			String uuid, String classificationorder, String classificationzhname,
			String classificationphoto, String isLike) {
		super();
		this.id = id;
		this.classificationname = classificationname;
		this.classificationurl = classificationurl;
		this.fatherid = fatherid;
		this.level = level;
		this.uuid = uuid;
		this.classificationorder = classificationorder;
		this.classificationzhname = classificationzhname;
		this.classificationphoto = classificationphoto;
		is_like = isLike;
	}
	
}
