/*
 * Builds and sends big-data reports about playback failures. reportByErrorCode maps an int code
 * and the video info (live or VOD) to one of four private reporters, taking the matching error
 * info and request URL from that info object. reportErrorEvent, reportP2pNoCopyright and
 * reportUnauthorized send under "690009", reportPlayError sends under "690008", and
 * reportP2pInitFailure sends a fixed-code "690009" event without any video info. Each report is a
 * fresh BigDataParams filled with a timestamp, device id and SDK name and version; unauthorized
 * and play-error reports also get CDN and location fields from addCdnLocationParams. The class
 * holds no fields, so every shared value comes from the CNPlayer and CNVideoTracker singletons.
 */
package cntv.sdk.player.tracker.bigdata;

import android.text.TextUtils;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.bean.HlsCdnInfo;
import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.bean.Location;
import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.bean.VodVdnInfo;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.tracker.CNVideoTracker;
import cntv.sdk.player.tracker.TrackerUtil;

public class PlaybackTrackReporter {

    /**
     * Fills the same eight keys (cdn, cdn_n, lc_isp, lc_city, lc_prov, lc_coun, lc_ip, client_sid)
     * from the live or VOD VDN info, putting "" wherever the CDN or location object is null. It
     * returns the same params object so that callers can reassign or chain it.
     */
    private static BigDataParams addCdnLocationParams(BigDataParams params, CNVideoInfo info) {
        if (info instanceof LiveVideoInfo) {
            LiveVdnInfo liveVdnInfo = ((LiveVideoInfo) info).getLiveVdnInfo();
            if (null != liveVdnInfo) {
                HlsCdnInfo hls_cdn_info = liveVdnInfo.getHls_cdn_info();
                Location lc = liveVdnInfo.getLc();
                // client_sid needs no null guard on its holder because the VDN info was checked
                // just above; only the nested CDN and location objects may be missing.
                params.put("cdn", hls_cdn_info == null ? "" : hls_cdn_info.getCdn_code())
                        .put("cdn_n", hls_cdn_info == null ? "" : hls_cdn_info.getCdn_name())
                        .put("lc_isp", lc == null ? "" : lc.getIsp_code())
                        .put("lc_city", lc == null ? "" : lc.getCity_code())
                        .put("lc_prov", lc == null ? "" : lc.getProvice_code())
                        .put("lc_coun", lc == null ? "" : lc.getCountry_code())
                        .put("lc_ip", lc == null ? "" : lc.getIp())
                        .put("client_sid", liveVdnInfo.getClient_sid());
                // Returning here keeps the all-empty defaults below from overwriting the values
                // just written.
                return params;
            }
        } else if (info instanceof VodVideoInfo) {
            VodVdnInfo vodVdnInfo = ((VodVideoInfo) info).getVodVdnInfo();
            if (null != vodVdnInfo) {
                HlsCdnInfo hlsCdnInfo = vodVdnInfo.getHls_cdn_info();
                Location lc = vodVdnInfo.getLc();
                params.put("cdn", hlsCdnInfo == null ? "" : hlsCdnInfo.getCdn_code())
                        .put("cdn_n", hlsCdnInfo == null ? "" : hlsCdnInfo.getCdn_name())
                        .put("lc_isp", lc == null ? "" : lc.getIsp_code())
                        .put("lc_city", lc == null ? "" : lc.getCity_code())
                        .put("lc_prov", lc == null ? "" : lc.getProvice_code())
                        .put("lc_coun", lc == null ? "" : lc.getCountry_code())
                        .put("lc_ip", lc == null ? "" : lc.getIp())
                        .put("client_sid", vodVdnInfo.getClient_sid());
                return params;
            }
        }
        // Reached for null info, for other CNVideoInfo subclasses, or when the VDN info is
        // missing, so every path leaves all eight keys present in the report.
        params.put("cdn", "")
                .put("cdn_n", "")
                .put("lc_isp", "")
                .put("lc_city", "")
                .put("lc_prov", "")
                .put("lc_coun", "")
                .put("lc_ip", "")
                .put("client_sid", "");
        return params;
    }

