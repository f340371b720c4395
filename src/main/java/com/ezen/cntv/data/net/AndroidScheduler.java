/*
 * Gives callers RxAndroid's main-thread scheduler, for example for observeOn, so results arrive on
 * the UI thread.
 */
package com.ezen.cntv.data.net;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 描述：主线程调度（RxAndroid）
 */
public class AndroidScheduler {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
