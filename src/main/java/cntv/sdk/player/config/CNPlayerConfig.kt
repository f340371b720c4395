package cntv.sdk.player.config

import android.content.SharedPreferences

/**
 * 应用交给播放器SDK的配置
 */
class CNPlayerConfig {
    var programPollingTime: Int = 3000
    var copyrightSp: SharedPreferences? = null
}
