package cntv.sdk.player.analyze;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cntv.sdk.player.Info.VideoErrorInfoHelper;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.ListenTvBean;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.bean.VodDefinitionBean;
import cntv.sdk.player.bean.VodM3u8;
import cntv.sdk.player.bean.VodVdnInfo;
import cntv.sdk.player.callback.VodRequester;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.config.PlayerConfig;
import cntv.sdk.player.config.VodConfigManager;
import cntv.sdk.player.copyright.CopyrightManager;
import cntv.sdk.player.http.HttpResult;
import cntv.sdk.player.param.Param;
import cntv.sdk.player.param.VodParam;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.StringUtil;
import cntv.sdk.player.util2.VodM3u8BandwidthComparator;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点播视频地址分析器
 */
public class VodUrlAnalyzer extends PollingAnalyzer<VodVideoInfo> implements VodRequester.VodVdnCallback, VodRequester.VodUrlCallback,
        VodRequester.VodDefinitionCallback {

    public VodUrlAnalyzer(LiveTimeShiftView.PlayerHost callback) {
        super(callback);
    }

    @Override
    public void startLive() {
        // Nothing is requested and no callback fires when the current info is not a VodVideoInfo.
        if(! (getVideoInfo() instanceof VodVideoInfo) ){
            return;
        }
        VodVideoInfo videoInfo = getVideoInfo();
        // The tracker URL is built from the configured VDN address and the vod id before the
        // polling base starts.
        videoInfo.setvUrlTracker001(buildUrl(false, CNPlayer.INSTANCE.getUrlData().getVodVdnUrl(), videoInfo.getVodId()));
        super.startLive();
        if(videoInfo.getDefinitions() == null || videoInfo.getDefinitions().size() == 0){
            //如果没有获取到清晰度列表,则需要去获取
            if(VodConfigManager.getInstance().getDataBean() == null){
                //如果本地没有缓存的全局配置,就去网络请求一次
                videoInfo.addStatus(45);
                getCallback().onAnalyzeTargetVideoSync();
                // Only the definition callback is registered here; the flow carries on in
                // onVodDefinition once the requester delivers the config.
                getVodRequester().setDefinitionCallback(this);
                return;
            }else{
                //如果本地有缓存的全局配置,就去解析
                VodConfigManager.getInstance().applyVodInfo(videoInfo);
            }
        }

        //如果已经获取到vdn地址或者已经解析过vdn地址,就跳过网络请求
        if (videoInfo.isStatus(43) && videoInfo.getVodVdnInfo() != null && !TextUtils.isEmpty(videoInfo.getVodHlsUrl())) {
            // Status 43 is set by onVodVdnInfo after a good VDN response, so this path skips the
            // VDN request and reapplies the audio list and default definition from the stored
            // result.
            videoInfo.addStatus(63);
            getCallback().onAnalyzeTargetVideoSync();
            prepareAudioList(videoInfo);
            applyDefaultDefinition(videoInfo);
            if (!videoInfo.isHasVideoCopyright()) {
                videoInfo.addStatus(48);
                videoInfo.setPlayMode(null);
                getCallback().onAnalyzeTargetVideoError();
                return;
            }

            // Status 44 is set only after onVodUrl has built a play-mode list, so with that list
            // present success is reported without any network call.
            if (videoInfo.isStatus(44) && videoInfo.getPlayModeList() != null) {
                videoInfo.addStatus(64);
                getCallback().onAnalyzeTargetVideoSync();
                videoInfo.addStatus(47);
                getCallback().onAnalyzeTargetVideoSync();
                getCallback().onAnalyzeTargetVideoSuccess();
                return;
            }
            // Otherwise only the HLS playlist is fetched again, and its body arrives in onVodUrl.
            videoInfo.addStatus(2);
            getCallback().onAnalyzeTargetVideoSync();
            getVodRequester().requestVodUrl(videoInfo.getVodHlsUrl(), videoInfo.getClientSid(), true, this);
            return;
        }

        //开始请求vdn
        videoInfo.addStatus(1);
        getCallback().onAnalyzeTargetVideoSync();
        // Fresh path: the VDN request is answered in onVodVdnInfo.
        getVodRequester().requestVodVdnInfo(videoInfo.getVodId(), videoInfo.getFlowFreeIp(),videoInfo.getVTokenPos(), videoInfo.getVToken(), this);
    }

    @Override
    public void onVodError(String url, Exception e, String info) {
        // Requester errors are passed on unchanged to the host's onVdnJsonError.
        getCallback().onVdnJsonError(url, e, info);
    }

    @Override
    public void onVodDefinition(boolean success, HttpResult result, VodDefinitionBean vodDefinitionBean) {
        if (isStale()){
            return;
        }

        if(! (getVideoInfo() instanceof VodVideoInfo) ){
            return;
        }

        VodVideoInfo videoInfo = getVideoInfo();

        // Status 46 is posted whether or not the config request succeeded; the success flag is
        // never read here.
        videoInfo.addStatus(46);
        getCallback().onAnalyzeTargetVideoSync();

        // Only a missing response leaves bean null, and that null is still passed to setDataBean
        // and applyVodInfo before the VDN request goes out.
        VodDefinitionBean.DataBean bean = null;
        if(vodDefinitionBean != null){
            bean = vodDefinitionBean.getData();
        }

        VodConfigManager.getInstance().setDataBean(bean);
        VodConfigManager.getInstance().applyVodInfo(videoInfo);

        // From here the flow matches the fresh path at the end of startLive.
        videoInfo.addStatus(1);
        getCallback().onAnalyzeTargetVideoSync();
        getVodRequester().requestVodVdnInfo(videoInfo.getVodId(), videoInfo.getFlowFreeIp(), videoInfo.getVTokenPos(), videoInfo.getVToken(), this);
    }

    @Override
    public void onVodVdnInfo(boolean success, HttpResult result, VodVdnInfo vodVdnInfo) {
        if (isStale()){
            return;
        }

        if(! (getVideoInfo() instanceof VodVideoInfo) ){
            return;
        }

        VodVideoInfo videoInfo = getVideoInfo();
        // The call URL is stored before the success check, so error reporting has it too.
        videoInfo.setVodVdnCallUrl(result.getUrl().toString());

        if (!success || vodVdnInfo == null) {
            // The code is 1010 by default and 1017 when a body arrived but its ack flags report an
            // error; for example success false with isAckError true gives 1017, while a null body
            // always yields 1010 built from the HTTP result.
            int vdnErrorCode = 1010;
            if (vodVdnInfo != null && (vodVdnInfo.isAckStatusError() || vodVdnInfo.isAckError())) {
                vdnErrorCode = 1017;
            }
            if (vodVdnInfo == null) {
                videoInfo.setVodVdnErrorInfo(VideoErrorInfoHelper.getVDNErrorCodeF(1010, result));
            } else {
                videoInfo.setVodVdnErrorInfo(VideoErrorInfoHelper.getVodVDNErrorCodeS(vdnErrorCode, vodVdnInfo));
            }
            // The VDN info is stored even on failure, where it may be null, before status 49 ends
            // the flow.
            videoInfo.setVodVdnInfo(vodVdnInfo);
            videoInfo.addStatus(49);
            getCallback().onAnalyzeTargetVideoError();
            return;
        }

        videoInfo.setVodVdnInfo(vodVdnInfo);
        videoInfo.addStatus(43);
        getCallback().onAnalyzeTargetVideoSync();
        // prepareAudioList reads the VDN info back from videoInfo and dereferences it without a
        // null check, so it must follow setVodVdnInfo and the null guard above.
        prepareAudioList(videoInfo);

        if (!videoInfo.isHasVideoCopyright()) {
            if(videoInfo.isMusic()){
                analyzeAudioCopyright(videoInfo);
            }else{
                videoInfo.addStatus(48);
                videoInfo.setPlayMode(null);
                getCallback().onAnalyzeTargetVideoError();
            }
            return;
        }

        if (videoInfo.isMusic()) {
            analyzeAudioCopyright(videoInfo);
            return;
        }

        // The default definition is applied before status 2 and the playlist request, so onVodUrl
        // works with the resulting definition.
        applyDefaultDefinition(videoInfo);

        videoInfo.addStatus(2);
        getCallback().onAnalyzeTargetVideoSync();

        getVodRequester().requestVodUrl(videoInfo.getVodHlsUrl(), videoInfo.getClientSid(), true, this);

    }

    private void analyzeAudioCopyright(VodVideoInfo videoInfo) {
        if (videoInfo.isHasAudioCopyright()) {
            applyDefaultDefinition(videoInfo);
            videoInfo.addStatus(2);
            getCallback().onAnalyzeTargetVideoSync();
            getVodRequester().requestVodUrl(videoInfo.getVodHlsUrl(), videoInfo.getClientSid(), true, this);
        } else {
            videoInfo.addStatus(48);
            videoInfo.setPlayMode(null);
            getCallback().onAnalyzeTargetVideoError();
        }
    }


    /**
     * Builds at most one audio play mode from the VDN manifest; a null manifest leaves the
     * existing audio list untouched.
     */
    private void prepareAudioList(VodVideoInfo videoInfo) {
        VodVdnInfo vodVdnInfo = videoInfo.getVodVdnInfo();
        ListenTvBean manifest = vodVdnInfo.getManifest();
        if (manifest == null) {
            return;
        }

        videoInfo.getAudioList().clear();

        ArrayMap<Definition, BitrateBean> definitions = videoInfo.getDefinitions();
        // All three must hold: a non-empty audio URL, a definition table, and an AUDIO entry in
        // it.
        if (!TextUtils.isEmpty(manifest.getHls_audio_url()) && definitions != null && definitions.containsKey(Definition.AUDIO)) {
            //如果有听单播放链接,就组装音频列表
            List<PlayMode> audioList = new ArrayList<>();
            BitrateBean audioBitrateBean = definitions.get(Definition.AUDIO);
            Definition definition = Definition.AUDIO;
            PlayMode playMode = new PlayMode(PlayMode.Type.TYPE_AUDIO, definition);
            playMode.setUseP2P(videoInfo.isTencentP2P());
            playMode.setPlayUrl(manifest.getHls_audio_url());
            // The audio bandwidth is the fixed value 64 rather than one read from a playlist.
            playMode.setBandWidth(64);
            playMode.setTitle(audioBitrateBean.getName());
            audioList.add(playMode);
            videoInfo.setAudioList(audioList);
        } else {
            if (vodVdnInfo.isAudio()) {
                vodVdnInfo.setAudio(false);
                vodVdnInfo.setAudioTips(CopyrightManager.getInstance().getNoPlayTips(videoInfo.getVodId(), false));
            }
        }


    }

    /**
     * Sets a definition only when none is chosen yet: vodDefaultStream is looked up in the
     * config's bitrate mapping, the mapped string goes through playerConfig.parseDefinition, and a
     * non-null result is written into the VodParam; any missing step leaves the param unchanged.
     */
    private void applyDefaultDefinition(VodVideoInfo videoInfo) {

        Definition definition = videoInfo.getDefinition();
        String vodDefaultStream = videoInfo.getVodDefaultStream();

        PlayerConfig playerConfig = videoInfo.getPlayerConfig();
        //设置的清晰度
        if( !(videoInfo.getParam()  instanceof  VodParam )){
            return;
        }
        Param param = videoInfo.getParam();
        if (definition == null) {
            ArrayMap<String, String> bitrateMapping = VodConfigManager.getInstance().getBitrateMapping();
            if (bitrateMapping != null) {
                String s = bitrateMapping.get(vodDefaultStream);
                if (!TextUtils.isEmpty(s)) {
                    Definition paramDefinition = playerConfig.parseDefinition(s);
                    if (paramDefinition != null) {
                        param.setDefinition(paramDefinition);
                    }
                }
            }
        }
    }


    /**
     * 解析hls 的返回类容
     *
     * @param m3u8 m3u8 文本内容
     * @param definitions 清晰度与码率区间的对应表
     */
    private List<VodM3u8> parseHlsPlaylist(String m3u8, ArrayMap<Definition, BitrateBean> definitions) {
        // Keyed by definition, so the result holds at most one stream per definition.
        Map<Definition, VodM3u8> maps = new HashMap<>();
        ByteArrayInputStream byteInput = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;
        try {

            // getBytes with no charset uses the platform default encoding.
            byteInput = new ByteArrayInputStream(m3u8.getBytes());

            inputStreamReader = new InputStreamReader(byteInput);

            br = new BufferedReader(inputStreamReader);

            String line = null;

            while ((line = br.readLine()) != null) {

                // Takes the value after '=' in the second comma field, e.g.
                // "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=2048000" gives 2048000, divided by
                // 1024 to 2000; fewer than two fields throws and ends parsing in the catch below.
                if (line.contains("BANDWIDTH")) {

                    String[] split = line.split(",");
                    String s = split[1].trim();
                    String substring = s.split("=")[1];

                    int bandwidth = StringUtil.parseIntOrDefault(substring);
                    bandwidth = bandwidth / 1024;
                    //下一行是 m3u8 链接地址
                    String nextLine = br.readLine();

                    // The line after a BANDWIDTH line is taken as that stream's URI, possibly
                    // relative.
                    Definition definition = null;
                    BitrateBean bitrateBean = null;

                    // The first non-audio entry whose range (start, end] holds the bandwidth wins,
                    // so with start 1000 and end 2000 a bandwidth of 2000 matches but 1000 does
                    // not; entries with a null bean or an end below 1 are skipped.
                    for (Map.Entry<Definition, BitrateBean> definitionBitrateBeanEntry : definitions.entrySet()) {
                        bitrateBean = definitionBitrateBeanEntry.getValue();
                        if (definitionBitrateBeanEntry.getKey() != Definition.AUDIO) {
                            if(bitrateBean == null || bitrateBean.getBitrateEnd() < 1) {
                                continue;
                            }
                            int start = bitrateBean.getBitrateStart(), end = bitrateBean.getBitrateEnd();
                            if (start < bandwidth  && bandwidth <= end) {
                                definition = definitionBitrateBeanEntry.getKey();
                                break;
                            }
                        }
                    }

                    if (definition != null) {

                        // For a repeated definition the higher bandwidth is kept; an equal one
                        // keeps the earlier stream.
                        if (maps.containsKey(definition)) {

                            VodM3u8 vodM3u8 = maps.get(definition);
                            if (vodM3u8 != null) {
                                //比较相同描述中 取最大的数值
                                if (vodM3u8.getBandWith() >= bandwidth) {
                                    continue;
                                }
                            }
                        }

                        VodM3u8 vodM3u8 = new VodM3u8();
                        vodM3u8.setBandWith(bandwidth);
                        vodM3u8.setBitrateUrl(nextLine);
                        // bitrateBean is the matched entry here because the loop breaks right
                        // after setting definition.
                        vodM3u8.setName(bitrateBean.getName());
                        vodM3u8.setDefinition(definition);
                        maps.put(definition, vodM3u8);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops parsing; streams collected so far are still returned.
            LogUtil.error("Error", e.toString());
        } finally {
            // Closing the BufferedReader already closes the wrapped streams; the later closes
            // repeat it harmlessly.
            try {
                if (br != null) {
                    br.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (byteInput != null) {
                    byteInput.close();
                }
            } catch (IOException e) {
                LogUtil.error("Error", e.toString());
            }
        }
        // HashMap order is arbitrary, so callers must sort the list themselves.
        List<VodM3u8> vodM3u8List = new ArrayList<>(maps.values());
        return vodM3u8List;
    }

    @Override
    public void onVodUrl(boolean success, HttpResult result, String m3u8) {
        if (isStale()){
            return;
        }

        if(! (getVideoInfo() instanceof VodVideoInfo) ){
            return;
        }

        VodVideoInfo videoInfo = getVideoInfo();
        // The CDN sip/cip is recorded before any check, so it is kept on the error paths too.
        videoInfo.setCdnSipCip(result.getSipCip());

        // An empty body fails with code 1011 and status 50, clearing any earlier play-mode list.
        if (TextUtils.isEmpty(m3u8)) {
            videoInfo.setVodM3u8ErrorInfo(VideoErrorInfoHelper.getVodM3u8ErrorCode(1011, result));
            videoInfo.setPlayModeList(null);
            videoInfo.addStatus(50);
            getCallback().onAnalyzeTargetVideoError();
            return;
        }


        List<VodM3u8> vodM3u8List = parseHlsPlaylist(m3u8, videoInfo.getDefinitions());
        //按照bandWith从大到小排序
        Collections.sort(vodM3u8List, new VodM3u8BandwidthComparator());
        Collections.reverse(vodM3u8List);

        // A failed request fails the same way even if its body parsed into streams.
        if (!success || vodM3u8List.size() <= 0) {
            videoInfo.setVodM3u8ErrorInfo(VideoErrorInfoHelper.getVodM3u8ErrorCode(1011, result));
            videoInfo.setPlayModeList(null);
            videoInfo.addStatus(50);
            getCallback().onAnalyzeTargetVideoError();
            return;
        }

        // The CDN root is required because relative stream URIs are prefixed with it below.
        String rootUrl = videoInfo.getHlsUrlCdn();
        if (TextUtils.isEmpty(rootUrl)) {
            videoInfo.setVodM3u8ErrorInfo(VideoErrorInfoHelper.getVodM3u8ErrorCode(1011, result));
            videoInfo.setPlayModeList(null);
            videoInfo.addStatus(50);
            getCallback().onAnalyzeTargetVideoError();
            return;
        }

        // inTheList marks that the chosen definition is present; hightestPlayMode holds the mode
        // exactly one order above it, e.g. chosen order 2 with only orders 3 and 1 listed gives
        // the order-3 mode.
        PlayMode hightestPlayMode = null;
        boolean inTheList = false;
        List<PlayMode> playModeList = new ArrayList<>();
        for (int i = 0; i < vodM3u8List.size(); i++) {
            VodM3u8 m3u8Data = vodM3u8List.get(i);
            PlayMode playMode = new PlayMode(PlayMode.Type.TYPE_VIDEO, m3u8Data.getDefinition());
            playMode.setUseP2P(videoInfo.isTencentP2P());

            Definition definition = videoInfo.getDefinition();
            if(definition != null){
                if(m3u8Data.getDefinition() == definition){
                    inTheList = true;
                }else if((m3u8Data.getDefinition().getOrder())  == definition.getOrder() + 1) {
                    hightestPlayMode = playMode;
                }
            }



            // A prefix check on "http" also covers https; anything else is treated as relative to
            // the CDN root.
            String bitrateUrl =  videoInfo.urlAddContentId(m3u8Data.getBitrateUrl());
            if (!bitrateUrl.startsWith("http")) {
                bitrateUrl = rootUrl + bitrateUrl;
            }

            playMode.setPlayUrl(bitrateUrl);
            playMode.setBandWidth(m3u8Data.getBandWith());
            playMode.setTitle(m3u8Data.getName());
            playModeList.add(playMode);
        }

        //如果当前清晰度不在列表中，则默认播放比当前清晰度高一级的最高视频
        if(!videoInfo.isMusic()){
            // In the fallback case only the param's definition changes and setPlayMode is not
            // called; music items skip both choices.
            if (!inTheList && hightestPlayMode != null) {
                videoInfo.getParam().setDefinition(hightestPlayMode.getDefinition());
            } else {
                videoInfo.setPlayMode(videoInfo.defPlayMode());
            }
        }


        // Status 44 together with this list is what lets startLive report success later without
        // fetching again.
        videoInfo.setPlayModeList(playModeList);

        videoInfo.addStatus(44);
        getCallback().onAnalyzeTargetVideoSync();
        videoInfo.addStatus(47);
        getCallback().onAnalyzeTargetVideoSync();
        getCallback().onAnalyzeTargetVideoSuccess();
    }

}