    //uid，由utdid_userId组成
    private static String buildUid(CNVideoInfo info) {
        // A null or empty user id falls back to the bare utdid. Otherwise the user id is wrapped
        // in braces, so utdid "abc" and user id "42" give "abc_{42}".
        if (info == null || info.getUserId() == null || info.getUserId().isEmpty()) {
            return CNPlayer.INSTANCE.getUtdid();
        }
        return CNPlayer.INSTANCE.getUtdid() + "_{" + info.getUserId() + "}";
    }

    /**
     * Sends the fixed code "10002" and puts both ints in the message, so cede1=3 and cede2=7 give
     * "...cede1=3-cede2=7". uid and url go out empty because there is no video info. utdid here
     * comes from CNVideoTracker, while buildUid uses CNPlayer's utdid.
     */
    public static void reportP2pInitFailure(int cede1, int cede2) {
        BigDataParams bigdataParams = BigDataParams.create();
        bigdataParams.put("code", "10002");
        bigdataParams.put("unixts", System.currentTimeMillis());
        bigdataParams.put("msg", "P2P初始化失败：cede1=" + cede1 + "-cede2=" + cede2);
        bigdataParams.put("utdid", CNVideoTracker.INSTANCE.getUtdid());
        bigdataParams.put("uid", "");
        bigdataParams.put("url", "");
        //sdk version
        bigdataParams.put("cntvsdkname", CNPlayer.INSTANCE.getSdkName());
        bigdataParams.put("cntvsdkversion", CNPlayer.INSTANCE.getSdkVersion());
        TrackSender.send("690009", bigdataParams);
    }

