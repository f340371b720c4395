package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the content server and the player servers that the app and its player SDK call, for the tests and
 * the start command. It answers the hosts mongol.cctv.com and vdn.apps.ixtato.cn ({@link ContentAnswers}) and
 * player.live.example, vdn.live.example and drm.live.example ({@link PlayerAnswers}): one JDK HTTP server on this
 * machine's loopback address, port from the system property {@code standin.port} (default 80), routing by the Host
 * header. {@code stubs/hosts}, given as {@code -Djdk.net.hosts.file}, points those names here. Each answer is
 * computed from the request and the data files under {@code stubs/server/data} (system property
 * {@code standin.data}); anything else is 404.
 */
public final class StandInServer {

    /** Where the running server is kept: the system properties, which every class loader of the JVM shares. */
    private static final String RUNNING = "standin.server";
    /** The grey-mode value served as {@code black} in appindex1.json instead of the data's, when set. */
    private static final String BLACK = "standin.black";

    private final HttpServer http;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server, or returns the one already running in this JVM. */
    public static synchronized StandInServer start() {
        Object running = System.getProperties().get(RUNNING);
        if (running instanceof HttpServer) return new StandInServer((HttpServer) running);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("standin.port", 80)), 0);
            Handler handler = new Handler(Paths.get(System.getProperty("standin.data", "stubs/server/data"))
                    .toAbsolutePath(), http);
            http.createContext("/", handler::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            System.getProperties().put(RUNNING, http);
            return new StandInServer(http);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void stop() {
        System.getProperties().remove(RUNNING, http);
        http.stop(0);
    }

    /** Grey mode: the {@code black} that appindex1.json carries from now on; null serves the data's value again. */
    public static void setBlack(String black) {
        if (black == null) System.clearProperty(BLACK);
        else System.setProperty(BLACK, black);
    }

    static String black(String fromData) {
        return System.getProperty(BLACK, fromData);
    }

    /** One answer: status, content type and body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement json) {
            return json(200, json);
        }

        static Reply text(String type, String text) {
            return new Reply(200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Routes each request by its Host header; shared helpers for the answers. */
    static final class Handler {
        final Path data;
        private final HttpServer http;
        private final ContentAnswers content = new ContentAnswers(this);
        private final PlayerAnswers player = new PlayerAnswers(this);

        Handler(Path data, HttpServer http) {
            this.data = data;
            this.http = http;
        }

        void handle(HttpExchange ex) throws IOException {
            Reply reply;
            try {
                ex.getRequestBody().readAllBytes();
                String host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
                String path = ex.getRequestURI().getRawPath();
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                String client = ex.getRemoteAddress().getAddress().getHostAddress();
                switch (host) {
                    case ContentAnswers.MONGOL: reply = content.mongol(path); break;
                    case ContentAnswers.VIDEO_INFO: reply = content.videoInfo(path, query); break;
                    case PlayerAnswers.PLAYER: reply = player.player(path, query); break;
                    case PlayerAnswers.VDN: reply = player.vdn(path, query, client); break;
                    case PlayerAnswers.DRM: reply = player.drm(path); break;
                    default: reply = null;
                }
            } catch (Exception e) {
                reply = new Reply(500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (reply == null) {
                reply = new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
            ex.close();
        }

        /** The query's parameters as sent, not decoded: the SDK appends its values (signature, uid) raw. */
        static Map<String, String> query(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null) return map;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            return map;
        }

        JsonObject json(String file) throws IOException {
            return JsonParser.parseString(Files.readString(data.resolve(file))).getAsJsonObject();
        }

        /** A file of a data folder, or null (404) when there is none or the path leaves the folder. */
        Reply file(String folder, String path) throws IOException {
            Path root = data.resolve(folder).normalize();
            Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) return null;
            String name = file.getFileName().toString();
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".html") ? "text/html; charset=utf-8"
                    : name.endsWith(".json") ? "application/json; charset=utf-8"
                    : "application/octet-stream";
            return new Reply(200, type, Files.readAllBytes(file));
        }

        /** An absolute URL on one of the stand-in's hosts, with this server's port. */
        String url(String host, String path) {
            int port = http.getAddress().getPort();
            return "http://" + host + (port == 80 ? "" : ":" + port) + path;
        }

        static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        static String str(JsonObject o, String name) {
            JsonElement e = o.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }
}
