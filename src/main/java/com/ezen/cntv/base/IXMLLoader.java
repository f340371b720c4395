package com.ezen.cntv.base;

import java.util.ArrayList;
import java.util.Map;

/**
 * Callback from XMLLoader: loadErr on request or parse failure, or the parsed records plus whether
 * another page exists.
 */
public interface IXMLLoader {
	public void loadErr();
	public void loadComplate(ArrayList<Map<String, String>> responses,Boolean isNextPage);
}