    /**
     * 根据错误码上报相应错误类型
     */
    static void reportByErrorCode(CNVideoInfo info, int code) {
        VideoErrorInfo errorInfo;
        String url;
        // Codes not listed are ignored. Most cases also require info to be LiveVideoInfo or
        // VodVideoInfo and send nothing otherwise; only 114, 124, 118 and 123 run for any info
        // type, and those dereference info directly.
        switch (code) {
            // The player's own error info is paired with the live policy URL from CNPlayer's URL
            // data, not a VDN call URL, and is sent as a plain error event.
            case 12:
                // livePolicyUrl错误，单独处理
                if (info instanceof LiveVideoInfo) {
                    errorInfo = info.getPlayerErrorInfo();
                    url = CNPlayer.INSTANCE.getUrlData().getLivePolicyUrl();
                    PlaybackTrackReporter.reportErrorEvent(info, errorInfo, url);
                }
                break;
            case 19:
                if (info instanceof LiveVideoInfo) {
                    //无m3u8大数据上报
                    errorInfo = ((LiveVideoInfo) info).getTimeShiftBackNoHls4ErrorInfo();
                    url = ((LiveVideoInfo) info).getLiveVdnCallUrl();
                    PlaybackTrackReporter.reportPlayError(info, errorInfo, url);
                }
                break;
            case 15:
            case 29://如果hls1无地址play为0
                if (info instanceof LiveVideoInfo) {
                    VideoErrorInfo vdnErrorInfo = ((LiveVideoInfo) info).getLiveVdnErrorInfo();
                    LiveVdnInfo liveVdnInfo = ((LiveVideoInfo) info).getLiveVdnInfo();
                    // A play error is sent unless the VDN info exists with an empty hls1 and play
                    // equal to "0". For example, hls1 "" with play "0" goes to reportErrorEvent,
                    // while hls1 "" with play "1" goes to reportPlayError.
                    if (liveVdnInfo == null || !TextUtils.isEmpty(liveVdnInfo.getHls1()) || !TextUtils.equals(liveVdnInfo.getPlay(), "0")) {
                        PlaybackTrackReporter.reportPlayError(info, vdnErrorInfo, ((LiveVideoInfo) info).getLiveVdnCallUrl());
                    } else {
                        PlaybackTrackReporter.reportErrorEvent(info, vdnErrorInfo, ((LiveVideoInfo) info).getLiveVdnCallUrl());
                    }
                }
                break;
            case 18:
            case 74:
            case 62:
            case 36:
                // publics is declared in the switch scope, so later cases reuse the variable. Its
                // "-" initializer only runs on this path, which is why cases 30, 26 and 48 assign
                // it again before use.
                String publics = "-";
                if (info instanceof LiveVideoInfo) {
                    TimeShiftBackCopyrightVdnInfo copyrightInfo = ((LiveVideoInfo) info).getCopyrightVdnInfo();
                    if (copyrightInfo != null) {
                        publics = copyrightInfo.getPublics();
                    }
                    url = ((LiveVideoInfo) info).getCopyrightVdnCallUrl();
                    PlaybackTrackReporter.reportUnauthorized(info, publics, url, "M-4005");
                }
                break;
            case 32:
                if (info instanceof LiveVideoInfo) {
                    errorInfo = ((LiveVideoInfo) info).getTimeShiftBackNoHls4ErrorInfo();
                    url = ((LiveVideoInfo) info).getLiveVdnCallUrl();
                    PlaybackTrackReporter.reportPlayError(info, errorInfo, url);
                }
                break;
            // The same code splits by type: live reports "M-4007" with the live call URL, and VOD
            // reports "M-4027" with the VOD call URL. In both, publics comes from the VDN info, or
            // "-" when that info is missing.
            case 30:
                if (info instanceof LiveVideoInfo) {
                    //M-4007
                    LiveVdnInfo liveVdnInfo = ((LiveVideoInfo) info).getLiveVdnInfo();
                    publics = "-";
                    if (liveVdnInfo != null) {
                        publics = liveVdnInfo.getPublics();
                    }
                    url = ((LiveVideoInfo) info).getLiveVdnCallUrl();
                    PlaybackTrackReporter.reportUnauthorized(info, publics, url, "M-4007");
                } else if (info instanceof VodVideoInfo) {
                    //M-4027
                    VodVdnInfo vodVdnInfo = ((VodVideoInfo) info).getVodVdnInfo();
                    publics = "-";
                    if (vodVdnInfo != null) {
                        publics = vodVdnInfo.getPublics();
                    }
                    url = ((VodVideoInfo) info).getVodVdnCallUrl();
                    PlaybackTrackReporter.reportUnauthorized(info, publics, url, "M-4027");
                }
                break;
            case 23:
            case 35:
            case 69:
            case 72:
                if (info instanceof LiveVideoInfo) {
                    VideoErrorInfo vdnErrorInfo = ((LiveVideoInfo) info).getTimeShiftBackCopyrightErrorInfo();
                    LiveVdnInfo liveVdnInfo = ((LiveVideoInfo) info).getLiveVdnInfo();
                    if (liveVdnInfo == null || !TextUtils.isEmpty(liveVdnInfo.getHls1()) || !TextUtils.equals(liveVdnInfo.getPlay(), "0")) {
                        PlaybackTrackReporter.reportPlayError(info, vdnErrorInfo, ((LiveVideoInfo) info).getCopyrightVdnCallUrl());
                    } else {
                        PlaybackTrackReporter.reportErrorEvent(info, vdnErrorInfo, ((LiveVideoInfo) info).getCopyrightVdnCallUrl());
                    }
                }
                break;
            case 26:
                if (info instanceof LiveVideoInfo) {
                    LiveVdnInfo liveVdnInfo = ((LiveVideoInfo) info).getLiveVdnInfo();
                    publics = "-";
                    if (liveVdnInfo != null) {
                        publics = liveVdnInfo.getPublics();
                    }
                    url = ((LiveVideoInfo) info).getLiveVdnCallUrl();
                    // Live VDN publics are reported under "M-4006".
                    PlaybackTrackReporter.reportUnauthorized(info, publics, url, "M-4006");
                }
                break;
            case 48:
                if (info instanceof VodVideoInfo) {
                    VodVdnInfo vodVdnInfo = ((VodVideoInfo) info).getVodVdnInfo();
                    publics = "-";
                    if (vodVdnInfo != null) {
                        publics = vodVdnInfo.getPublics();
                    }
                    url = ((VodVideoInfo) info).getVodVdnCallUrl();
                    // VOD VDN publics are reported under "M-4026".
                    PlaybackTrackReporter.reportUnauthorized(info, publics, url, "M-4026");
                }
                break;
            case 49:
                if (info instanceof VodVideoInfo) {
                    errorInfo = ((VodVideoInfo) info).getVodVdnErrorInfo();
                    // getType is called on the VOD VDN error info without a null check, so this
                    // case needs that info set.
                    int type = errorInfo.getType();
                    url = ((VodVideoInfo) info).getVodVdnCallUrl();
                    // Error type 1017 goes out as a plain error event; any other type goes out as
                    // a play error with CDN and player fields.
                    if (type == 1017) {
                        PlaybackTrackReporter.reportErrorEvent(info, errorInfo, url);
                    } else {
                        PlaybackTrackReporter.reportPlayError(info, errorInfo, url);
                    }
                }
                break;
            case 50:
                if (info instanceof VodVideoInfo) {
                    // The VOD M3U8 error is paired with the HLS URL itself rather than the VDN
                    // call URL.
                    errorInfo = ((VodVideoInfo) info).getVodM3u8ErrorInfo();
                    url = ((VodVideoInfo) info).getVodHlsUrl();
                    PlaybackTrackReporter.reportPlayError(info, errorInfo, url);
                }
                break;
            case 114:
            case 124:
                // The player error info and the current data source are used for any info type.
                errorInfo = info.getPlayerErrorInfo();
                url = info.getDataSource();
                PlaybackTrackReporter.reportPlayError(info, errorInfo, url);
                break;
            case 118:
            case 123:
                // DRM failures report the DRM error info against the current data source.
                errorInfo = info.getDrmErrorInfo();
                url = info.getDataSource();
                PlaybackTrackReporter.reportPlayError(info, errorInfo, url);
                break;
            case 121:
                if (info instanceof LiveVideoInfo) {
                    errorInfo = info.getP2pErrorInfo();
                    // The P2P error is paired with the live P2P path as the URL.
                    url = ((LiveVideoInfo) info).getLiveP2pPath();
                    PlaybackTrackReporter.reportPlayError(info, errorInfo, url);
                }
                break;
            case 122:
                if (info instanceof LiveVideoInfo) {
                    //M-4005  P2P版权错误
                    int notCopyRightCode = ((LiveVideoInfo) info).getLiveP2pNoCopyrightCode();
                    String channelId = ((LiveVideoInfo) info).getChannelId();
                    String path = ((LiveVideoInfo) info).getLiveP2pPath();
                    PlaybackTrackReporter.reportP2pNoCopyright(info, channelId, notCopyRightCode, path);
                }
                break;
        }
    }

