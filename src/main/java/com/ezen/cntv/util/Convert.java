/*
 * Parses JSON from a reader into clazz, using a new default Gson on each call.
 */
package com.ezen.cntv.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

public class Convert {

    public static <T> T fromJson(JsonReader reader, Class<T> clazz) {
        return new Gson().fromJson(reader, clazz);
    }
}
