// The private-message calls of the stand-in server (mod Message), and the task category call the
// chat app's contact picker makes (Task/create_task_category).
// State: "message_lists" (list_id, member_uids [a, b], unread {uid: count}), one conversation per
// user pair; "messages" (message_id, list_id, from_uid, content, ctime in seconds);
// "task_categories" (category_id, uid, category_name). Users are the seeded "users". Answers are
// built from that state and the caller.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Messages {
    private Messages() {
    }

    static void register(StubServer s) {
        // The caller's conversations that hold a message, the latest first: each as its last
        // message with the caller's unread count; page (from 1) and count (20) page them.
        s.on("Message/get_list", call -> {
            List<JsonObject> lists = new ArrayList<>();
            for (JsonObject l : s.rows("message_lists")) {
                if (member(l, call.uid()) && last(s, l) != null) {
                    lists.add(l);
                }
            }
            lists.sort((a, b) -> last(s, b).get("message_id").getAsInt() - last(s, a).get("message_id").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject l : call.page(lists)) {
                out.add(message(s, last(s, l), l, call.uid()));
            }
            return out.toString();
        });

        // A conversation's messages, the newest first: the latest count (20), those after since_id,
        // or count before max_id. Reading clears the caller's unread count.
        s.on("Message/get_message_detail", call -> {
            JsonObject l = list(s, call.getInt("id", 0), call.uid());
            if (l == null) {
                return StubServer.error(404, "对话不存在");
            }
            int since = call.getInt("since_id", 0);
            int max = call.getInt("max_id", 0);
            int count = Math.max(1, call.getInt("count", 20));
            List<JsonObject> found = messages(s, l);
            JsonArray out = new JsonArray();
            for (int i = found.size() - 1; i >= 0; i--) {
                int id = found.get(i).get("message_id").getAsInt();
                if (since > 0 ? id > since : (max <= 0 || id < max) && out.size() < count) {
                    out.add(message(s, found.get(i), l, call.uid()));
                }
            }
            l.getAsJsonObject("unread").addProperty(String.valueOf(call.uid()), 0);
            return out.toString();
        });

        s.on("Message/reply", call -> {
            JsonObject l = list(s, call.getInt("id", 0), call.uid());
            String content = call.get("content", "").trim();
            if (l == null) {
                return StubServer.error(404, "对话不存在");
            }
            if (content.isEmpty()) {
                return StubServer.error(400, "内容不能为空");
            }
            send(s, call.uid(), l.get("list_id").getAsInt(), content);
            return "1";
        });

        // The caller's conversation with the user of that name, started (empty) if there is none.
        s.on("Message/create", call -> {
            JsonObject to = s.find("users", "uname", call.get("to_uname", ""));
            if (to == null || to.get("uid").getAsInt() == call.uid()) {
                return StubServer.error(404, "用户不存在");
            }
            JsonObject l = pair(s, call.uid(), to.get("uid").getAsInt());
            JsonObject o = new JsonObject();
            o.add("list_id", l.get("list_id"));
            return o.toString();
        });

        // 1 created, 2 the caller has a category of that name, 0 no name.
        s.on("Task/create_task_category", call -> {
            String name = call.get("category_name", "").trim();
            if (name.isEmpty()) {
                return "0";
            }
            if (s.find("task_categories", call.uid(), "category_name", name) != null) {
                return "2";
            }
            JsonObject c = new JsonObject();
            c.addProperty("category_id", s.nextId("task_categories", "category_id"));
            c.addProperty("uid", call.uid());
            c.addProperty("category_name", name);
            s.table("task_categories").add(c);
            return "1";
        });
    }

    /**
     * Stores a message from the user into the conversation and counts it unread for the other
     * member (what the other side of a chat does when it writes).
     */
    public static void send(StubServer s, int fromUid, int listId, String content) {
        synchronized (s) {
            JsonObject l = s.find("message_lists", "list_id", String.valueOf(listId));
            JsonObject m = new JsonObject();
            m.addProperty("message_id", s.nextId("messages", "message_id"));
            m.addProperty("list_id", listId);
            m.addProperty("from_uid", fromUid);
            m.addProperty("content", content);
            m.addProperty("ctime", System.currentTimeMillis() / 1000);
            s.table("messages").add(m);
            String other = String.valueOf(other(l, fromUid));
            JsonObject unread = l.getAsJsonObject("unread");
            unread.addProperty(other, (unread.has(other) ? unread.get(other).getAsInt() : 0) + 1);
        }
    }

    /** The conversation of the two users, started if there is none. */
    private static JsonObject pair(StubServer s, int a, int b) {
        for (JsonObject l : s.rows("message_lists")) {
            if (member(l, a) && member(l, b)) {
                return l;
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("list_id", s.nextId("message_lists", "list_id"));
        JsonArray members = new JsonArray();
        members.add(a);
        members.add(b);
        l.add("member_uids", members);
        l.add("unread", new JsonObject());
        s.table("message_lists").add(l);
        return l;
    }

    private static JsonObject list(StubServer s, int listId, int uid) {
        JsonObject l = s.find("message_lists", "list_id", String.valueOf(listId));
        return l != null && member(l, uid) ? l : null;
    }

    private static boolean member(JsonObject l, int uid) {
        return StubServer.contains(l.getAsJsonArray("member_uids"), uid);
    }

    private static int other(JsonObject l, int uid) {
        for (JsonElement e : l.getAsJsonArray("member_uids")) {
            if (e.getAsInt() != uid) {
                return e.getAsInt();
            }
        }
        return uid;
    }

    /** The conversation's messages, the oldest first. */
    private static List<JsonObject> messages(StubServer s, JsonObject l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.rows("messages")) {
            if (m.get("list_id").getAsInt() == l.get("list_id").getAsInt()) {
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject last(StubServer s, JsonObject l) {
        List<JsonObject> all = messages(s, l);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** A message as PrivateMessage reads it, with the viewer's unread count of its conversation. */
    private static JsonObject message(StubServer s, JsonObject m, JsonObject l, int viewer) {
        int fromUid = m.get("from_uid").getAsInt();
        JsonObject from = s.find("users", "uid", String.valueOf(fromUid));
        JsonObject to = s.find("users", "uid", String.valueOf(other(l, fromUid)));
        JsonObject o = new JsonObject();
        o.add("message_id", m.get("message_id"));
        o.add("list_id", m.get("list_id"));
        o.add("content", m.get("content"));
        o.addProperty("ctime", Weibo.time(m.get("ctime").getAsLong()));
        o.add("timestamp", m.get("ctime"));
        o.add("from_uid", from.get("uid"));
        o.add("from_uname", from.get("uname"));
        o.addProperty("from_face", from.has("face") ? from.get("face").getAsString() : "");
        o.add("to_uid", to.get("uid"));
        o.add("to_uname", to.get("uname"));
        o.addProperty("to_face", to.has("face") ? to.get("face").getAsString() : "");
        JsonObject unread = l.getAsJsonObject("unread");
        String key = String.valueOf(viewer);
        o.addProperty("unread_count", unread.has(key) ? unread.get(key).getAsInt() : 0);
        return o;
    }
}
