/*
 * Static helpers that turn a color resource id, or a color string, into an ARGB int.
 */
package com.ezen.cntv.util;

import android.content.Context;
import android.graphics.Color;

import java.util.regex.Pattern;

public class ColorUtil {

    public static int getResourcesColor(int resId,Context context){
        int color=0;
        try{
            color=context.getResources().getColor(resId);
        }catch(Exception e){
            // Any failure, such as an unknown resource id, gives opaque white with alpha and every
            // channel at 0xff instead of an exception.
            color=0xffffffff;
        }
        return color;
    }

    public static int HextoColor(String hex) {
        String hexc = "";
        if (Pattern.matches("", hex)) {
            hexc = hex;
        }
        return Color.parseColor(hexc);
    }

}
