/*
 * Converts a play-address response: the body is streamed into the requested class. The result is
 * accepted only if its ack field says yes, case ignored.
 */
package com.ezen.cntv.data.net;

import com.ezen.cntv.model.VideoPlayModel;
import com.ezen.cntv.util.Consts;
import com.ezen.cntv.util.Convert;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述：OKGO 解析的特殊处理（CNTV针对不同的类型返回的格式不统一的非处理办法）
 */
public class VideoJsonConvert<T> implements Converter<T> {

    private Class<T> clazz;

    public VideoJsonConvert(Class<T> clazz){
        this.clazz=clazz;
    }


    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A response without a body yields null instead of a parsed object.
        if (body == null) return null;
        T data;
        JsonReader jsonReader = new JsonReader(body.charStream());
        try {
            data = Convert.fromJson(jsonReader, clazz);
        } finally {
            response.close();
        }
        // clazz must be VideoPlayModel or a subclass because of this cast; Api passes only
        // VideoPlayModel.class. A null or non-yes ack raises NetException with
        // Consts.ERR_CODE_NORMAL.
        VideoPlayModel videoPlayModel= (VideoPlayModel) data;
        if (videoPlayModel.getAck()==null)
            throw new NetException(Consts.ERR_CODE_NORMAL, "");
        else if (!videoPlayModel.getAck().equalsIgnoreCase("yes"))
            throw new NetException(Consts.ERR_CODE_NORMAL, ""); //默认接口请求失败
        return data;
    }
}
