package cntv.sdk.player.bean;

import cntv.sdk.player.util2.TimeUtil;

/**
 * 时移节目实体
 */
public class EpgProgram {
    /**
     * Each string field defaults to "" so that a freshly created entry returns "" from its getters
     * instead of null, unless a setter later stores null.
     */
    private String seqId = "";
    private String matchkey = "";
    private String programId = "";
    private String title = "";
    private String channelId = "";
    private String startTime = "";
    private String endTime = "";
    private String eventType = "";
    private String eventId = "";
    private String bindVsetid = "";
    private String bindVideoid = "";
    private String bindMid = "";
    private String bindVsetdesc = "";
    private int playLength;
    private int firstPlayFlag;
    /**
     * Unlike the string fields, these two have no default and stay null until their setters run,
     * so toString prints them as null until then.
     */
    private TimeShiftBackCopyrightVdnInfo copyrightVdnInfo;
    private String copyrightVdnCallUrl;

    public String getBindMid() {
        return bindMid;
    }

    public String getBindVideoid() {
        return bindVideoid;
    }

    public String getBindVsetdesc() {
        return bindVsetdesc;
    }

    public String getBindVsetid() {
        return bindVsetid;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCopyrightVdnCallUrl() {
        return copyrightVdnCallUrl;
    }

    public TimeShiftBackCopyrightVdnInfo getCopyrightVdnInfo() {
        return copyrightVdnInfo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public int getFirstPlayFlag() {
        return firstPlayFlag;
    }

    public String getMatchkey() {
        return matchkey;
    }

    public int getPlayLength() {
        return playLength;
    }

    public String getProgramId() {
        return programId;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 判断是否当前播放
     */
    public boolean isCurrentPlay(long currentTime) {
        // The range is half-open, with start inclusive and end exclusive. If start parses to 100
        // and end to 200, times 100 through 199 count as current and 200 does not. currentTime
        // goes through TimeUtil.normalizeToSeconds and both bounds go through
        // TimeUtil.parseToSeconds, so the caller passes the raw time and the stored strings are
        // converted here on each call.
        long time = TimeUtil.normalizeToSeconds(currentTime);
        return (TimeUtil.parseToSeconds(startTime) <= time && time < TimeUtil.parseToSeconds(endTime));
    }

    public void setBindMid(String bindMid) {
        this.bindMid = bindMid;
    }

    public void setBindVideoid(String bindVideoid) {
        this.bindVideoid = bindVideoid;
    }

    public void setBindVsetdesc(String bindVsetdesc) {
        this.bindVsetdesc = bindVsetdesc;
    }

    public void setBindVsetid(String bindVsetid) {
        this.bindVsetid = bindVsetid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCopyrightVdnCallUrl(String copyrightVdnCallUrl) {
        this.copyrightVdnCallUrl = copyrightVdnCallUrl;
    }

    public void setCopyrightVdnInfo(TimeShiftBackCopyrightVdnInfo copyrightVdnInfo) {
        this.copyrightVdnInfo = copyrightVdnInfo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFirstPlayFlag(int firstPlayFlag) {
        this.firstPlayFlag = firstPlayFlag;
    }

    public void setMatchkey(String matchkey) {
        this.matchkey = matchkey;
    }

    public void setPlayLength(int playLength) {
        this.playLength = playLength;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    /**
     * isCurrentPlay reads startTime and endTime back, so they must be in a form
     * TimeUtil.parseToSeconds accepts for that check to give a meaningful answer.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "EpgProgram{" +
                "seqId='" + seqId + '\'' +
                ", matchkey='" + matchkey + '\'' +
                ", programId='" + programId + '\'' +
                ", title='" + title + '\'' +
                ", channelId='" + channelId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", eventType='" + eventType + '\'' +
                ", eventId='" + eventId + '\'' +
                ", bindVsetid='" + bindVsetid + '\'' +
                ", bindVideoid='" + bindVideoid + '\'' +
                ", bindMid='" + bindMid + '\'' +
                ", bindVsetdesc='" + bindVsetdesc + '\'' +
                ", playLength=" + playLength +
                ", firstPlayFlag=" + firstPlayFlag +
                ", copyrightVdnInfo=" + copyrightVdnInfo +
                ", copyrightVdnCallUrl='" + copyrightVdnCallUrl + '\'' +
                '}';
    }
}
