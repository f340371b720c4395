/*
 * Non-instantiable constant holder: a developer-mode flag set to false and two string keys for
 * image extras.
 */
package com.ezen.cntv.Constant;

public class ConstantMode {

	private ConstantMode() {
	}

	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
	}

	public static class Extra {
		public static final String IMGURLS = "com.jalgaa.cntv.IMGURLS";
		public static final String IMAGE_POSITION = "com.jalgaa.cntv.IMAGE_POSITION";
	}

}
