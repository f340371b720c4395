/*
 * Turns CNTracker callbacks into big-data events. Each hook fills a BigDataParams builder, logs it
 * through TrackerLog and sends the built parameters to CNVideoTracker under a fixed event id. P2P
 * errors are the exception: they go straight to PlaybackTrackReporter.
 */
package cntv.sdk.player.tracker.bigdata

import cntv.sdk.player.config.CNPlayerConfig
import cntv.sdk.player.tracker.CNVideoTracker
import cntv.sdk.player.tracker.TrackerLog
import cntv.sdk.player.trackers.CNTracker

internal class BigDataTracker : CNTracker() {
    override fun authenticate(code: String?, msg: String?, url: String?, uid: String?) {
        // Null arguments go to put unchanged; how they appear in the event depends on
        // BigDataParams.
        val params=BigDataParams.create().apply {
            put("code", code)
            put("msg", msg)
            put("url", url)
            put("uid", uid)
        }
        TrackerLog.log("Bigdata","authenticate->>${params}")
        CNVideoTracker.sendBigDataEvent("690009",params.build())
    }

    /**
     * Sent once per startUp call, with the SDK version, the app key and the app package, version
     * and name read from cnPlayerConfig.
     */
    override fun startUp(cnPlayerConfig: CNPlayerConfig) {

        val params=BigDataParams.create()
            .apply {
                put("sdkid",
                    "SDK_ID_PLACEHOLDER")
                put("sdkversion",
                    cnPlayerConfig.sdkVersion)
                put("sdkappkey",
                    cnPlayerConfig.appKey)

                put("appbundleid", cnPlayerConfig.appPackageName)
                put("appversion", cnPlayerConfig.appVersionName)
                put("appname",
                    cnPlayerConfig.appName)
            }

        TrackerLog.log("Bigdata","播放器SDK启动统计->>${params}")

        CNVideoTracker.sendBigDataEvent("900000",params.build())
    }

    /**
     * Both codes are forwarded unchanged, and no event is built here.
     */
    override fun statP2PError(type: Int, code: Int) {
        PlaybackTrackReporter.reportP2pInitFailure(type, code)
    }


}
