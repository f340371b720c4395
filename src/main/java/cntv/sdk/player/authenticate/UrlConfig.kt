/*
 * Holds the endpoint URLs, keys and app identifiers the player uses, filled from JSON by Gson
 * through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel flattens every field into one string array after a leading Int, and Creator
 * rebuilds an instance by reading that array back by index. Both sides must therefore list the
 * fields in the same order. Only the two DRM URLs have non-empty defaults.
 */
package cntv.sdk.player.authenticate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UrlConfig  : Parcelable{
    //版权认证
    //一期DRM地址
    //二期DRM地址
    @SerializedName("1th_drm_url")
    var kooDRMUrl:String= "https://drm.live.example:444/udrm/udmGetLicense"
    @SerializedName("2th_drm_url")
    var uDrmUrl:String = "https://cdrm.live.example/udrm/udmGetLicense"

    @SerializedName("play_app_name")
    var playAppName:String = ""
    @SerializedName("play_app_scene")
    var playAppScene:String = ""
    @SerializedName("vdn_vn")
    var vdnVn:String = ""
    @SerializedName("vdn_key")
    var vdnKey:String = ""
    @SerializedName("vod_policy_url")
    var vodPolicyUrl:String = ""
    @SerializedName("vod_hbss_rate")
    var vodHbss:String = ""
    @SerializedName("vod_vdn_url")
    var vodVdnUrl:String = ""
    @SerializedName("live_hbss_rate")
    var liveHbss:String = ""
    @SerializedName("live_public_url")
    var liveCopyrightUrl:String = ""
    @SerializedName("live_epg_url")
    var epgUrl:String = ""
    @SerializedName("live_policy_url")
    var livePolicyUrl:String = ""
    @SerializedName("live_vdn_url")
    var liveVdnUrl:String = ""
    @SerializedName("ali_vid_play_auth")
    var aliVidPlayAuth:String = ""
    @SerializedName("ali_vid_sts")
    var aliVidSts:String = ""
    /**
     * With no serialized name, Gson matches this field by its own name, smallEpgUrl.
     */
    var smallEpgUrl:String = ""

    override fun toString(): String {
        return "UrlConfig(kooDRMUrl='$kooDRMUrl', uDrmUrl='$uDrmUrl', playAppName='$playAppName', playAppScene='$playAppScene', vdnVn='$vdnVn', vdnKey='$vdnKey', vodPolicyUrl='$vodPolicyUrl', vodHbss='$vodHbss', vodVdnUrl='$vodVdnUrl', liveHbss='$liveHbss', liveCopyrightUrl='$liveCopyrightUrl', epgUrl='$epgUrl', livePolicyUrl='$livePolicyUrl', liveVdnUrl='$liveVdnUrl', aliVidPlayAuth='$aliVidPlayAuth')"
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        // The 17 strings written here are read back by position, so a new field must be appended
        // here and read at the matching index in Creator.createFromParcel.
        out.writeStringArray(arrayOf(kooDRMUrl, uDrmUrl, playAppName, playAppScene, vdnVn, vdnKey, vodPolicyUrl, vodHbss,
            vodVdnUrl, liveHbss, liveCopyrightUrl, epgUrl, livePolicyUrl, liveVdnUrl, aliVidPlayAuth, aliVidSts, smallEpgUrl))
    }
    companion object{
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel code looks up by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UrlConfig> = Creator()
    }
    class Creator : Parcelable.Creator<UrlConfig> {
        override fun createFromParcel(parcel: Parcel): UrlConfig {
            // Reads the Int and then the fields, in the order writeToParcel writes them.
            parcel.readInt()
            // The non-null assertion makes a parcel with no string array at this position throw
            // NullPointerException rather than yield a half-filled config.
            val v = parcel.createStringArray()!!
            return UrlConfig().apply {
                // Index i is the i-th element written in writeToParcel; for example, v[5] is
                // vdnKey because it is sixth in that array.
                kooDRMUrl = v[0]; uDrmUrl = v[1]; playAppName = v[2]; playAppScene = v[3]; vdnVn = v[4]; vdnKey = v[5]
                vodPolicyUrl = v[6]; vodHbss = v[7]; vodVdnUrl = v[8]; liveHbss = v[9]; liveCopyrightUrl = v[10]; epgUrl = v[11]
                livePolicyUrl = v[12]; liveVdnUrl = v[13]; aliVidPlayAuth = v[14]; aliVidSts = v[15]; smallEpgUrl = v[16]
            }
        }

        override fun newArray(size: Int): Array<UrlConfig?> {
            return arrayOfNulls(size)
        }
    }
}
