/*
 * Describes one selectable playback stream: a url with its title, bandwidth, definition, type and
 * flags. setPlayUrl records the first url as originalUrl and derives hostUrl from each url it is
 * given, and switchOriginalUrl later puts playUrl back to that first url. Equality and hashing use
 * only title, playUrl, bandWidth and definition, so modes that differ just in index, checked state
 * or flags are equal. The nested constant classes and the source-retained IntDef annotations list
 * the allowed type and bitrate-type values for lint, but at runtime any int is accepted.
 */
package cntv.sdk.player.bean;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class PlayMode {

    private String title;// 码流显示名称
    private String playUrl = "";// 播放地址
    private boolean isChecked;// 是否选中
    private int bandWidth;// 当前地址码率大小
    private Definition definition;// 码流清晰度
    private int index = -1;//码流对应位置
    private int mType;
    private String subtitleLang;//字幕语言
    private int bitrateType = 0;
    private boolean isLive = false;
    private boolean isUseP2P = false;
    private String clientId = "";
    private String hostUrl = "";
    private String originalUrl = "";

    public PlayMode(@PlayModeType int mType, Definition definition) {
        this.mType = mType;

        //视频、点播类型必须传入清晰度
        if ((mType == Type.TYPE_VIDEO || mType == Type.TYPE_VOD) && definition == null) {
            throw new NullPointerException("Definition null");
        }
        this.definition = definition;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first. Otherwise title, playUrl, bandWidth and definition must all
        // match; two null definitions (audio or subtitle modes) count as equal.
        if (!super.equals(obj)) {
            if (obj instanceof PlayMode) {
                PlayMode playMode = (PlayMode) obj;
                if (TextUtils.equals(title, playMode.title))
                    if (TextUtils.equals(playUrl, playMode.playUrl))
                        if (bandWidth == playMode.bandWidth)
                            return Objects.equals(definition, playMode.definition);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields as equals, so equal modes hash alike. These fields
        // all have setters, so changing one while the mode sits in a hash-based collection leaves
        // it filed under its old hash.
        return Objects.hash(title, playUrl, bandWidth, definition);
    }

    public int getBandWidth() {
        return bandWidth;
    }

    @PlayModeBitrateType
    public int getBitrateType() {
        return bitrateType;
    }

    public String getClientId() {
        return clientId;
    }

    public Definition getDefinition() {
        return definition;
    }

    public String getHostUrl(boolean iscdn) {
        // hostUrl is returned only when iscdn is true. Otherwise callers get an empty string,
        // whatever url is stored.
        if (iscdn) {
            return hostUrl;
        }
        return "";
    }

    public int getIndex() {
        return index;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSubtitleLang() {
        return subtitleLang;
    }

    public String getTitle() {
        return title;
    }

    @PlayModeType
    public int getType() {
        return mType;
    }

    public boolean isAutoDefinition() {
        // A null definition, which audio and subtitle modes allow, counts as not automatic instead
        // of throwing.
        if (definition == null) return false;
        return definition.equals(Definition.AD);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isUseP2P() {
        return isUseP2P;
    }

    public void setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    public void setBitrateType(@PlayModeBitrateType int bitrateType) {
        this.bitrateType = bitrateType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setPlayUrl(String playUrl) {
        // hostUrl is recomputed for every url set. It is computed before requireNonNull runs, so
        // extractHostKey is called even with a null url before the null check throws.
        this.hostUrl = StringUtil.extractHostKey(playUrl);
        this.playUrl = Objects.requireNonNull(playUrl);// 原始解析地址
        // Only the first url is kept, so switchOriginalUrl can restore it after playUrl is replaced.
        if (TextUtils.isEmpty(originalUrl)) this.originalUrl = playUrl;// 原始解析地址
    }

    public void setSubtitleLang(String subtitleLang) {
        this.subtitleLang = subtitleLang;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(@PlayModeType int type) {
        this.mType = type;
    }

    public void setUseP2P(boolean useP2P) {
        // Every change is logged under the p2p_state tag before the flag is stored.
        LogUtil.info("p2p_state", "app P2P开关:" + useP2P);
        isUseP2P = useP2P;
    }

    /**
     * 切换回原始播放地址
     */
    public void switchOriginalUrl() {
        // hostUrl is not recomputed here, so after switching it still reflects the url last passed
        // to setPlayUrl. If setPlayUrl was never called, playUrl becomes the empty originalUrl.
        this.playUrl = this.originalUrl;
    }

    @Override
    public String toString() {
        return "PlayMode{" +
                "title='" + title + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", isChecked=" + isChecked +
                ", bandWidth=" + bandWidth +
                ", definition=" + definition +
                ", index=" + index +
                ", mType=" + mType +
                ", subtitleLang='" + subtitleLang + '\'' +
                ", bitrateType=" + bitrateType +
                '}';
    }

    /**
     * TYPE_VIDEO and TYPE_VOD are the two types for which the constructor requires a definition.
     */
    public static class Type {

        public static final int TYPE_AUDIO = 1;
        public static final int TYPE_SUBTITLE = 2;
        public static final int TYPE_VIDEO = 3;
        public static final int TYPE_VOD = 4;
    }

    public static class BitrateType {
        public static final int BITRATE_NORMAL = 0;
        public static final int BITRATE_VIP = 1;
        public static final int BITRATE_LOGIN = 2;
    }


    /**
     * With SOURCE retention, these annotations serve only compile-time and lint checks and are not
     * kept in the class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {BitrateType.BITRATE_NORMAL, BitrateType.BITRATE_VIP, BitrateType.BITRATE_LOGIN})
    public @interface PlayModeBitrateType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {Type.TYPE_AUDIO, Type.TYPE_SUBTITLE, Type.TYPE_VIDEO, Type.TYPE_VOD})
    public @interface PlayModeType {
    }
}
