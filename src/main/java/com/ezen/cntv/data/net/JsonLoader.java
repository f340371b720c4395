/*
 * Runs an OkGo GET for a JSON string and forwards its lifecycle to an IJsonLoader. The anonymous
 * JsonCallback first checks the body in convertResponse. It then calls loadStart,
 * LoadCacheSuccess, loadComplate or loadErr. With a cache mode that reads the cache first,
 * LoadCacheSuccess can come before loadComplate for one request. Errors are reduced to a code and
 * message before they reach the listener.
 */
package com.ezen.cntv.data.net;

import android.util.Log;

import com.ezen.cntv.util.Consts;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * 描述：封装OKGO
 */
public class JsonLoader {


    /**
     * jsonLoader is captured by the anonymous callback and called from its methods, so it must be
     * non-null.
     */
    public void get(String url, CacheMode cacheMode, final IJsonLoader jsonLoader) {
        OkGo.<String>get(url)
                .cacheMode(cacheMode)
                .execute(new JsonCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        jsonLoader.loadStart();
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        jsonLoader.LoadCacheSuccess(response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // super is not called; the parent's onSuccess is empty, so only the
                        // listener receives the body.
                        jsonLoader.loadComplate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Throwable throwable = response.getException();
                        // SocketTimeoutException does not extend SocketException, so each gets its
                        // own test. Both network cases report Consts.ERR_CODE_NORMAL with an empty
                        // message.
                        if (throwable instanceof SocketTimeoutException) {
                            //断网或者连接超时回调
                            jsonLoader.loadErr(Consts.ERR_CODE_NORMAL, "");
                            Log.d("", "");
                        } else if (throwable instanceof SocketException) {
                            //服务器异常
                            jsonLoader.loadErr(Consts.ERR_CODE_NORMAL, "");
                            Log.d("", "");
                        } else if (response.getException() instanceof NetException) {
                            NetException netException = (NetException) throwable;
                            jsonLoader.loadErr(netException.getErrorCode(), netException.getMsg());
                        } else {
                            jsonLoader.loadErr(Consts.ERR_CODE_NORMAL, "");
                        }
                    }
                });
    }
}
