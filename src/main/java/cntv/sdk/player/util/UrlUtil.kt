/*
 * String helpers for request URLs: appendParams relies on ensureQuerySeparator so that parameters
 * can be joined onto any base URL, and md5 returns a lowercase hex digest.
 */
package cntv.sdk.player.util

import cntv.sdk.player.util2.LogUtil
import java.security.MessageDigest

fun String.ensureQuerySeparator():String{
    return when{
       !this.contains("?") ->{
           this+"?"
       }
        this.contains("?") && !this.endsWith("&") && !this.endsWith("?") ->{
            this+"&"
        }
        else ->{
            this
        }
    }
}
fun String.appendParams(params: HashMap<String,String>): String {
    val sb = StringBuilder()
    sb.append(this.ensureQuerySeparator())
    if(params.isNotEmpty()&&!sb.endsWith("?")&&!sb.endsWith("&"))sb.append("?")
    // Pairs come in HashMap iteration order and are not URL-encoded; "a/x" with {k=v} becomes
    // "a/x?k=v&", then the trailing & is trimmed to give "a/x?k=v".
    params.forEach { (k, v) ->
        sb.append("$k=$v&")
    }
    return if (sb.endsWith("&")){
        sb.subSequence(0,sb.lastIndex).toString()
    }else{
        sb.toString()
    }
}
fun String.md5(): String {
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(this.toByteArray())
        val messageDigest = digest.digest()
        val hexString = StringBuffer()
        for (b in messageDigest) {
            // Masking with 0xFF maps a negative byte into 0..255, and single digits are
            // zero-padded, so 16 bytes give 32 characters.
            var hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length < 2) {
                hex = "0$hex"
            }
            hexString.append(hex)
        }
        return hexString.toString()
    } catch (e: Exception) {
        LogUtil.error("MD5",e.toString())
    }
    return this
}
