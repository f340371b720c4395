/*
 * Receives JsonLoader's request events: start, cached body, network body, or an error code and
 * message.
 */
package com.ezen.cntv.data.net;

/**
 * 描述：JsonLoader异步回调接口,数据交互与Activity绑定的最上层类
 */
public interface IJsonLoader {
    void loadStart();

    void loadComplate(String json);

    void LoadCacheSuccess(String json);

    void loadErr(int code, String msg);
}