    /**
     * 错误事件大数据上报
     */
    private static void reportErrorEvent(CNVideoInfo info, VideoErrorInfo videoErrorInfo, String url) {
        // code and message are read straight from videoErrorInfo, which must be non-null here.
        // Unlike reportPlayError, this report carries no CDN, location or player fields.
        BigDataParams bigdataParams = BigDataParams.create();
        bigdataParams.put("code", videoErrorInfo.getCode());
        bigdataParams.put("unixts", System.currentTimeMillis());
        bigdataParams.put("msg", videoErrorInfo.getMessage());

        bigdataParams.put("utdid", CNVideoTracker.INSTANCE.getUtdid());
        bigdataParams.put("uid", buildUid(info));
        bigdataParams.put("url", url);
        bigdataParams.put("hbss", info.getHbss());
        //sdk version
        bigdataParams.put("cntvsdkname", CNPlayer.INSTANCE.getSdkName());
        // Both this report and the others encode isCarousel as "T"/"F" under preVideo.
        bigdataParams.put("preVideo", info.isCarousel() ? "T" : "F");
        bigdataParams.put("cntvsdkversion", CNPlayer.INSTANCE.getSdkVersion());
        // Live adds channel name and id, VOD adds only v_id, and other types add neither.
        if (info instanceof LiveVideoInfo) {
            bigdataParams.put("ch_n", ((LiveVideoInfo) info).getChannelName());
            bigdataParams.put("ch_id", ((LiveVideoInfo) info).getChannelId());
        } else if (info instanceof VodVideoInfo) {
            bigdataParams.put("v_id", ((VodVideoInfo) info).getVodId());
        }
        TrackSender.send("690009", bigdataParams);
    }

