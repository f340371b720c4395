/*
 * Reads the device's wlan0 hardware address as a colon-separated string. getMacAddress picks the
 * source by API level: before Android N it reads the sysfs address file, and from N on it searches
 * NetworkInterface for wlan0. Both paths return the same fixed fallback string when the read
 * fails.
 */
package cntv.sdk.player.util

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

private fun readWlanMac(): String {
    try {
        val fileReader =
            BufferedReader(FileReader(File("/sys/class/net/wlan0/address")))
        // use closes the reader even if readLine throws; an empty file gives null and falls
        // through to the fallback.
        val content = fileReader.use { it.readLine() }
        if (content != null) {
            return content
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return "02:00:00:00:00:00"
}

fun Context.getMacAddress(): String {
    val sdkInt = Build.VERSION.SDK_INT;
    return when {
        sdkInt < Build.VERSION_CODES.N-> {
            readWlanMac()
        }
        sdkInt >= Build.VERSION_CODES.N-> {
            getInterfaceMac()
        }
        else -> {
            ""
        }
    }
}

private fun getInterfaceMac(): String {
    try {
        val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (nif in all) {
            if (!nif.name.equals("wlan0", ignoreCase = true)) continue
            val macBytes = nif.hardwareAddress ?: return ""
            val sb = StringBuilder()
            for (b in macBytes) {
                // Each byte becomes two uppercase hex digits and a colon, e.g. 0x0A gives "0A:";
                // the last colon is removed after the loop.
                sb.append(String.format("%02X:", b))
            }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            return sb.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return "02:00:00:00:00:00"
}
private fun Context.getWifiMac(): String {
    val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val info: WifiInfo? = try {
        wifi.connectionInfo
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // A failing connectionInfo call or a null info yields an empty string rather than the
    // fallback.
    if (info == null) return ""
    val mac = info.macAddress
    if (mac.isNotEmpty()) {
        return mac.uppercase(Locale.ENGLISH)
    }
    return ""
}
