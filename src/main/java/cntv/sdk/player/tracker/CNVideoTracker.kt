package cntv.sdk.player.tracker

import cntv.sdk.player.tracker.bigdata.BigDataEventListener

/**
 * 大数据事件出口：交给应用设置的 BigDataEventListener，未设置时不发送
 */
object CNVideoTracker {
    var bigDataEventListener: BigDataEventListener? = null

    fun sendBigDataEvent(code: String, args: Map<String, String>) {
        bigDataEventListener?.sendEvent(code, args)
    }
}
