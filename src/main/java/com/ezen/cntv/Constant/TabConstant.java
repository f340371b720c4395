/*
 * Three parallel arrays describe the tabs by position: icon drawable, tab tag and activity class.
 * MainTab reads index i from each array, so the arrays must keep equal length and the same order.
 */
package com.ezen.cntv.Constant;

import com.ezen.cntv.R;
import com.ezen.cntv.news.NewsActivity;
import com.ezen.cntv.setting.SettingActivity;
import com.ezen.cntv.video.VideoActivity;
import com.ezen.cntv.videoline.OnLineVidoActivity;

public  class TabConstant {
	public static final class ConValue
    {
		public static int[] imgViewArray = { R.drawable.tab_online_selector_, R.drawable.tab_video_selector_,
				R.drawable.tab_news_selector_, R.drawable.tab_setting_selector_ };
		
		public static String[] textArray = {"online", "video", "news", "setting"};
		
        public static Class<?>[] tabClassArray =  { OnLineVidoActivity.class,VideoActivity.class,NewsActivity.class,SettingActivity.class};
    }
}
