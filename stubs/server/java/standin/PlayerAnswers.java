package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer.Handler;
import standin.StandInServer.Reply;

import static standin.StandInServer.Handler.md5;
import static standin.StandInServer.Handler.str;

/**
 * The stand-in's answers for the player SDK's hosts, from data/player: live policy, EPG, server time, VOD policy
 * and HLS playlists (player.live.example); live VDN, copyright and VOD VDN answers to signed requests
 * (vdn.live.example); the DRM licence endpoint, which always refuses (drm.live.example).
 */
final class PlayerAnswers {
    static final String PLAYER = "player.live.example";
    static final String VDN = "vdn.live.example";
    static final String DRM = "drm.live.example";

    private static final String M3U8 = "application/vnd.apple.mpegurl";
    private static final Pattern HLS =
            Pattern.compile("/hls/(live|audio|timeshift|vod|direct)/([\\w-]+)(?:/(\\d+))?/index\\.m3u8");

    private final Handler s;

    PlayerAnswers(Handler s) {
        this.s = s;
    }

    Reply player(String path, Map<String, String> query) throws IOException {
        switch (path) {
            case "/live/policy.json": return Reply.json(livePolicy());
            case "/epg/getEpgInfo.do": return Reply.json(epg(query.getOrDefault("c", "")));
            case "/vod/policy.json": return s.file("player", "vod-policy.json");
            case "/live/servertime": {
                JsonObject time = new JsonObject();
                time.addProperty("GT", String.valueOf(now()));
                return Reply.json(time);
            }
        }
        Matcher m = HLS.matcher(path);
        return m.matches() ? hls(m.group(1), m.group(2), m.group(3), query) : null;
    }

    Reply vdn(String path, Map<String, String> query, String client) throws IOException {
        if (!path.equals("/api/getLiveInfo.do") && !path.equals("/api/getCopyright.do")
                && !path.equals("/api/getVodInfo.do")) return null;
        if (!signed(query)) return Reply.json(refusal("request signature refused"));
        if (path.equals("/api/getVodInfo.do")) return Reply.json(vodInfo(query, client));
        JsonObject channels = s.json("player/channels.json");
        String id = channelId(channels.getAsJsonObject("channels"), query.getOrDefault("channel_id", ""));
        if (id == null) return Reply.json(refusal("unknown channel"));
        JsonObject channel = channels.getAsJsonObject("channels").getAsJsonObject(id);
        return Reply.json(path.equals("/api/getLiveInfo.do") ? liveInfo(id, channel, query, client)
                : copyright(channels, channel, query.getOrDefault("starttime", "")));
    }

    Reply drm(String path) {
        if (!path.equals("/udrm/udmGetLicense")) return null;
        JsonObject refused = new JsonObject();
        refused.addProperty("code", 403);
        refused.addProperty("reason", "no licence is granted by the stand-in licence server");
        return Reply.json(403, refused);
    }

    /** The signature of UrlParamBuilder: vc = md5(tsp + vn + key + uid), uid only when the request has one. */
    private boolean signed(Map<String, String> query) throws IOException {
        JsonObject vdn = s.json("player/vdn.json");
        String tsp = query.get("tsp"), vn = query.get("vn"), vc = query.get("vc");
        return tsp != null && vc != null && str(vdn, "vn").equals(vn)
                && vc.equals(md5(tsp + vn + str(vdn, "key") + query.getOrDefault("uid", "")));
    }

    /** The channel of a request's channel id, which may carry the SDK's channel prefix (pa://..., pp://...). */
    private static String channelId(JsonObject channels, String requested) {
        String found = null;
        for (String id : channels.keySet()) {
            if (requested.endsWith(id) && (found == null || id.length() > found.length())) found = id;
        }
        return found;
    }

    private JsonObject livePolicy() throws IOException {
        JsonObject policy = s.json("player/live-policy.json");
        JsonObject answer = new JsonObject();
        answer.add("bitrate_info", policy.get("bitrate_info"));
        answer.add("cdnbitrate_info", policy.get("cdnbitrate_info"));
        JsonArray channelInfo = new JsonArray();
        for (Map.Entry<String, JsonElement> e : s.json("player/channels.json").getAsJsonObject("channels").entrySet()) {
            JsonObject info = policy.getAsJsonObject("channel").deepCopy();
            info.addProperty("channel", e.getKey());
            info.addProperty("drm", str(e.getValue().getAsJsonObject(), "drm"));
            info.addProperty("lb", e.getValue().getAsJsonObject().get("lookback_hours").getAsInt() > 0 ? "1" : "0");
            channelInfo.add(info);
        }
        answer.add("channel_info", channelInfo);
        answer.add("player", new JsonObject());
        return answer;
    }

