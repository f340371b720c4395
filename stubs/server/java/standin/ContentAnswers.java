/*
 * mongol tries the two fixed index paths first, then the numbered-list pattern, then the
 * Cyrillic-list pattern, and last a static file under content/www; videoInfo answers only
 * getHttpVideoInfo.do. Each request rereads the JSON data files, so edits to them show on the next
 * call. A null return becomes a 404 in the handler. A guid named in home, a category or a Cyrillic
 * list but absent from videos.json throws in videoList, which the handler turns into a 500. Every
 * image and page URL is built on the mongol host with the server's own port.
 */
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

import static standin.StandInServer.Handler.str;

/**
 * The stand-in's answers for the app's content hosts, from data/content: home page, categories, a category's
 * videos, the Cyrillic lists, banner pages, images, and the guid-to-stream lookup.
 */
final class ContentAnswers {
    static final String MONGOL = "mongol.cctv.com";
    static final String VIDEO_INFO = "vdn.apps.ixtato.cn";

    private static final Pattern MID = Pattern.compile("/contantroot/app/(\\d+)\\.json");
    private static final Pattern CYRILLIC = Pattern.compile("/cyrillic/([\\w-]+)\\.json");

    private final Handler s;

    ContentAnswers(Handler s) {
        this.s = s;
    }

    Reply mongol(String path) throws IOException {
        JsonObject videos = s.json("content/videos.json");
        if (path.equals("/appindex1.json")) return Reply.json(home(videos));
        if (path.equals("/appindex2.json")) {
            JsonArray categories = new JsonArray();
            for (JsonElement e : s.json("content/categories.json").getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject(), category = new JsonObject();
                category.addProperty("pname", str(c, "pname"));
                category.addProperty("ppic", pic(str(c, "ppic")));
                JsonArray ml = new JsonArray();
                for (JsonElement m : c.getAsJsonArray("ml")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("mid", m.getAsJsonObject().get("mid").getAsLong());
                    item.addProperty("mname", str(m.getAsJsonObject(), "mname"));
                    item.addProperty("mpic", pic(str(m.getAsJsonObject(), "mpic")));
                    ml.add(item);
                }
                category.add("ml", ml);
                categories.add(category);
            }
            return Reply.json(base("obj2", categories));
        }
        Matcher m = MID.matcher(path);
        if (m.matches()) {
            for (JsonElement c : s.json("content/categories.json").getAsJsonArray("categories")) {
                for (JsonElement item : c.getAsJsonObject().getAsJsonArray("ml")) {
                    JsonObject o = item.getAsJsonObject();
                    // A list item without videos is a mid that the server has no list for.
                    if (o.get("mid").getAsString().equals(m.group(1)) && o.has("videos")) {
                        return Reply.json(base("obj3", videoList(videos, o.getAsJsonArray("videos"))));
                    }
                }
            }
            return null;
        }
        m = CYRILLIC.matcher(path);
        if (m.matches()) {
            JsonObject list = s.json("content/cyrillic.json").getAsJsonObject(m.group(1));
            return list == null ? null : Reply.json(base("obj0", videoList(videos, list.getAsJsonArray("videos"))));
        }
        return s.file("content/www", path);
    }

    /** getHttpVideoInfo.do?pid=guid: the stream of a video of the data; ack "no" for a guid it doesn't have. */
    Reply videoInfo(String path, Map<String, String> query) throws IOException {
        if (!path.equals("/api/getHttpVideoInfo.do")) return null;
        String guid = query.getOrDefault("pid", "");
        JsonObject answer = new JsonObject();
        if (s.json("content/videos.json").has(guid)) {
            answer.addProperty("ack", "yes");
            answer.addProperty("hls_url", s.url(PlayerAnswers.PLAYER, "/hls/vod/" + guid + "/index.m3u8"));
        } else {
            answer.addProperty("ack", "no");
            answer.addProperty("hls_url", "");
        }
        return Reply.json(answer);
    }

    private JsonObject home(JsonObject videos) throws IOException {
        JsonObject home = s.json("content/home.json");
        JsonObject answer = base("obj0", new JsonArray());
        answer.addProperty("msg", str(home, "msg"));
        for (JsonElement e : home.getAsJsonArray("banner")) {
            JsonObject b = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("app_title", str(b, "title"));
            item.addProperty("app_pic", pic(str(b, "pic")));
            item.addProperty("app_url", s.url(MONGOL, "/" + str(b, "page")));
            answer.getAsJsonArray("obj0").add(item);
        }
        answer.add("obj1", videoList(videos, home.getAsJsonArray("videos")));
        JsonArray live = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("live")) {
            JsonObject l = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("app_title", str(l, "title"));
            item.addProperty("app_pic", pic(str(l, "pic")));
            item.addProperty("live_channel", str(l, "channel"));
            live.add(item);
        }
        answer.add("obj2", live);
        JsonObject lists = s.json("content/cyrillic.json");
        JsonArray cyrillic = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("cyrillic")) {
            JsonObject list = lists.getAsJsonObject(e.getAsString()), item = new JsonObject();
            item.addProperty("app_title", str(list, "title"));
            item.addProperty("app_pic", pic(str(list, "pic")));
            item.addProperty("app_url", s.url(MONGOL, "/cyrillic/" + e.getAsString() + ".json"));
            cyrillic.add(item);
        }
        answer.add("obj3", cyrillic);
        answer.addProperty("black", StandInServer.black(str(home, "black")));
        return answer;
    }

    /** The videos of the given guids as the app's list items; those marked direct carry their own play_url. */
    private JsonArray videoList(JsonObject videos, JsonArray guids) {
        JsonArray list = new JsonArray();
        for (JsonElement g : guids) {
            String guid = g.getAsString();
            JsonObject v = videos.getAsJsonObject(guid), item = new JsonObject();
            if (v == null) throw new IllegalStateException("data: no video " + guid + " in content/videos.json");
            item.addProperty("app_guid", guid);
            item.addProperty("app_title", str(v, "title"));
            item.addProperty("app_pic", pic(str(v, "pic")));
            item.addProperty("app_url", s.url(MONGOL, "/share/" + guid + ".html"));
            if (v.has("direct") && v.get("direct").getAsBoolean()) {
                item.addProperty("play_url", s.url(PlayerAnswers.PLAYER, "/hls/direct/" + guid + "/index.m3u8"));
            }
            list.add(item);
        }
        return list;
    }

    private String pic(String file) {
        return s.url(MONGOL, "/" + file);
    }

    private static JsonObject base(String name, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", "0");
        o.addProperty("msg", "");
        o.addProperty("body", "ok");
        o.add(name, list);
        return o;
    }
}
