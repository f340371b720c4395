/*
 * Checks string responses for OkGo: the body is read as text and parsed into BaseModel. It is
 * passed on only when errorCode is zero; otherwise the request fails with a NetException.
 */
package com.ezen.cntv.data.net;

import com.ezen.cntv.model.BaseModel;
import com.ezen.cntv.util.Consts;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;

/**
 * 描述：异步网络回调
 */
public class JsonCallback extends AbsCallback<String> {

    private StringConvert convert;//字符串转换

    public JsonCallback() {
        convert=new StringConvert();
    }

    @Override
    public void onSuccess(Response<String> response) {

    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String body = convert.convertResponse(response);
        // The body has already been read into a string, so the response can be closed before
        // parsing.
        response.close();
        BaseModel baseModel = new Gson().fromJson(body, BaseModel.class);
        // A missing errorCode maps to Consts.ERR_CODE_NORMAL. Any value other than "0" (case
        // ignored) must parse as a decimal int, e.g. "5" gives code 5 with the server's msg.
        if (baseModel.getErrorCode() == null)
            throw new NetException(Consts.ERR_CODE_NORMAL, "");
        else if (!baseModel.getErrorCode().equalsIgnoreCase("0"))
            throw new NetException(Integer.parseInt(baseModel.getErrorCode()), baseModel.getMsg());
        return body;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
    }
}