    /** Programmes of a fixed length around the current time; an empty EPG with code 1 for an unknown channel. */
    private JsonObject epg(String requested) throws IOException {
        JsonObject channels = s.json("player/channels.json").getAsJsonObject("channels");
        JsonObject epg = s.json("player/epg.json");
        JsonObject answer = new JsonObject();
        JsonArray programmes = new JsonArray();
        String id = channels.has(requested) ? requested : null;
        answer.addProperty("code", id == null ? 1 : 0);
        if (id != null) {
            long length = epg.get("programme_minutes").getAsLong() * 60;
            int before = epg.get("before").getAsInt(), after = epg.get("after").getAsInt();
            long current = now() / length * length;
            for (int i = -before; i <= after; i++) {
                long start = current + i * length;
                JsonObject p = new JsonObject();
                p.addProperty("seqId", String.valueOf(i + before));
                p.addProperty("matchkey", "");
                p.addProperty("programId", id + "-" + start);
                p.addProperty("title", String.format("%s programme %02d:%02d UTC",
                        str(channels.getAsJsonObject(id), "title"), start / 3600 % 24, start / 60 % 60));
                p.addProperty("channelId", id);
                p.addProperty("startTime", String.valueOf(start));
                p.addProperty("endTime", String.valueOf(start + length));
                for (String empty : new String[]{"eventType", "eventId", "bindVsetid", "bindVideoid", "bindMid", "bindVsetdesc"}) {
                    p.addProperty(empty, "");
                }
                p.addProperty("playLength", length);
                p.addProperty("firstPlayFlag", 0);
                programmes.add(p);
            }
        }
        answer.add("EPG", programmes);
        return answer;
    }

