package cntv.sdk.player.trackers

import cntv.sdk.player.config.CNPlayerConfig

/**
 * 统计基类：SDK启动、鉴权、P2P错误，子类按需上报
 */
open class CNTracker {
    open fun authenticate(code: String?, msg: String?, url: String?, uid: String?) {}

    open fun startUp(cnPlayerConfig: CNPlayerConfig) {}

    open fun statP2PError(type: Int, code: Int) {}
}
