package cntv.sdk.player.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class VodVdnInfo {

    /**
     * Starts as an empty string, so getStatus returns "" rather than null until a value is
     * assigned.
     */
    private String status = "";
    private String ack;
    private String hls_url;
    private HlsCdnInfo hls_cdn_info;
    private String auth;
    /**
     * Same empty-string default as status, so getPlay_channel returns "" until a value is
     * assigned.
     */
    private String play_channel = "";
    private String audio_protect;
    private String video_protect;
    private Location lc;
    private String client_sid;
    private String default_stream;
    /**
     * Maps the JSON key "public", which is a Java keyword and so cannot be used as the field name.
     */
    @SerializedName("public")
    private String publics;
    private String stime;
    private ListenTvBean manifest;
    private String mVideoTips;
    private String mAudioTips;
    private boolean isAudio;
    private boolean isVideo;
    /**
     * Has no setter of its own; only setmCopyrightBean changes it.
     */
    private boolean isAckError;
    private boolean isAckStatusError;
    /**
     * getHleEncUrl reads this flag and may clear it. While it is true, the manifest's encrypted
     * URL is preferred and urlAddContentId may append contentid.
     */
    private boolean isVodDrmHlsPriority;
    private boolean isMusic;
    private VodVideo video;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getHls_url() {
        return hls_url;
    }

    public void setHls_url(String hls_url) {
        this.hls_url = hls_url;
    }

    public HlsCdnInfo getHls_cdn_info() {
        return hls_cdn_info;
    }

    public void setHls_cdn_info(HlsCdnInfo hls_cdn_info) {
        this.hls_cdn_info = hls_cdn_info;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getPlay_channel() {
        return play_channel;
    }

    public void setPlay_channel(String play_channel) {
        this.play_channel = play_channel;
    }

    public String getAudio_protect() {
        return audio_protect;
    }

    public void setAudio_protect(String audio_protect) {
        this.audio_protect = audio_protect;
    }

    public String getVideo_protect() {
        return video_protect;
    }

    public void setVideo_protect(String video_protect) {
        this.video_protect = video_protect;
    }

    public Location getLc() {
        return lc;
    }

    public void setLc(Location lc) {
        this.lc = lc;
    }

    public String getClient_sid() {
        return client_sid;
    }

    public void setClient_sid(String client_sid) {
        this.client_sid = client_sid;
    }

    public String getDefault_stream() {
        return default_stream;
    }

    public void setDefault_stream(String default_stream) {
        this.default_stream = default_stream;
    }

    public String getPublics() {
        return publics;
    }


    public void setPublics(String publics) {
        this.publics = publics;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public ListenTvBean getManifest() {
        return manifest;
    }

    public void setManifest(ListenTvBean manifest) {
        this.manifest = manifest;
    }

    public String getVideoTips() {
        return mVideoTips;
    }

    public void setVideoTips(String mVideoTips) {
        this.mVideoTips = mVideoTips;
    }

    public String getAudioTips() {
        return mAudioTips;
    }

    public void setAudioTips(String mAudioTips) {
        this.mAudioTips = mAudioTips;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean mAudio) {
        isAudio = mAudio;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean mVideo) {
        isVideo = mVideo;
    }

    public boolean isAckError() {
        return isAckError;
    }

    public boolean isAckStatusError() {
        return isAckStatusError;
    }

    public void setAckStatusError(boolean ackStatusError) {
        isAckStatusError = ackStatusError;
    }

    public void setmCopyrightBean(CopyrightBean bean) {
        if (null == bean) return;
        mVideoTips = bean.getmTips();
        mAudioTips = bean.getmTips();
        isAudio = bean.isAudio();
        isVideo = bean.isVideo();

        isAckError = bean.isAckError();
        isAckStatusError = bean.isAckStatusError();
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public VodVideo getVideo() {
        return video;
    }

    public void setVideo(VodVideo video) {
        this.video = video;
    }

    public boolean isVodDrmHlsPriority() {
        return isVodDrmHlsPriority;
    }

    public void setVodDrmHlsPriority(boolean vodDrmHlsPriority) {
        isVodDrmHlsPriority = vodDrmHlsPriority;
    }

    /**
     * Returns manifest.getHls_enc2_url() when a manifest exists, the flag is set and that URL is
     * non-empty; otherwise returns hls_url. For example, with the flag true and an empty
     * hls_enc2_url, it returns hls_url and leaves the flag false. Later calls then go straight to
     * hls_url.
     */
    public String getHleEncUrl() {
        if (manifest != null && isVodDrmHlsPriority()) {
            String hlsEnc2Url = manifest.getHls_enc2_url();
            if (!TextUtils.isEmpty(hlsEnc2Url)) return hlsEnc2Url;
            else setVodDrmHlsPriority(false);
        }
        return hls_url;
    }

    /**
     * Parses contentid from whichever URL getHleEncUrl picks and caches the value. A non-empty
     * cached value is reused. A missing parameter gives null, which is stored as "", and an empty
     * cache is parsed again on the next call while a manifest exists.
     */
    public String getContentId() {
        if (manifest != null && TextUtils.isEmpty(contentId)) {
            String hlsEnc2Url = getHleEncUrl();
            if (!TextUtils.isEmpty(hlsEnc2Url)) {
                Uri uri = Uri.parse(hlsEnc2Url);
                contentId = uri.getQueryParameter("contentid");
            }
        }
        // Makes sure the method never returns null, including when there is no manifest.
        if (contentId == null) contentId = "";
        return contentId;
    }

    /**
     * A lazily filled cache for getContentId; it stays null until that method first runs.
     */
    private String contentId;

    /**
     * Appends contentid=<id> to url only when an id exists, url does not already contain the text
     * "contentid", and the priority flag is set. Otherwise it returns url unchanged.
     */
    public String urlAddContentId(String url) {
        StringBuilder sb = new StringBuilder();
        // Runs before the flag check below because it can clear the flag through getHleEncUrl, so
        // that check sees the updated value.
        String contentId = getContentId();
        if (!TextUtils.isEmpty(contentId) && !url.contains("contentid") && isVodDrmHlsPriority) {
            char splitFlagChar = '?';
            sb.append(url);
            // Picks the separator. For example, "a.m3u8" becomes "a.m3u8?contentid=7", "a?x=1"
            // becomes "a?x=1&contentid=7", and "a?x=1&" gets no second '&'.
            if (url.contains("?")) {
                splitFlagChar = '&';
                if (!url.endsWith("&"))
                    sb.append(splitFlagChar);
            } else {
                sb.append(splitFlagChar);
            }
            sb.append("contentid=");
            sb.append(contentId);
            return sb.toString();
        }
        return url;
    }
}
