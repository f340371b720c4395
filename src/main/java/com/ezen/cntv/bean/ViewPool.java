/*
 * Keeps app-wide state in one lazily created shared instance: a pool of reusable news item views,
 * a drawable cache keyed by string, the current and previous activity classes, and one popup view.
 * onDestroy empties both caches but leaves the activity and popup fields set.
 */
package com.ezen.cntv.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ezen.cntv.MainTab;
import com.ezen.cntv.news.NewsActivity;
import com.ezen.cntv.setting.SettingActivity;
import com.ezen.cntv.video.VideoActivity;
import com.ezen.cntv.videoline.OnLineVidoActivity;

import java.util.HashMap;
import java.util.Vector;

/**
 * 视图缓存池
 *
 */
public class ViewPool {

	private static ViewPool viewPool;
	private Vector<View> netNewsItem = new Vector<View>(); //网络新闻
	public HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>(); //图片缓存
	private Class<?> lastActivity; 
	private Class<?> nowActivity;
	private View popWindow;
	
	private ViewPool() {
	}
	
	public static ViewPool getViewPool() {
		if (viewPool == null)
			viewPool = new ViewPool();
		return viewPool;
	}
	
	/**
	 * Returns the first pooled view whose isShown() is false, or null when every view is showing
	 * or the pool is empty. The returned view stays in the pool.
	 */
	public View getNetNewsItem() {
        for (int i = 0; i < netNewsItem.size(); i++) {
            if (!netNewsItem.get(i).isShown()) return netNewsItem.get(i);
        }
        return null;
    }
	
	public void setNetNewsItem(View _v) {
		netNewsItem.add(_v);
	}
	
	public void setNowActivity(Class<?> _c) {
		// A repeated call with the same class is ignored, so lastActivity keeps the previous,
		// different class.
		if (nowActivity != _c) {
			lastActivity = nowActivity;
			nowActivity = _c;
		}
	}
	
	/**
	 * Null or any of the four listed activity classes becomes MainTab, which is stored back and
	 * returned. Any other class is returned as recorded.
	 */
	public Class<?> getLastActivity() {
		if (lastActivity == null) lastActivity = MainTab.class;
		else if (lastActivity == NewsActivity.class) lastActivity = MainTab.class;
		else if (lastActivity == SettingActivity.class) lastActivity = MainTab.class;
		else if (lastActivity == OnLineVidoActivity.class) lastActivity = MainTab.class;
		else if (lastActivity == VideoActivity.class) lastActivity = MainTab.class;
		
		return lastActivity;
	}
	
	public Drawable getImage(String _s) {
		// Gives null both for a missing key and for a key stored with a null drawable.
		return imageCache.containsKey(_s) ? imageCache.get(_s) : null;
	}
	
	public void setImage(String _s, Drawable _d) {
		imageCache.put(_s, _d);
	}

	public View getPopWindow() {
		return popWindow;
	}

	public void setPopWindow(View popWindow) {
		this.popWindow = popWindow;
	}

	public void onDestroy() {
		netNewsItem.clear();
		imageCache.clear();
	}
}
