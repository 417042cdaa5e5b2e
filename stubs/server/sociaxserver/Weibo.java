// The weibo (status) calls of the stand-in server: timelines, @me, a weibo's comments, comments on
// mine and by me, digg, favorites, delete, search, topic follows and the system notices.
// State: "weibos" (weibo_id, uid, content, ctime in seconds, from, type, transpond_id, attach,
// is_del), "weibo_comments" (comment_id, weibo_id, uid, content, ctime), "weibo_diggs" and
// "weibo_favorites" (uid, weibo_id), "user_follows" (uid follows fuid), "topic_follows" (uid,
// topic), "notices" (notice_id, uid, title, content, ctime). Answers are built from that state
// and the caller.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class Weibo {
    private Weibo() {
    }

    static void register(StubServer s) {
        // Lists of weibos, the newest first; count (20), max_id (older than) and since_id
        // (newer than) page them.
        s.on("WeiboStatuses/friends_timeline", call -> weibos(s, call,
                w -> w.get("uid").getAsInt() == call.uid() || follows(s, call.uid(), w.get("uid").getAsInt())));
        s.on("WeiboStatuses/user_timeline", call -> weibos(s, call,
                w -> w.get("uid").getAsInt() == call.getInt("user_id", call.uid())));
        s.on("WeiboStatuses/mentions", call -> weibos(s, call,
                w -> w.get("content").getAsString().contains("@" + call.user.get("uname").getAsString())));
        s.on("WeiboStatuses/favorite_feed", call -> weibos(s, call,
                w -> favorite(s, call.uid(), w.get("weibo_id").getAsInt()) != null));
        // A search pages by page (from 1) instead of by id.
        s.on("WeiboStatuses/search", call -> {
            String key = call.get("keyword", "");
            JsonArray out = new JsonArray();
            for (JsonObject w : call.page(select(s, w -> w.get("content").getAsString().contains(key)))) {
                out.add(weibo(s, w, call.uid()));
            }
            return out.toString();
        });

        s.on("WeiboStatuses/show", call -> {
            JsonObject w = live(s, call.getInt("id", 0));
            return w == null ? StubServer.error(404, "微博不存在") : weibo(s, w, call.uid()).toString();
        });
        s.on("WeiboStatuses/destroy", call -> {
            JsonObject w = live(s, call.getInt("id", 0));
            if (w == null) {
                return StubServer.error(404, "微博不存在");
            }
            if (w.get("uid").getAsInt() != call.uid()) {
                return StubServer.error(403, "只能删除自己的微博");
            }
            w.addProperty("is_del", 1);
            return "1";
        });
        // "1" when the caller's digg is new, "0" when it was there already.
        s.on("WeiboStatuses/digg", call -> {
            int id = call.getInt("id", 0);
            if (live(s, id) == null) {
                return StubServer.error(404, "微博不存在");
            }
            return s.add("weibo_diggs", call.uid(), "weibo_id", id) ? "1" : "0";
        });
        s.on("WeiboStatuses/favorite_create", call -> {
            int id = call.getInt("source_id", 0);
            if (live(s, id) == null) {
                return StubServer.error(404, "微博不存在");
            }
            return s.add("weibo_favorites", call.uid(), "weibo_id", id) ? "1" : "0";
        });
        s.on("WeiboStatuses/favorite_destroy",
                call -> s.remove("weibo_favorites", call.uid(), "weibo_id", call.getInt("source_id", 0)) ? "1" : "0");

        // A comment goes by its writer or by the owner of its weibo.
        s.on("WeiboStatuses/comment_destroy", call -> {
            JsonObject c = s.find("weibo_comments", "comment_id", String.valueOf(call.getInt("id", 0)));
            if (c == null) {
                return StubServer.error(404, "评论不存在");
            }
            JsonObject w = s.find("weibos", "weibo_id", c.get("weibo_id").getAsString());
            if (c.get("uid").getAsInt() != call.uid() && (w == null || w.get("uid").getAsInt() != call.uid())) {
                return StubServer.error(403, "不能删除这条评论");
            }
            s.table("weibo_comments").remove(c);
            return "1";
        });

        // Comments, the newest first, paged like the weibos by comment id.
        s.on("WeiboStatuses/comments", call -> comments(s, call,
                c -> c.get("weibo_id").getAsInt() == call.getInt("id", 0)));
        s.on("WeiboStatuses/comments_to_me", call -> comments(s, call, c -> {
            JsonObject w = live(s, c.get("weibo_id").getAsInt());
            return w != null && w.get("uid").getAsInt() == call.uid() && c.get("uid").getAsInt() != call.uid();
        }));
        s.on("WeiboStatuses/comments_by_me", call -> comments(s, call, c -> c.get("uid").getAsInt() == call.uid()));

        // Topics: isFollowTopic answers 1 or 0, the others what the follow state is now.
        s.on("Friendships/isFollowTopic",
                call -> s.find("topic_follows", call.uid(), "topic", call.get("topic")) == null ? "0" : "1");
        s.on("Friendships/followTopic", call -> {
            String topic = call.get("topic");
            if (topic == null || topic.trim().isEmpty()) {
                return StubServer.error(400, "话题不能为空");
            }
            s.add("topic_follows", call.uid(), "topic", topic);
            return followed("havefollow");
        });
        s.on("Friendships/unfollowTopic", call -> {
            s.remove("topic_follows", call.uid(), "topic", call.get("topic"));
            return followed("unfollow");
        });

        // The caller's system notices, the newest first, in the keys of a comment.
        s.on("Notify/get_system_notify", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : s.rows("notices")) {
                if (n.get("uid").getAsInt() == call.uid()) {
                    found.add(0, n);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject n : found) {
                JsonObject o = new JsonObject();
                o.add("comment_id", n.get("notice_id"));
                o.addProperty("uid", 0);
                o.add("uname", n.get("title"));
                o.add("content", n.get("content"));
                o.addProperty("ctime", time(n.get("ctime").getAsLong()));
                o.add("timestamp", n.get("ctime"));
                out.add(o);
            }
            return out.toString();
        });
    }

    /** A weibo that isn't deleted, or null. */
    static JsonObject live(StubServer s, int id) {
        JsonObject w = s.find("weibos", "weibo_id", String.valueOf(id));
        return w == null || deleted(w) ? null : w;
    }

    /** Whether the weibo row is deleted. */
    static boolean deleted(JsonObject w) {
        return w.has("is_del") && w.get("is_del").getAsInt() == 1;
    }

    private static boolean follows(StubServer s, int uid, int fuid) {
        return s.find("user_follows", uid, "fuid", fuid) != null;
    }

    private static JsonObject mark(StubServer s, String table, int uid, int weiboId) {
        return s.find(table, uid, "weibo_id", weiboId);
    }

    private static JsonObject favorite(StubServer s, int uid, int weiboId) {
        return mark(s, "weibo_favorites", uid, weiboId);
    }

    private static String followed(String state) {
        JsonObject o = new JsonObject();
        o.addProperty("is_followed", state);
        return o.toString();
    }

    /** The live weibos that match, the newest first. */
    private static List<JsonObject> select(StubServer s, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : s.rows("weibos")) {
            if (!deleted(w) && which.test(w)) {
                found.add(w);
            }
        }
        found.sort((a, b) -> b.get("weibo_id").getAsInt() - a.get("weibo_id").getAsInt());
        return found;
    }

    private static String weibos(StubServer s, StubServer.Call call, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject w : call.window(select(s, which), "weibo_id", Math.max(1, call.getInt("count", 20)))) {
            out.add(weibo(s, w, call.uid()));
        }
        return out.toString();
    }

    /** A weibo in the keys of model.WeiboItem, as the caller sees it. */
    static JsonObject weibo(StubServer s, JsonObject w, int caller) {
        int id = w.get("weibo_id").getAsInt();
        JsonObject o = basic(s, w);
        o.addProperty("comment_count", s.count("weibo_comments", "weibo_id", id));
        o.addProperty("transpond_count",
                select(s, r -> r.has("transpond_id") && r.get("transpond_id").getAsInt() == id).size());
        o.addProperty("digg_count", s.count("weibo_diggs", "weibo_id", id));
        o.addProperty("is_digg", mark(s, "weibo_diggs", caller, id) == null ? 0 : 1);
        o.addProperty("is_del", w.has("is_del") ? w.get("is_del").getAsInt() : 0);
        o.addProperty("favorited", favorite(s, caller, id) == null ? 0 : 1);
        int transpondId = w.has("transpond_id") ? w.get("transpond_id").getAsInt() : 0;
        o.addProperty("transpond_id", transpondId);
        if (transpondId > 0) {
            JsonObject original = s.find("weibos", "weibo_id", String.valueOf(transpondId));
            if (original != null) {
                o.add("transpond", weibo(s, original, caller));
            }
        }
        return o;
    }

    /** A weibo's own keys of model.WeiboItem and its writer's, without the counts and marks. */
    static JsonObject basic(StubServer s, JsonObject w) {
        JsonObject user = user(s, w.get("uid").getAsInt());
        JsonObject o = new JsonObject();
        o.add("weibo_id", w.get("weibo_id"));
        o.add("uid", w.get("uid"));
        o.add("uname", user.get("uname"));
        o.add("userface", user.get("face"));
        o.add("content", w.get("content"));
        o.addProperty("ctime", time(w.get("ctime").getAsLong()));
        o.addProperty("timestamp", w.get("ctime").getAsString());
        o.addProperty("from", w.has("from") ? w.get("from").getAsInt() : 0);
        o.addProperty("type", w.has("type") ? w.get("type").getAsString() : "post");
        if (w.has("attach")) {
            o.add("attach", w.get("attach"));
        }
        return o;
    }

    private static String comments(StubServer s, StubServer.Call call, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : s.rows("weibo_comments")) {
            if (which.test(c)) {
                found.add(c);
            }
        }
        found.sort((a, b) -> b.get("comment_id").getAsInt() - a.get("comment_id").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject c : call.window(found, "comment_id", Math.max(1, call.getInt("count", 20)))) {
            out.add(comment(s, c));
        }
        return out.toString();
    }

    /** A comment in the keys of model.Comment. */
    static JsonObject comment(StubServer s, JsonObject c) {
        JsonObject user = user(s, c.get("uid").getAsInt());
        JsonObject o = new JsonObject();
        o.add("comment_id", c.get("comment_id"));
        o.add("uid", c.get("uid"));
        o.add("uname", user.get("uname"));
        o.add("userface", user.get("face"));
        o.add("content", c.get("content"));
        o.addProperty("ctime", time(c.get("ctime").getAsLong()));
        o.add("timestamp", c.get("ctime"));
        return o;
    }

    /** A user's uid, uname and face ("" when none). */
    static JsonObject user(StubServer s, int uid) {
        JsonObject u = s.find("users", "uid", String.valueOf(uid));
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("uname", u == null ? "" : u.get("uname").getAsString());
        o.addProperty("face", u != null && u.has("face") ? u.get("face").getAsString() : "");
        return o;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
