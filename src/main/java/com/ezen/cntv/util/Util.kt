/*
 * Helpers that load a Typeface from the context's assets and test a string against a regex.
 */
package com.ezen.cntv.util

import android.content.Context
import android.graphics.Typeface

fun sonin(context : Context) : Typeface {
    val typeface = Typeface.createFromAsset(context.getAssets(), "");
    return typeface;
}

fun isContainMenkCode(str : String): Boolean {
    var regex = Regex("");
    // matches succeeds only when the entire string fits the pattern, not a substring.
    var boolean = regex.matches(str);
    return boolean;

}
