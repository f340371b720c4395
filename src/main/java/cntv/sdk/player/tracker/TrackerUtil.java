/*
 * Builds the player key string used by the trackers from the configured app name, an optional user
 * id and the video's flag. It also reports whether a flag belongs to the live group. The key joins
 * an app segment, a user segment and a player-type suffix chosen by flag, P2P and audio state.
 */
package cntv.sdk.player.tracker;

import android.text.TextUtils;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.tracker.bigdata.BigDataConfig;

public class TrackerUtil {

    /**
     * currentInfo must not be null, because getFlag is called on it directly. Example: appName "
     * news ", userid "u1", flag 101, not P2P, not audio gives "news_u1_CDN_LIVE_DRM_PLAYER". An
     * empty appName and userid with flag 102 on a plain video gives "APP_VOD_DRM_PLAYER".
     */
    public static String buildPlayerKey(String  userid,CNVideoInfo currentInfo){
        String id = "APP_";
        if(!TextUtils.isEmpty(BigDataConfig.appName)){
            id = BigDataConfig.appName.trim()+"_";
        }

        String uid = "";
        if(TextUtils.isEmpty(userid)){
            uid = "";
        }else{
            uid = userid.trim()+"_";
        }

        String playerKey = id+uid;
        String vodDrm = "VOD_DRM_PLAYER";
        String liveDrm = "CDN_LIVE_DRM_PLAYER";
        String audio = "VOD_AUDIO_PLAYER";
        String audioLive = "LIVE_AUDIO_PLAYER";
        switch (currentInfo.getFlag()) {
            case 102: // 点播
                // This is the only path that returns an empty key: flag 102 on an object that is
                // not a VodVideoInfo.
                if(!(currentInfo instanceof VodVideoInfo)){
                    return "";
                }
                VodVideoInfo vvi = (VodVideoInfo) currentInfo;
                // The P2P check comes first, so a P2P audio item still gets VOD_DRM_PLAYER. Only a
                // non-P2P audio item gets VOD_AUDIO_PLAYER.
                if (currentInfo.isPlayUrlP2P()) {
                    playerKey += vodDrm;
                } else if(vvi.isAudioTv()){
                    playerKey += audio;
                }else{
                    playerKey += vodDrm;
                }
                break;
            case 101: // 直播
                if (currentInfo.isPlayUrlP2P()) {
                    playerKey += liveDrm;
                } else if(currentInfo.isAudioTv()){
                    playerKey += audioLive;
                }else{
                    playerKey += liveDrm;
                }
                break;
            case 105:
                playerKey += "LIVESHIFT_DRM_PLAYER";
                break;
            case 104:
                playerKey += "LIVEBACK_DRM_PLAYER";
                break;
            // Every other flag falls back to VOD_DRM_PLAYER.
            default:
                playerKey += vodDrm;
        }

        return playerKey;

    }

    //检查是否是直播
    public static boolean isLiveFlag(CNVideoInfo currentInfo) {
        // Flags 101, 105 and 104 count as live. Flag 102 and all other values do not.
        return currentInfo.getFlag() == 101 ||
                currentInfo.getFlag() == 105 ||
                currentInfo.getFlag() == 104;
    }
}
