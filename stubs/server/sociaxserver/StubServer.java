// Stand-in for the app's HTTP server (index.php?app=api&mod=M&act=A): a small working replacement
// written from the app's own calls. Its state lives in memory, seeded from stubs/seed.json; every
// answer is computed from that state and the request.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {
    /** One call: the request's parameters and the user its token pair names (null if none). */
    public static final class Call {
        public final Map<String, String> params;
        public final JsonObject user;
        public final byte[] body;

        Call(Map<String, String> params, JsonObject user, byte[] body) {
            this.params = params;
            this.user = user;
            this.body = body;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int fallback) {
            String v = params.get(name);
            try {
                return v == null ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String get(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        public int uid() {
            return user.get("uid").getAsInt();
        }

        /** The page asked for (page from 1, count rows, 20 when not given). */
        public List<JsonObject> page(List<JsonObject> all) {
            int count = Math.max(1, getInt("count", 20));
            int from = (Math.max(1, getInt("page", 1)) - 1) * count;
            return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + count));
        }

        /** Keeps the rows with an id below max_id and above since_id, at most count of them. */
        public List<JsonObject> window(List<JsonObject> newestFirst, String idField, int count) {
            int maxId = getInt("max_id", 0);
            int sinceId = getInt("since_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst) {
                int id = o.get(idField).getAsInt();
                if ((maxId == 0 || id < maxId) && id > sinceId && out.size() < count) {
                    out.add(o);
                }
            }
            return out;
        }
    }

    /** Answers one mod/act; returns the body (JSON text, or a plain value as the app reads it). */
    public interface Action {
        String answer(Call call);
    }

    public final JsonObject state;
    /** Files handed back by the path of their URL (the pictures sent with weibos). */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private HttpServer http;

    public StubServer() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath()), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        }
        Weiba.register(this);
        Channels.register(this);
        Checkins.register(this);
        AppCenter.register(this);
        People.register(this);
        Weibo.register(this);
        Questions.register(this);
        Accounts.register(this);
        Messages.register(this);
        Groups.register(this);
        Publish.register(this);
    }

    private static String seedPath() {
        return Files.exists(Paths.get("stubs/seed.json")) ? "stubs/seed.json" : "../stubs/seed.json";
    }

    /** Registers an action that needs the token pair of a logged-in user. */
    public void on(String modAct, Action action) {
        actions.put(modAct, action);
    }

    /** Registers an action that anyone may call (logging in, registering). */
    public void onOpen(String modAct, Action action) {
        actions.put(modAct, action);
        open.add(modAct);
    }

    /** Starts listening on 127.0.0.1; port 0 takes any free port. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Opens a session for the user and returns its token pair. */
    public synchronized String[] login(JsonObject user) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String secret = Long.toHexString(Double.doubleToLongBits(Math.random()));
        sessions.put(token + ":" + secret, user);
        return new String[] {token, secret};
    }

    public JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The rows of the table, in their order. */
    public List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The user's row (its "uid") of the table whose field equals the value, or null. */
    public JsonObject find(String table, int uid, String field, Object value) {
        for (JsonObject row : rows(table)) {
            if (row.get("uid").getAsInt() == uid && value != null && row.get(field).getAsString().equals(value.toString())) {
                return row;
            }
        }
        return null;
    }

    /** Adds the user's row {uid, field: value} unless find finds one; true when added. */
    public boolean add(String table, int uid, String field, Object value) {
        if (find(table, uid, field, value) != null) {
            return false;
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        if (value instanceof Number) {
            row.addProperty(field, (Number) value);
        } else {
            row.addProperty(field, value.toString());
        }
        table(table).add(row);
        return true;
    }

    /** Removes the user's row that find finds; true when there was one. */
    public boolean remove(String table, int uid, String field, Object value) {
        JsonObject row = find(table, uid, field, value);
        return row != null && table(table).remove(row);
    }

    /** How many rows of the table have the field equal to the value. */
    public int count(String table, String field, int value) {
        int n = 0;
        for (JsonObject o : rows(table)) {
            if (o.has(field) && o.get(field).getAsInt() == value) {
                n++;
            }
        }
        return n;
    }

    /** Whether the array of ints holds the value. */
    public static boolean contains(JsonArray ints, int value) {
        for (JsonElement e : ints) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the file to be handed back by the path; returns its URL. */
    public String serve(String path, byte[] bytes) {
        files.put(path, bytes);
        return "http://127.0.0.1:" + port() + path;
    }

    /** The next id of a table: one more than the largest "id" field in it. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    public static String error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        String answer;
        byte[] file;
        synchronized (this) {
            file = files.get(exchange.getRequestURI().getPath());
            String key = params.get("mod") + "/" + params.get("act");
            Action action = actions.get(key);
            JsonObject user = sessions.get(params.get("oauth_token") + ":" + params.get("oauth_token_secret"));
            if (action == null) {
                answer = error(404, "没有这个接口: " + key);
            } else if (user == null && !open.contains(key)) {
                answer = error(401, "请先登录");
            } else {
                answer = action.answer(new Call(params, user, body));
            }
        }
        byte[] out = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
