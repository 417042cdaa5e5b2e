// The group calls of the stand-in server: the caller's groups, a group's posts, the posts that
// @mention the caller, the comments on the caller's posts, the members, and a new post.
// State: "groups" (group_id, name, members: [uid], weibos: [weibo_id, uid, content, ctime in
// seconds, from, type, attach, photo_data, comments: [comment_id, uid, content, ctime]]); a post's
// photo is also kept in s.files and handed back by the URL in its attach. A call names
// its group by "group_id"; 0 or none is the caller's first group. Only members see a group.
// Post ids start at 101, above the weibos', so the weibo page a post opens shows no other weibo.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Groups {
    private Groups() {
    }

    static void register(StubServer s) {
        s.on("Group/group_list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (member(g, call.uid())) {
                    JsonObject o = new JsonObject();
                    o.add("group_id", g.get("group_id"));
                    o.add("name", g.get("name"));
                    out.add(o);
                }
            }
            return out.toString();
        });

        // Posts, the newest first: count (20), max_id (older than), since_id (newer than).
        s.on("Group/weibos", call -> posts(s, call, false));
        s.on("Group/mentions", call -> posts(s, call, true));

        // The comments by others on the caller's posts in the group, the newest first.
        s.on("Group/comments", call -> {
            JsonObject g = group(s, call);
            if (g == null) {
                return notMember();
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject w : weibos(g)) {
                if (w.get("uid").getAsInt() == call.uid() && w.has("comments")) {
                    for (JsonElement c : w.getAsJsonArray("comments")) {
                        if (c.getAsJsonObject().get("uid").getAsInt() != call.uid()) {
                            found.add(c.getAsJsonObject());
                        }
                    }
                }
            }
            found.sort((a, b) -> b.get("comment_id").getAsInt() - a.get("comment_id").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject c : call.window(found, "comment_id", call.getInt("count", 20))) {
                out.add(Weibo.comment(s, c));
            }
            return out.toString();
        });

        // The members in the group's order, "count" of them after the member "max_id".
        s.on("Group/members", call -> {
            JsonObject g = group(s, call);
            if (g == null) {
                return notMember();
            }
            List<Integer> uids = new ArrayList<>();
            for (JsonElement m : g.getAsJsonArray("members")) {
                uids.add(m.getAsInt());
            }
            return People.list(s, call, uids);
        });

        // A new post: text (at most 140) and an optional photo (base64 "photo", file "name");
        // answers its id.
        s.on("Group/post", call -> {
            JsonObject g = group(s, call);
            if (g == null) {
                return notMember();
            }
            String content = call.get("content", "").trim();
            String photo = call.get("photo");
            String refused = Publish.refused(content, photo == null ? "内容不能为空" : null);
            if (refused != null) {
                return refused;
            }
            int id = 0;
            for (JsonElement e : s.table("groups")) {
                for (JsonObject w : weibos(e.getAsJsonObject())) {
                    id = Math.max(id, w.get("weibo_id").getAsInt());
                }
            }
            JsonObject w = new JsonObject();
            w.addProperty("weibo_id", ++id);
            w.addProperty("uid", call.uid());
            w.addProperty("content", content);
            w.addProperty("ctime", System.currentTimeMillis() / 1000);
            w.addProperty("from", 2);
            w.addProperty("type", "post");
            if (photo != null) {
                byte[] bytes;
                try {
                    bytes = Base64.getDecoder().decode(photo);
                } catch (IllegalArgumentException e) {
                    return StubServer.error(400, "图片格式不对");
                }
                String name = call.get("name") == null ? id + ".jpg" : call.get("name");
                String url = s.serve("/data/group/" + g.get("group_id").getAsInt() + "/" + id + "_" + name, bytes);
                w.addProperty("type", "postimage");
                w.add("attach", Publish.attach(name, url));
                w.addProperty("photo_data", photo);
            }
            if (!g.has("weibos")) {
                g.add("weibos", new JsonArray());
            }
            g.getAsJsonArray("weibos").add(w);
            return String.valueOf(id);
        });
    }

    private static boolean member(JsonObject g, int uid) {
        return StubServer.contains(g.getAsJsonArray("members"), uid);
    }

    /** The group the call names (none: the caller's first), if the caller is in it; else null. */
    private static JsonObject group(StubServer s, StubServer.Call call) {
        int id = call.getInt("group_id", 0);
        for (JsonElement e : s.table("groups")) {
            JsonObject g = e.getAsJsonObject();
            if ((id == 0 || g.get("group_id").getAsInt() == id) && member(g, call.uid())) {
                return g;
            }
        }
        return null;
    }

    private static String notMember() {
        return StubServer.error(403, "你不是这个群组的成员");
    }

    private static List<JsonObject> weibos(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        if (g.has("weibos")) {
            for (JsonElement e : g.getAsJsonArray("weibos")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The group's posts (only those that @mention the caller), the newest first, one page. */
    private static String posts(StubServer s, StubServer.Call call, boolean mentions) {
        JsonObject g = group(s, call);
        if (g == null) {
            return notMember();
        }
        String at = "@" + call.user.get("uname").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : weibos(g)) {
            if (!mentions || w.get("content").getAsString().contains(at)) {
                found.add(w);
            }
        }
        found.sort((a, b) -> b.get("weibo_id").getAsInt() - a.get("weibo_id").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject w : call.window(found, "weibo_id", call.getInt("count", 20))) {
            JsonObject o = Weibo.basic(s, w);
            o.addProperty("comment_count", w.has("comments") ? w.getAsJsonArray("comments").size() : 0);
            for (String zero : new String[] {"transpond_count", "digg_count", "is_digg", "is_del", "favorited", "transpond_id"}) {
                o.addProperty(zero, 0);
            }
            out.add(o);
        }
        return out.toString();
    }
}
