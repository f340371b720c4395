/*
 * Displays the about screen by setting the about_page layout as this activity's content.
 */
package com.ezen.cntv.setting;

import android.os.Bundle;

import com.ezen.cntv.R;
import com.ezen.cntv.activity.BaseActivity;

public class AboutPage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_page);
	}

}
