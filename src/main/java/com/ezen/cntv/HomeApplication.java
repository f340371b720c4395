package com.ezen.cntv;

import android.app.Application;

import com.lzy.okgo.OkGo;

import cntv.sdk.player.config.CNPlayer;

public class HomeApplication extends Application {

    private static HomeApplication instance;

    public static HomeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // OkGo throws on the first request unless it is initialised; its cache needs the context.
        OkGo.getInstance().init(this);
        // 播放器 SDK: its context and its server addresses (assets/url_config.json)
        CNPlayer.INSTANCE.init(this);
    }
}
