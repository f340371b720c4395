package com.ezen.cntv.utils;

public class ImgUrlStringUtils {

	public static String FIRST = ".jpg";
	public static String LITTLE = "2.jpg";
	public static String MID = "1.jpg";
	public static String BIG = "0.jpg";

	// Replaces the last four characters of the url with the given suffix
	public static String SetSize(String str, String set) {
		// Input shorter than four characters throws. For example, "a/b.jpg" with BIG gives
		// "a/b0.jpg".
		String strings = str.substring(0, str.length() - 4);

		return new StringBuilder(strings).append(set).toString();
	}

	public static String trimStr(String _str) {

		String _s = _str;

		// Repeats until no double space is left, e.g. four spaces become two, then one.
		while (_s.indexOf("  ") != -1) {

			String _t = _s.replaceAll("  ", " ");

			_s = _t;

		}

		return _s;
	}

}
