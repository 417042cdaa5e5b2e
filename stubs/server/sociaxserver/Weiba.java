// The forum (weiba) calls of the stand-in server: boards (seeded), who follows which, posts,
// comments and replies, favorites. Answers are built from that state and the caller.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class Weiba {
    private Weiba() {
    }

    static void register(StubServer s) {
        s.on("Weiba/get_weibas", call -> boards(s, call, b -> true));
        s.on("Weiba/search_weiba", call -> boards(s, call,
                b -> b.get("weiba_name").getAsString().contains(call.get("keyword", ""))));

        // Board id 0 stands for every board (the all-posts tab).
        s.on("Weiba/get_posts", call -> posts(s, call,
                p -> call.getInt("id", 0) == 0 || p.get("weiba_id").getAsInt() == call.getInt("id", 0)));
        s.on("Weiba/search_post", call -> posts(s, call, p -> p.get("title").getAsString().contains(call.get("keyword", ""))
                || p.get("content").getAsString().contains(call.get("keyword", ""))));
        s.on("Weiba/following_posts", call -> posts(s, call,
                p -> follows(s, call.uid(), p.get("weiba_id").getAsInt())));
        s.on("Weiba/posteds", call -> posts(s, call, p -> p.get("uid").getAsInt() == call.uid()));
        s.on("Weiba/commenteds", call -> posts(s, call, p -> {
            for (JsonObject c : s.rows("weiba_comments")) {
                if (c.get("post_id").getAsInt() == p.get("post_id").getAsInt() && c.get("uid").getAsInt() == call.uid()) {
                    return true;
                }
            }
            return false;
        }));
        s.on("Weiba/favorite_list", call -> posts(s, call,
                p -> favorite(s, call.uid(), p.get("post_id").getAsInt()) != null));

        s.on("Weiba/post_detail", call -> {
            JsonObject post = s.find("weiba_posts", "post_id", String.valueOf(call.getInt("id", 0)));
            return post == null ? "null" : post(s, post, call.uid()).toString();
        });
        s.on("Weiba/comment_list", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : call.page(comments(s, call.getInt("id", 0)))) {
                out.add(comment(s, c));
            }
            return out.toString();
        });

        // Following a board is "create", leaving it "destroy".
        s.on("Weiba/create", call -> {
            int id = call.getInt("id", 0);
            if (s.find("weibas", "weiba_id", String.valueOf(id)) == null) {
                return "0";
            }
            s.add("weiba_follows", call.uid(), "weiba_id", id);
            return "1";
        });
        s.on("Weiba/destroy", call -> s.remove("weiba_follows", call.uid(), "weiba_id", call.getInt("id", 0)) ? "1" : "0");

        // A board with post_permission 1 takes posts from its followers only.
        s.on("Weiba/create_post", call -> {
            int id = call.getInt("id", 0);
            JsonObject board = s.find("weibas", "weiba_id", String.valueOf(id));
            String title = call.get("title");
            String content = call.get("content");
            if (board == null || title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()
                    || (board.get("post_permission").getAsInt() != 0 && !follows(s, call.uid(), id))) {
                return "0";
            }
            JsonObject post = new JsonObject();
            post.addProperty("post_id", s.nextId("weiba_posts", "post_id"));
            post.addProperty("weiba_id", id);
            post.addProperty("uid", call.uid());
            post.addProperty("title", title);
            post.addProperty("content", content);
            post.addProperty("post_time", System.currentTimeMillis() / 1000);
            post.addProperty("top", 0);
            post.addProperty("digest", 0);
            s.table("weiba_posts").add(post);
            return "1";
        });

        s.on("Weiba/comment_post", call -> addComment(s, call, call.getInt("id", 0), 0));
        s.on("Weiba/reply_comment", call -> {
            JsonObject target = s.find("weiba_comments", "comment_id", String.valueOf(call.getInt("id", 0)));
            return target == null ? "0"
                    : addComment(s, call, target.get("post_id").getAsInt(), target.get("comment_id").getAsInt());
        });

        s.on("Weiba/post_favorite", call -> {
            int id = call.getInt("id", 0);
            if (s.find("weiba_posts", "post_id", String.valueOf(id)) == null) {
                return "0";
            }
            s.add("weiba_favorites", call.uid(), "post_id", id);
            return "1";
        });
        s.on("Weiba/post_unfavorite",
                call -> s.remove("weiba_favorites", call.uid(), "post_id", call.getInt("id", 0)) ? "1" : "0");
    }

    private static boolean follows(StubServer s, int uid, int weibaId) {
        return s.find("weiba_follows", uid, "weiba_id", weibaId) != null;
    }

    private static JsonObject favorite(StubServer s, int uid, int postId) {
        return s.find("weiba_favorites", uid, "post_id", postId);
    }

    private static String boards(StubServer s, StubServer.Call call, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : s.rows("weibas")) {
            if (which.test(b)) {
                found.add(b);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : call.page(found)) {
            JsonObject o = new JsonObject();
            o.add("weiba_id", b.get("weiba_id"));
            o.add("weiba_name", b.get("weiba_name"));
            o.add("post_permission", b.get("post_permission"));
            o.addProperty("follow_state", follows(s, call.uid(), b.get("weiba_id").getAsInt()) ? 1 : 0);
            out.add(o);
        }
        return out.toString();
    }

    /** Posts, the newest first. */
    private static String posts(StubServer s, StubServer.Call call, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.rows("weiba_posts")) {
            if (which.test(p)) {
                found.add(0, p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : call.page(found)) {
            out.add(post(s, p, call.uid()));
        }
        return out.toString();
    }

    private static JsonObject post(StubServer s, JsonObject p, int uid) {
        int id = p.get("post_id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("post_id", id);
        o.add("weiba_id", p.get("weiba_id"));
        o.add("title", p.get("title"));
        o.add("content", p.get("content"));
        o.add("top", p.get("top"));
        o.add("digest", p.get("digest"));
        o.add("post_time", p.get("post_time"));
        o.addProperty("reply_count", comments(s, id).size());
        o.addProperty("favorite", favorite(s, uid, id) == null ? 0 : 1);
        o.add("user", Weibo.user(s, p.get("uid").getAsInt()));
        return o;
    }

    /** The comments of a post, in the order they came (floor 1 first). */
    private static List<JsonObject> comments(StubServer s, int postId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("weiba_comments")) {
            if (c.get("post_id").getAsInt() == postId) {
                out.add(c);
            }
        }
        return out;
    }

    /** A weibo comment's keys, but ctime in seconds as the post's, and the floor. */
    private static JsonObject comment(StubServer s, JsonObject c) {
        JsonObject o = Weibo.comment(s, c);
        o.addProperty("ctime", c.get("ctime").getAsString());
        o.addProperty("floor", comments(s, c.get("post_id").getAsInt()).indexOf(c) + 1);
        return o;
    }

    private static String addComment(StubServer s, StubServer.Call call, int postId, int toCommentId) {
        String content = call.get("content");
        if (s.find("weiba_posts", "post_id", String.valueOf(postId)) == null || content == null
                || content.trim().isEmpty()) {
            return "0";
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", s.nextId("weiba_comments", "comment_id"));
        c.addProperty("post_id", postId);
        c.addProperty("uid", call.uid());
        c.addProperty("to_comment_id", toCommentId);
        c.addProperty("content", content);
        c.addProperty("ctime", System.currentTimeMillis() / 1000);
        s.table("weiba_comments").add(c);
        return "1";
    }
}