    private JsonObject liveInfo(String id, JsonObject channel, Map<String, String> query, String client) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ack", "yes");
        answer.addProperty("status", "1");
        for (String name : new String[]{"public", "play", "video_protect", "audio_protect", "tip_msg"}) {
            answer.addProperty(name, str(channel, name));
        }
        JsonObject hls = new JsonObject();
        hls.addProperty("hls1", s.url(PLAYER, "/hls/live/" + id + "/index.m3u8?contentid=" + id));
        hls.addProperty("hls4", s.url(PLAYER, "/hls/timeshift/" + id + "/index.m3u8?contentid=" + id));
        hls.addProperty("hls6", s.url(PLAYER, "/hls/audio/" + id + "/index.m3u8"));
        answer.add("hls_url", hls);
        JsonObject flv = new JsonObject();
        flv.addProperty("flv5", s.url(PLAYER, "/live/servertime"));
        answer.add("flv_url", flv);
        addCdnAndClient(answer, id, query, client);
        return answer;
    }

    /**
     * Copyright for a channel at a start time in seconds: the channel's play and public when it plays and the time
     * lies between its look-back window's start and now (plus a little slack); play "0", public "0" otherwise.
     */
    private JsonObject copyright(JsonObject channels, JsonObject channel, String starttime) {
        if (!starttime.matches("\\d{1,18}")) return refusal("bad starttime");
        long start = Long.parseLong(starttime), now = now();
        boolean inWindow = start <= now + channels.get("future_slack_seconds").getAsLong()
                && start >= now - channel.get("lookback_hours").getAsLong() * 3600;
        boolean plays = "1".equals(str(channel, "play"));
        JsonObject answer = new JsonObject();
        answer.addProperty("ack", "yes");
        answer.addProperty("status", "1");
        answer.addProperty("public", plays && inWindow ? str(channel, "public") : "0");
        answer.addProperty("play", plays && inWindow ? "1" : "0");
        answer.addProperty("video_protect", str(channel, "video_protect"));
        answer.addProperty("audio_protect", str(channel, "audio_protect"));
        answer.addProperty("tip_msg", !plays ? str(channel, "tip_msg")
                : inWindow ? "" : str(channels, "out_of_window_tip"));
        return answer;
    }

    private JsonObject vodInfo(Map<String, String> query, String client) throws IOException {
        String pid = query.getOrDefault("pid", "");
        JsonObject vod = s.json("player/vod.json").getAsJsonObject(pid);
        if (vod == null) return refusal("unknown video");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("ack", "yes");
        answer.addProperty("public", str(vod, "public"));
        answer.addProperty("video_protect", "0");
        answer.addProperty("audio_protect", "3");
        String master = s.url(PLAYER, "/hls/vod/" + pid + "/index.m3u8");
        answer.addProperty("hls_url", master);
        answer.addProperty("default_stream", str(vod, "default_stream"));
        JsonObject manifest = new JsonObject();
        manifest.addProperty("hls_audio_url", s.url(PLAYER, "/hls/audio/" + pid + "/index.m3u8"));
        manifest.addProperty("hls_enc2_url", master + "?contentid=" + pid);
        answer.add("manifest", manifest);
        JsonObject video = new JsonObject();
        video.addProperty("title", str(vod, "title"));
        answer.add("video", video);
        answer.addProperty("play_channel", "");
        answer.addProperty("auth", "");
        answer.addProperty("stime", String.valueOf(now()));
        addCdnAndClient(answer, pid, query, client);
        return answer;
    }

    private static void addCdnAndClient(JsonObject answer, String id, Map<String, String> query, String client) {
        JsonObject cdn = new JsonObject();
        cdn.addProperty("cdn_code", "standin");
        cdn.addProperty("cdn_name", "stand-in");
        answer.add("hls_cdn_info", cdn);
        JsonObject lc = new JsonObject();
        for (String name : new String[]{"isp_code", "city_code", "provice_code", "country_code"}) lc.addProperty(name, "");
        lc.addProperty("ip", client);
        answer.add("lc", lc);
        answer.addProperty("client_sid", md5(id + query.get("tsp") + query.getOrDefault("uid", "")));
    }

    private static JsonObject refusal(String why) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ack", "no");
        answer.addProperty("status", "0");
        answer.addProperty("tip_msg", why);
        return answer;
    }

    /**
     * Playlists: live, audio and time-shift media playlists of a known channel (time-shift from its begintimeabs);
     * a VOD master playlist per VOD id or video guid, with one variant per bandwidth; media playlists of those
     * variants, of a VOD's audio and of a guid's direct play_url.
     */
    private Reply hls(String kind, String id, String variant, Map<String, String> query) throws IOException {
        JsonObject hls = s.json("player/hls.json");
        boolean channel = s.json("player/channels.json").getAsJsonObject("channels").has(id);
        boolean vod = s.json("player/vod.json").has(id) || s.json("content/videos.json").has(id);
        int seconds = hls.get("segment_seconds").getAsInt();
        int live = hls.get("live_segments").getAsInt(), vodSegments = hls.get("vod_segments").getAsInt();
        switch (kind) {
            case "live":
                return variant == null && channel ? media(seconds, now() / seconds - live + 1, live, false) : null;
            case "timeshift":
                if (variant != null || !channel) return null;
                String begin = query.getOrDefault("begintimeabs", "");
                long from = begin.matches("\\d{1,15}") ? Long.parseLong(begin) / 1000 : now() - seconds * live;
                return media(seconds, from / seconds, live, false);
            case "audio":
                return variant != null ? null : channel ? media(seconds, now() / seconds - live + 1, live, false)
                        : vod ? media(seconds, 0, vodSegments, true) : null;
            case "direct":
                return variant == null && s.json("content/videos.json").has(id) ? media(seconds, 0, vodSegments, true) : null;
            default:
                if (!vod) return null;
                if (variant != null) {
                    for (JsonElement bandwidth : hls.getAsJsonArray("vod_variants")) {
                        if (bandwidth.getAsString().equals(variant)) return media(seconds, 0, vodSegments, true);
                    }
                    return null;
                }
                StringBuilder master = new StringBuilder("#EXTM3U\n");
                for (JsonElement bandwidth : hls.getAsJsonArray("vod_variants")) {
                    master.append("#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=").append(bandwidth.getAsLong()).append('\n')
                            .append(s.url(PLAYER, "/hls/vod/" + id + "/" + bandwidth.getAsLong() + "/index.m3u8")).append('\n');
                }
                return Reply.text(M3U8, master.toString());
        }
    }

    /** A media playlist of count segments of the given length from the given sequence number; VOD ones end. */
    private static Reply media(int seconds, long first, int count, boolean ends) {
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:").append(seconds)
                .append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (ends) m.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long i = first; i < first + count; i++) m.append("#EXTINF:").append(seconds).append(".0,\n").append(i).append(".ts\n");
        if (ends) m.append("#EXT-X-ENDLIST\n");
        return Reply.text(M3U8, m.toString());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
