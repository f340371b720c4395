/*
 * Initializes the DRM SDK for a content id off the main thread and reports its integer result to
 * the listener inherited from AbstractDRMAgent. check hops to IO for coroutineCheck, then back on
 * Main treats 0 as success and any other code as failure.
 */
package cntv.sdk.player.code

import cn.ixtato.drm.Drm
import cntv.sdk.player.config.CNPlayer
import cntv.sdk.player.util2.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExoDRMAgent : AbstractDRMAgent() {
    override fun check(
        contentId: String,
        url: String?,
        isLocal: Boolean
    ) {
        CoroutineScope(Dispatchers.Main).launch {

           // The SDK call runs on IO; the listener callbacks below run on Main.
           val code =  withContext(Dispatchers.IO) {
                    coroutineCheck(contentId, isLocal)
            }
            if (code != 0) {
                LogUtil.info("drmLog", "drm校验失败: $code")
                // The SDK's own code is passed alongside the fixed first argument.
                mDRMAgentCheckListener?.onDrmAgentCheckFail(2020, code)

            } else {
                LogUtil.info("drmLog", "drm校验成功: $code")
                mDRMAgentCheckListener?.onDrmAgentCheckSuccess(code)
            }
        }
    }


    suspend fun coroutineCheck(
        contentId: String,
        isLocal: Boolean
    ): Int {
        // The DRM URL, app version and MAC all come from CNPlayer.
        val code = Drm.getInstance().initDrmSdk(
            contentId,
            CNPlayer.getUrlData().uDrmUrl,
            CNPlayer.getAppVersionName(),
            CNPlayer.getMac(),
            isLocal
        )
         return code
    }

}
