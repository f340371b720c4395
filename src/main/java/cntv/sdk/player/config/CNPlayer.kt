/*
 * Process-wide singleton holding the SDK's application context, server addresses, device
 * identifiers and feature switches. init fills these from the Application. Until init runs,
 * appContext is null, the MAC, utdid and version name read empty, and getUrlData returns a default
 * UrlConfig.
 */
package cntv.sdk.player.config

import android.app.Application
import android.provider.Settings
import cntv.sdk.player.authenticate.UrlConfig
import cntv.sdk.player.trackers.CNVideoTrackerFactory
import cntv.sdk.player.util.getMacAddress
import com.google.gson.Gson

/**
 * 播放器SDK全局配置。应用启动时调用 init(application)：服务地址读自随应用发布的 assets/url_config.json（UrlConfig）。
 */
object CNPlayer {

    var appContext: Application? = null
        private set
    var playConfig: CNPlayerConfig? = null
    var videoTrackerFactory: CNVideoTrackerFactory? = null
    private var macAddress = ""
    private var versionName = ""

    /** ExoDownloadManager reads it as a property, ExoDRMAgent through getMac(). */
    val mac: String
        @JvmName("mac") get() = macAddress
    var utdid: String = ""
        private set
    var isDebug = false
    var testVdnUlr: String? = null
    var enableTimeShiftBitrate = true
    var isTimeShiftAndBackAudio = false
    private var urlData = UrlConfig()

    fun init(application: Application) {
        appContext = application
        // Parses the asset through Gson; a missing asset makes init throw, and use closes the
        // reader in either case.
        urlData = application.assets.open("url_config.json").reader().use {
            Gson().fromJson(it, UrlConfig::class.java)
        }
        macAddress = application.getMacAddress()
        versionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        utdid = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun getUrlData(): UrlConfig = urlData

    fun getMac(): String = macAddress

    fun getAppVersionName(): String = versionName

    fun getVdnVn(): String = urlData.vdnVn

    fun getVdnKey(): String = urlData.vdnKey
}