    //P2P无版权
    private static void reportP2pNoCopyright(CNVideoInfo info, String channelId, int notCopyRightCode, String path) {
        String msg;
        // Codes 501 to 504 get a named label, and any other code becomes just "(code)", so 600
        // gives "(600)". The message then reads, for example,
        // "无版权：channelid=X&code=P2P_NO_COPYRIGHT(504)&source=live".
        if (notCopyRightCode == 501) {
            msg = "P2P_LIMIT_BROADCAST(501)";
        } else if (notCopyRightCode == 502) {
            msg = "P2P_PROGRAM_OFFLINE(502)";
        } else if (notCopyRightCode == 503) {
            msg = "P2P_LOADING(503)";
        } else if (notCopyRightCode == 504) {
            msg = "P2P_NO_COPYRIGHT(504)";
        } else {
            msg = "(" + notCopyRightCode + ")";
        }
        BigDataParams bigdataParams = BigDataParams.create();
        bigdataParams.put("unixts", System.currentTimeMillis());
        // The code is always "M-4005" whatever notCopyRightCode is, and the url is the P2P path
        // passed in.
        bigdataParams.put("code", "M-4005");
        bigdataParams.put("uid", buildUid(info));
        bigdataParams.put("preVideo", info.isCarousel() ? "T" : "F");
        bigdataParams.put("msg", "无版权：channelid=" + channelId + "&code=" + msg + "&source=live");
        bigdataParams.put("utdid", CNVideoTracker.INSTANCE.getUtdid());
        bigdataParams.put("url", path);
        bigdataParams.put("hbss", info.getHbss());
        bigdataParams.put("cntvsdkname", CNPlayer.INSTANCE.getSdkName());
        bigdataParams.put("cntvsdkversion", CNPlayer.INSTANCE.getSdkVersion());
        TrackSender.send("690009", bigdataParams);
    }

