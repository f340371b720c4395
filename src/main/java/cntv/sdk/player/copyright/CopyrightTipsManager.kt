package cntv.sdk.player.copyright

import android.app.Application
import android.content.Context
import cntv.sdk.player.config.CNPlayer
import cntv.sdk.player.http.HttpUtils
import cntv.sdk.player.http.callback.StringCallback
import cntv.sdk.player.util2.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CopyrightTipsManager {

    //config缓存标识符
    private val COPYRIGHT_TIPS_TAG = "cntvCopyrightTips"

    // 读取缓存player_config/{tag}.json文件
    private fun readConfigFile(tag: String, context: Context): String {
        // Throws if the file is missing or unreadable; loadConfigInBackground catches that and may
        // fall back to a remote request.
        val file = File(context.filesDir, "player_config/$tag.json")
        return file.readText()
    }

    // 写入缓存player_config/{tag}.json文件
    private fun writeConfigFile(tag: String, configJson: String) {
        // With no application context the write is silently skipped; the write runs on IO so
        // onSuccess can parse the data at once without waiting for the file.
        val context = appContextLazy
        if (context != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (!File(context.filesDir, "player_config").exists()) {
                        File(context.filesDir, "player_config").mkdirs()
                    }
                    val file = File(context.filesDir, "player_config/$tag.json")
                    file.writeText(configJson)
                } catch (e: Exception) {
                    LogUtil.error("copyrightTipsManager", "存储失败 ****** e:$e")
                }
            }
        }
    }

    /**
     * 缓存文件标识
     */
    fun getCopyrightTag(): String {
        return COPYRIGHT_TIPS_TAG
    }

    // 定义提示语
    private val configTips = LinkedHashMap<String, String>() //配置提示语
    /**
     * getTip starts from these, so a key outside these eight with no guid override yields an empty
     * string.
     */
    private val defaultTips = LinkedHashMap<String, String>() //默认提示语
    private val channelTips = LinkedHashMap<String, String>() //直播channel相关提示语
    /**
     * Keyed by guid and checked by getTip before any key-based text.
     */
    private val guidTips = LinkedHashMap<String, String>() //guid相关提示语
    init {
        // 初始化 defaultTips
        defaultTips["default_video_text"] = "暂不支持播放该视频内容"
        defaultTips["pccanplay_text"] = "暂不支持播放该视频内容，请至电脑端观看"
        defaultTips["listenorpcplay_text"] = "暂不支持播放该视频内容，请收听节目或至电脑端观看"
        defaultTips["listen_text"] = "暂不支持播放该视频内容，请收听节目"
        defaultTips["offline_text"] = "暂不支持播放该视频内容"
        defaultTips["unvalid_text"] = "该视频无法播放，请选择观看其他精彩视频"
        defaultTips["noplay_text"] = "暂不支持播放该音频内容"
        defaultTips["novideo_text"] = "暂不支持播放该视频内容，请收听节目"
    }
    /**
     * lazy keeps its first result even when it is null, so if CNPlayer.appContext is unset on
     * first use, cache reads and writes stay disabled for the rest of the process.
     */
    private val appContextLazy:Application? by lazy {
        CNPlayer.appContext
    }

    private var configUrl = "" //配置url
    private var configJson: JsonObject? = null
    private var version = 1 //版本
    private var copyrightVersion = "" //版本

    /**
     *设置拉取配置url
     */
    fun setConfigUrl( url: String) {
        configUrl = url
    }
    fun setCopyrightVersion( ver: String) {
        copyrightVersion = ver
    }

    fun getCopyrightVersion() : String{
        return copyrightVersion
    }

    private class ConfigFetchCallback(
        private val loadOnFailure: Boolean
    ) : StringCallback() {
        /**
         * The stored version is whatever setCopyrightVersion set last, read when the response
         * arrives.
         */
        override fun onSuccess(data: String) {
            // 更新版本
            CNPlayer.playConfig?.copyrightSp?.let { sp ->
                sp.edit()?.let { editor ->
                    editor.putString("copyrightVersion", getCopyrightVersion())?.apply()
                }
            }
            // 写入缓存并立即应用
            writeConfigFile(getCopyrightTag(), data)
            // Parses the response directly rather than rereading the file, since the write above
            // may still be running.
            parseConfig(data)
        }

        override fun onError() {
            // This fallback passes false, so the cache read it starts will never request again.
            if (loadOnFailure) {
                loadConfigInBackground(false)
            }
        }
    }

    /**
     * 读取缓存配置并解析，缓存不存在或读取失败时按需请求远端配置
     */
    private fun loadConfigInBackground(isOverwrite: Boolean) {
        val context = appContextLazy
        if(context==null){
            return
        }else{
            CoroutineScope(Dispatchers.Main).launch{
                // ensureConfigExists also creates player_config when missing. Example:
                // loadConfig(true) with no cached file sends one request with loadOnFailure false,
                // so if it fails nothing more happens.
                if(!ensureConfigExists(context, getCopyrightTag())){
                    if(isOverwrite){
                        requestConfig(false)
                    }
                    return@launch
                }else{
                    // The read runs on IO and resumes on Main, so parseConfig updates the maps on
                    // the main thread.
                    val config = try {
                        withContext(Dispatchers.IO) {
                            readConfigFile(getCopyrightTag(),context)
                        }
                    }catch(e:Throwable){
                        if(isOverwrite){
                            requestConfig(false)
                        }
                        return@launch
                    }

                    parseConfig(config.toString())

                }
            }
        }
    }

    // player_config/{tag}.json文件是否存在
    private fun ensureConfigExists(context: Context,tag: String): Boolean {
        val dir = File(context.filesDir, "player_config")
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdir()
        }
        val file = File(context.filesDir, "player_config/$tag.json")
        return file.exists()
    }

    /**
     * 在主线程加载缓存配置
     */
    fun loadConfig(isOverwrite: Boolean) {
        // loadConfigInBackground launches its own coroutine, so this returns before the cache is
        // read.
        CoroutineScope(Dispatchers.Main).launch{
            loadConfigInBackground(isOverwrite)
        }
    }

    /**
     * 请求远端配置，成功后写入缓存
     */
    fun fetchConfigAsync(isOverwrite: Boolean) {
        CoroutineScope(Dispatchers.Main).launch{
            requestConfig(isOverwrite)
        }
    }

    private fun requestConfig(loadOnFailure: Boolean) {
        HttpUtils.exec(configUrl, ConfigFetchCallback(loadOnFailure))
    }

    private fun parseConfig(jsonStr: String) {
        try {
            val gson = Gson()
            // Gson returns null for empty input, and then the maps are left unchanged.
            configJson = gson.fromJson(jsonStr, JsonObject::class.java)
            configJson?.let { config ->
                configTips["default_video_text"] = config.get("default_video_text")?.asString ?: "暂不支持播放该视频内容"
                configTips["pccanplay_text"] = config.get("pccanplay_text")?.asString ?: "暂不支持播放该视频内容，请至电脑端观看"
                configTips["listenorpcplay_text"] = config.get("listenorpcplay_text")?.asString ?: "暂不支持播放该视频内容，请收听节目或至电脑端观看"
                configTips["listen_text"] = config.get("listen_text")?.asString ?: "暂不支持播放该视频内容，请收听节目"
                configTips["offline_text"] = config.get("offline_text")?.asString ?: "暂不支持播放该视频内容"
                configTips["unvalid_text"] =  config.get("unvalid_text")?.asString ?: "该视频无法播放，请选择观看其他精彩视频"
                configTips["noplay_text"] = config.get("noplay_text")?.asString ?: "暂不支持播放该音频内容"
                configTips["novideo_text"] = config.get("novideo_text")?.asString ?: "暂不支持播放该视频内容，请收听节目"
                // A missing or non-array special_channel, or an entry lacking channel_id or
                // public_text, throws into the catch below, leaving configTips updated but
                // skipping later entries and special_guid. Entries are only added or overwritten,
                // never removed, and a repeated id keeps its last text.
                config.getAsJsonArray("special_channel").forEach { channel ->
                    channel.asJsonObject.let { data ->
                        channelTips[data["channel_id"].asString] = data["public_text"].asString
                    }
                }
                config.getAsJsonArray("special_guid").forEach { guid ->
                    guid.asJsonObject.let { data ->
                        guidTips[data["guid"].asString] = data["public_text"].asString
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.error("copyrightTipsManager","success ****** ${"e" + "：" + e + " "}")
        }
    }

    fun getTip(isPPCANPLAY:Boolean, sourceId: String, tipsKey: String): String {
        // Example: for tipsKey listen_text and a sourceId found in guidTips, the guid text wins;
        // otherwise the parsed listen_text if a config was loaded, else the built-in one.
        var result = defaultTips[tipsKey] ?: ""
        try {
            // 优先查找guidTips，未找到再查configTips
            if (guidTips[sourceId]?.also { result = it } == null
                &&
                configTips[tipsKey]?.also { result = it } == null) {
                // 默认
            }
        } catch (e: Exception) {
            return result
        }
        LogUtil.info("copyrightTipsManager","当前提示语 ****** ${"$result"} ")
        return result
    }

}
