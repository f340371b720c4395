/*
 * Sets up the DRM library's license storage once per process, then checks or deletes the license
 * for a content id before offline download. Each public entry first calls initDownLoad and returns
 * early while isInit stays false, which happens when CNPlayer.appContext is missing. Both suspend
 * functions turn a zero result into true. The listener variant returns nothing and reports through
 * the listener instead.
 */
package cntv.sdk.player.exo

import cn.ixtato.drm.Drm
import cntv.sdk.player.code.DRMAgentCheckListener
import cntv.sdk.player.code.ExoDRMAgent
import cntv.sdk.player.config.CNPlayer
import cntv.sdk.player.util2.LogUtil
import java.io.File

internal object ExoDownloadManager {
    /**
     * Makes initDownLoad run setLicensePath at most once; it is set inside the let block, before
     * setLicensePath is called.
     */
    var isInit=false

    suspend fun downloadVideoCheckLicense(
        contentId:String
    ): Boolean {
        initDownLoad()
        if(!isInit)return false

        val mDRMAgent= ExoDRMAgent()
        val ret = mDRMAgent.coroutineCheck(contentId,true)

        return ret==0
    }


    fun downloadVideoCheckLicense(
        contentId:String,
        listener: DRMAgentCheckListener
    ){
        initDownLoad()
        if(!isInit)return
        val mDRMAgent= ExoDRMAgent()
        mDRMAgent.setMDRMAgentCheckListener(listener)
        // The result arrives only through the listener attached on the previous line.
        mDRMAgent.check(
            contentId,null,true
        )

    }

    suspend fun downloadVideoDeleteLicense(
        contentId:String
    ) :Boolean {
        initDownLoad()
        if(!isInit)return false
        val ret = Drm.getInstance().deleteContentId(contentId)

        return ret==0
    }



    fun initDownLoad(){
        if(!isInit){
            val ret1=
                CNPlayer.appContext?.let {
                    // Set before setLicensePath runs, so later calls skip setup whatever that call
                    // returns.
                    isInit=true
                    val filesDir: File? = it.getExternalFilesDir("license")
                    var path = filesDir?.absolutePath ?: ""
                    LogUtil.info("download_path",path)
                    LogUtil.info("download_path","mac = ${CNPlayer.mac}")
                    Drm.getInstance()
                        .setLicensePath(
                            path,
                           CNPlayer.mac
                        )
                }

            // The ?.let leaves ret1 null when appContext is null; isInit then stays false, so the
            // next call tries setup again.
            if(ret1==null){
                LogUtil.info("download_path","Context is null ")
            }

        }

    }
}
