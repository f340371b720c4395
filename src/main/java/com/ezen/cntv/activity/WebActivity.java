package com.ezen.cntv.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.ezen.cntv.databinding.ActivityWebBinding;

/**
 * Shows the web page of the "url" extra (a banner's app_url).
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Links open in this WebView, not in another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
