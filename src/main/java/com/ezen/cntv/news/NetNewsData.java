package com.ezen.cntv.news;

/**
 * Plain holder for one news item: a name, a photo URL and the body text. The constructor and
 * setters store whatever they are given, null included.
 */
public class NetNewsData {
 
	
	private String neme ;//文件名

	private String photoUrl;//  图片url
	
	private String mainText;
	
	public NetNewsData(String neme,String photoUrl,String mainText) {
		this.neme = neme;
		this.photoUrl = photoUrl;
		this.mainText = mainText ;
	}

	/**
	 * @return neme
	 */
	public String getNeme() {
		return neme;
	}

	/**
	 * @param neme要设置的 neme
	 */
	public void setNeme(String neme) {
		this.neme = neme;
	}

	/**
	 * @return photoUrl
	 */
	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * @param photoUrl要设置的 photoUrl
	 */
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * @return mainText
	 */
	public String getMainText() {
		return mainText;
	}

	/**
	 * @param mainText要设置的 mainText
	 */
	public void setMainText(String mainText) {
		this.mainText = mainText;
	}
	

	
	
}