    /**
     * 无版权/非公开大数据上报
     */
    private static void reportUnauthorized(CNVideoInfo info, String publics, String url, String code) {
        BigDataParams bigdataParams = BigDataParams.create();
        bigdataParams = addCdnLocationParams(bigdataParams, info);
        String msg = "";
        String type = "";
        if (info instanceof LiveVideoInfo) {
            //主要是区分回放无版权/非公开 直播无版权/非公开
            String liveOrTimeShiftBack = info.getFlag() != 104 && info.getFlag() != 105 ? "live" : "timeshift";
            bigdataParams.put("v_url", ((LiveVideoInfo) info).getLiveVdnCallUrl());
            if (((LiveVideoInfo) info).getLiveVdnInfo() != null) {
                // This string joins ack, status, publics, video_protect and audio_protect in query
                // form and is added only when the VDN info exists.
                bigdataParams.put("vdnInfo", "ack=" + ((LiveVideoInfo) info).getLiveVdnInfo().getAck() + "&status=" + ((LiveVideoInfo) info).getLiveVdnInfo().getStatus() + "&isPublic=" + ((LiveVideoInfo) info).getLiveVdnInfo().getPublics() + "&isVideoPublic=" + ((LiveVideoInfo) info).getLiveVdnInfo().getVideo_protect() + "&isAudioPublic=" + ((LiveVideoInfo) info).getLiveVdnInfo().getAudio_protect());
            }
            // For example, channel "c1" with publics "-" and flag 104 gives
            // "无版权：channelid=c1&public=-&source=timeshift".
            msg = "无版权：channelid=" + ((LiveVideoInfo) info).getChannelId() + "&public=" + publics + "&source=" + liveOrTimeShiftBack;
            type = "LIVE";
            bigdataParams.put("ch_n", ((LiveVideoInfo) info).getChannelName());
            bigdataParams.put("ch_id", ((LiveVideoInfo) info).getChannelId());
            bigdataParams.put("v_n", "");
            bigdataParams.put("v_id", "");
        } else if (info instanceof VodVideoInfo) {
            bigdataParams.put("v_url", ((VodVideoInfo) info).getVodVdnCallUrl());
            if (((VodVideoInfo) info).getVodVdnInfo() != null) {
                bigdataParams.put("vdnInfo", "ack=" + ((VodVideoInfo) info).getVodVdnInfo().getAck() + "&status=" + ((VodVideoInfo) info).getVodVdnInfo().getStatus() + "&isPublic=" + ((VodVideoInfo) info).getVodVdnInfo().getPublics() + "&isVideoPublic=" + ((VodVideoInfo) info).getVodVdnInfo().getVideo_protect() + "&isAudioPublic=" + ((VodVideoInfo) info).getVodVdnInfo().getAudio_protect());
            }
            // VOD messages use guid and the VOD id in place of channelid and always end with
            // source=vod.
            msg = "无版权：guid=" + ((VodVideoInfo) info).getVodId() + "&public=" + publics + "&source=vod";
            type = "VOD";
            bigdataParams.put("ch_n", "");
            bigdataParams.put("ch_id", "");
            bigdataParams.put("v_n", ((VodVideoInfo) info).getTitle());
            bigdataParams.put("v_id", ((VodVideoInfo) info).getVodId());
        } else {
            // Other info types send nothing, even though CDN params were already written above.
            return;
        }
        bigdataParams.put("type", type);
        // player_n is built by TrackerUtil from BigDataConfig.PLAYER_KEY and the info, the same
        // way as in reportPlayError.
        bigdataParams.put("player_n", TrackerUtil.buildPlayerKey(BigDataConfig.PLAYER_KEY, info));
        bigdataParams = addCdnLocationParams(bigdataParams, info);
        bigdataParams.put("uid", buildUid(info));
        bigdataParams.put("unixts", System.currentTimeMillis());
        String[] dnsResult = info.getCdnSipCip();
        // A null array gives "0" for both cdnsip and cdncip. Otherwise indexes 0 and 1 are read,
        // so the array needs at least two elements.
        bigdataParams.put("cdnsip", dnsResult == null ? "0" : dnsResult[0]);
        bigdataParams.put("cdncip", dnsResult == null ? "0" : dnsResult[1]);
        bigdataParams.put("hbss", info.getHbss());
        // isStatus(111) is sent as "1" or "0"; reportPlayError uses the same check to suppress
        // some reports.
        bigdataParams.put("bfirstframeplayed", info.isStatus(111) ? "1" : "0");
        // The player version and the SDK version are joined with "_", so "2.0" and "1.5" give
        // "2.0_1.5".
        bigdataParams.put("playerversion", info.getPlayerVersion() + "_" + CNPlayer.INSTANCE.getSdkVersion());
        // The caller supplies the code: one of the M-40xx values chosen in reportByErrorCode.
        bigdataParams.put("code", code);
        bigdataParams.put("msg", msg);
        bigdataParams.put("utdid", CNVideoTracker.INSTANCE.getUtdid());
        bigdataParams.put("url", url);
        bigdataParams.put("preVideo", info.isCarousel() ? "T" : "F");
        //sdk version
        bigdataParams.put("cntvsdkname", CNPlayer.INSTANCE.getSdkName());
        TrackSender.send("690009", bigdataParams);
    }

