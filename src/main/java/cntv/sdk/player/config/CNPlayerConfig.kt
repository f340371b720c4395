package cntv.sdk.player.config

import android.content.SharedPreferences

/**
 * 应用交给播放器SDK的配置
 */
class CNPlayerConfig {
    var sdkVersion: String = ""
    var appKey: String = ""
    var appPackageName: String = ""
    var appVersionName: String = ""
    var appName: String = ""
    var programPollingTime: Int = 3000
    var copyrightSp: SharedPreferences? = null
}
