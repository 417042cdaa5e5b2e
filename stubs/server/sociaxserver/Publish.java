// The writing calls of the stand-in server: a new weibo (WeiboStatuses/update), one with a picture
// (WeiboStatuses/upload, the picture base64 in "pic"), a repost, a comment or a reply, and the
// topics the weibos hold (the topic picker). They write the tables of Weibo.java in its keys:
// "weibos" (weibo_id, uid, content, ctime, from, type, transpond_id, attach) and "weibo_comments"
// (comment_id, weibo_id, uid, content, ctime, reply_comment_id). A picture is kept in s.files and
// handed back by URL (/data/upload/N.jpg, in the weibo's attach). Answers are built from that state
// and the caller.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Publish {
    private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");

    private Publish() {
    }

    static void register(StubServer s) {
        // Each answers the new weibo's id.
        s.on("WeiboStatuses/update", call -> {
            String refused = refused(content(call), "微博不能为空");
            return refused != null ? refused : id(add(s, call, content(call), "post", 0));
        });
        s.on("WeiboStatuses/upload", call -> {
            String refused = refused(content(call), "微博不能为空");
            if (refused != null) {
                return refused;
            }
            byte[] pic;
            try {
                pic = Base64.getDecoder().decode(call.get("pic", ""));
            } catch (IllegalArgumentException e) {
                return StubServer.error(400, "图片格式不对");
            }
            if (pic.length == 0) {
                return StubServer.error(400, "没有图片");
            }
            JsonObject w = add(s, call, content(call), "postimage", 0);
            String url = s.serve("/data/upload/" + id(w) + ".jpg", pic);
            w.add("attach", attach(call.get("name") == null ? id(w) + ".jpg" : call.get("name"), url));
            return id(w);
        });
        // A repost's own text may be empty.
        s.on("WeiboStatuses/repost", call -> {
            if (Weibo.live(s, call.getInt("id", 0)) == null) {
                return StubServer.error(404, "微博不存在");
            }
            String refused = refused(content(call), null);
            return refused != null ? refused : id(add(s, call, content(call), "repost", call.getInt("id", 0)));
        });
        // A comment on the weibo "id", or a reply to the comment "reply_comment_id" (on that
        // comment's weibo); answers the comment's id.
        s.on("WeiboStatuses/comment", call -> {
            int replyTo = call.getInt("reply_comment_id", 0);
            JsonObject reply = s.find("weibo_comments", "comment_id", String.valueOf(replyTo));
            if (replyTo > 0 && reply == null) {
                return StubServer.error(404, "评论不存在");
            }
            int weiboId = reply != null ? reply.get("weibo_id").getAsInt() : call.getInt("id", 0);
            if (Weibo.live(s, weiboId) == null) {
                return StubServer.error(404, "微博不存在");
            }
            String refused = refused(content(call), "评论不能为空");
            if (refused != null) {
                return refused;
            }
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", s.nextId("weibo_comments", "comment_id"));
            c.addProperty("weibo_id", weiboId);
            c.addProperty("uid", call.uid());
            c.addProperty("content", content(call));
            c.addProperty("ctime", System.currentTimeMillis() / 1000);
            if (reply != null) {
                c.addProperty("reply_comment_id", replyTo);
            }
            s.table("weibo_comments").add(c);
            return c.get("comment_id").getAsString();
        });

        // The topics (#name#) of the live weibos, the newest weibo's first, each once, as
        // [{"name"}]: count (20) of them after the topic "max_name", or those before "since_name".
        s.on("WeiboStatuses/topics", call -> {
            List<JsonObject> weibos = s.rows("weibos");
            weibos.sort((a, b) -> b.get("weibo_id").getAsInt() - a.get("weibo_id").getAsInt());
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (JsonObject w : weibos) {
                Matcher m = TOPIC.matcher(w.get("content").getAsString());
                if (Weibo.deleted(w)) {
                    continue;
                }
                while (m.find()) {
                    names.add(m.group(1));
                }
            }
            List<String> all = new ArrayList<>(names);
            int from = call.get("max_name") == null ? 0 : all.indexOf(call.get("max_name")) + 1;
            int to = call.get("since_name") == null ? all.size() : Math.max(all.indexOf(call.get("since_name")), 0);
            JsonArray out = new JsonArray();
            for (int i = from; i < to && out.size() < call.getInt("count", 20); i++) {
                JsonObject t = new JsonObject();
                t.addProperty("name", all.get(i));
                out.add(t);
            }
            return out.toString();
        });
    }

    private static String content(StubServer.Call call) {
        return call.get("content", "").trim();
    }

    /** The error for text over 140 characters, or empty where that message is given; else null. */
    static String refused(String content, String emptyMessage) {
        if (content.isEmpty() && emptyMessage != null) {
            return StubServer.error(400, emptyMessage);
        }
        return content.length() > 140 ? StubServer.error(400, "字数不能超过140字") : null;
    }

    /** A picture's attach: one item, its name and its URL in every size. */
    static JsonArray attach(String name, String url) {
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("thumb_url", url);
        a.addProperty("middle_url", url);
        a.addProperty("origin_url", url);
        JsonArray attach = new JsonArray();
        attach.add(a);
        return attach;
    }

    private static String id(JsonObject weibo) {
        return weibo.get("weibo_id").getAsString();
    }

    /** Stores the caller's new weibo, the newest of all. */
    private static JsonObject add(StubServer s, StubServer.Call call, String content, String type, int transpondId) {
        JsonObject w = new JsonObject();
        w.addProperty("weibo_id", s.nextId("weibos", "weibo_id"));
        w.addProperty("uid", call.uid());
        w.addProperty("content", content);
        w.addProperty("ctime", System.currentTimeMillis() / 1000);
        w.addProperty("from", call.getInt("from", 0));
        w.addProperty("type", type);
        if (transpondId > 0) {
            w.addProperty("transpond_id", transpondId);
        }
        s.table("weibos").add(w);
        return w;
    }
}