    private static void reportPlayError(CNVideoInfo info, VideoErrorInfo videoErrorInfo, String url) {
        // The report is dropped entirely when the error's stage flag is "D" and info.isStatus(111)
        // holds. A null error info never takes this early return.
        if (null != videoErrorInfo && info.isStatus(111) && "D".equals(videoErrorInfo.getStageFlag())) {
            return;
        }
        BigDataParams bigdataParams = BigDataParams.create();
        // player_n goes first; the content, CDN and device fields follow, and the report is sent
        // under "690008" rather than "690009".
        bigdataParams.put("player_n", TrackerUtil.buildPlayerKey(BigDataConfig.PLAYER_KEY, info));
        bigdataParams.put("stageflag", videoErrorInfo == null ? "" : videoErrorInfo.getStageFlag());
        String msg;
        // With an extra map, the map's errcode and errmsg are appended after "_". For example,
        // code 1001 with errcode 5 is sent as "1001_5".
        // Without error info, code and msg are sent empty, as stageflag is.
        if (videoErrorInfo != null && videoErrorInfo.getMap() != null) {
            bigdataParams.put("code", videoErrorInfo.getCode() + "_" + videoErrorInfo.getMap().get("errcode"));
            msg = videoErrorInfo.getMessage() + "_" + videoErrorInfo.getMap().get("errmsg");
        } else {
            bigdataParams.put("code", videoErrorInfo == null ? "" : videoErrorInfo.getCode());
            msg = videoErrorInfo == null ? "" : videoErrorInfo.getMessage();
        }
        bigdataParams.put("msg", msg);
        // Here v_url is the URL chosen by the caller. reportUnauthorized instead puts the VDN call
        // URL in v_url and the caller's URL in url.
        bigdataParams.put("v_url", url);
        String type;
        if (info instanceof LiveVideoInfo) {
            type = "LIVE";
            bigdataParams.put("ch_n", ((LiveVideoInfo) info).getChannelName());
            bigdataParams.put("ch_id", ((LiveVideoInfo) info).getChannelId());
            bigdataParams.put("v_n", "");
            bigdataParams.put("v_id", "");
            bigdataParams.put("type", type);
        } else if (info instanceof VodVideoInfo) {
            type = "VOD";
            bigdataParams.put("ch_n", "");
            bigdataParams.put("ch_id", "");
            bigdataParams.put("v_n", ((VodVideoInfo) info).getTitle());
            bigdataParams.put("v_id", ((VodVideoInfo) info).getVodId());
            bigdataParams.put("type", type);
        } else {
            bigdataParams.put("ch_n", "");
            bigdataParams.put("ch_id", "");
            bigdataParams.put("v_n", "");
            bigdataParams.put("v_id", "");
        }
        // CDN and location fields are added after the content fields, and empty when no VDN info
        // is present.
        bigdataParams = addCdnLocationParams(bigdataParams, info);
        bigdataParams.put("uid", buildUid(info));
        bigdataParams.put("unixts", System.currentTimeMillis());
        String[] dnsResult = info.getCdnSipCip();
        bigdataParams.put("cdnsip", dnsResult == null ? "0" : dnsResult[0]);
        bigdataParams.put("cdncip", dnsResult == null ? "0" : dnsResult[1]);
        // source_req_url is copied from the extra map only when the stage flag is set and is not
        // "M"; the value is cast to String, so another type stored there would throw.
        if (videoErrorInfo != null && videoErrorInfo.getStageFlag() != null && !videoErrorInfo.getStageFlag().equals("M") && info.getExtraMap() != null) {
            bigdataParams.put("source_req_url", (String) info.getExtraMap().get("source_req_url"));
        }
        bigdataParams.put("hbss", info.getHbss());
        // P2PStyle records whether the play URL is P2P, as "T" or "F".
        bigdataParams.put("P2PStyle", info.isPlayUrlP2P() ? "T" : "F");
        bigdataParams.put("bfirstframeplayed", info.isStatus(111) ? "1" : "0");
        bigdataParams.put("playerversion", info.getPlayerVersion() + "_" + CNPlayer.INSTANCE.getSdkVersion());
        //sdk version
        bigdataParams.put("cntvsdkname", CNPlayer.INSTANCE.getSdkName());
        bigdataParams.put("preVideo", info.isCarousel() ? "T" : "F");
        TrackSender.send("690008", bigdataParams);
    }
}
