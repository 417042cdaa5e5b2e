// The people calls of the stand-in server (mod User): profiles, follows, blacklist, shield,
// avatar upload, profile edit, a user's photos, follower/following/mutual lists, finding
// people, the address book with its saved contacts ("user_contacts"). Users are seeded
// ("users"); follows ("user_follows", uid follows fuid) are shared with the weibo calls; answers
// are built from that state and the caller.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class People {
    private People() {
    }

    static void register(StubServer s) {
        s.on("User/show", call -> {
            JsonObject u = target(s, call);
            return u == null ? StubServer.error(404, "用户不存在") : user(s, u, call.uid()).toString();
        });
        // FollowApi reads {"following":1|0}; the blacklist calls answer their own key, which it
        // reads as done unless an error comes back.
        s.on("User/follow_create", call -> mark(s, call, "user_follows", "following", true));
        s.on("User/follow_destroy", call -> mark(s, call, "user_follows", "following", false));
        s.on("User/addToBlackList", call -> mark(s, call, "user_blacklist", "blacklist", true));
        s.on("User/removeFromBlackList", call -> mark(s, call, "user_blacklist", "blacklist", false));
        s.on("User/shield", call -> ok(mark(s, call, "user_shields", "shield", true)));
        s.on("User/unshield", call -> ok(mark(s, call, "user_shields", "shield", false)));

        // The follower notice was seen: how many followers the user had then is kept, so that a
        // count of new followers can leave them out.
        s.on("Notify/clear_remind", call -> {
            JsonObject seen = s.find("remind_clears", call.uid(), "type", call.get("type"));
            if (seen == null) {
                seen = new JsonObject();
                seen.addProperty("uid", call.uid());
                seen.addProperty("type", call.get("type"));
                s.table("remind_clears").add(seen);
            }
            seen.addProperty("count", follows(s, call.user, false).size());
            return "1";
        });

        s.on("User/upload_face", call -> {
            String face = call.get("face");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(face == null ? "" : face);
            } catch (IllegalArgumentException e) {
                return StubServer.error(400, "图片格式不对");
            }
            if (face == null || face.isEmpty()) {
                return StubServer.error(400, "没有图片");
            }
            JsonObject me = s.find("users", "uid", String.valueOf(call.uid()));
            int version = me.has("face_version") ? me.get("face_version").getAsInt() + 1 : 1;
            me.addProperty("face_version", version);
            me.addProperty("face", s.serve("/data/avatar/" + call.uid() + "_" + version + ".jpg", bytes));
            return "1";
        });
        s.on("User/save_profile", call -> {
            String uname = call.get("uname");
            if (uname == null || uname.trim().isEmpty()) {
                return StubServer.error(400, "昵称不能为空");
            }
            JsonObject other = s.find("users", "uname", uname.trim());
            if (other != null && other.get("uid").getAsInt() != call.uid()) {
                return StubServer.error(409, "该昵称已被使用");
            }
            JsonObject me = s.find("users", "uid", String.valueOf(call.uid()));
            me.addProperty("uname", uname.trim());
            for (String field : new String[] {"sex", "phone", "intro"}) {
                if (call.get(field) != null) {
                    me.addProperty(field, call.get(field));
                }
            }
            return "1";
        });

        s.on("User/photos", call -> {
            int uid = call.getInt("uid", call.uid());
            List<JsonObject> photos = new ArrayList<>();
            for (JsonObject w : s.rows("weibos")) {
                if (w.get("uid").getAsInt() != uid || !w.has("attach") || Weibo.deleted(w)) {
                    continue;
                }
                for (JsonElement a : w.getAsJsonArray("attach")) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("content", w.get("content").getAsString());
                    photo.addProperty("image_url", url(a.getAsJsonObject()));
                    photos.add(photo);
                }
            }
            JsonArray out = new JsonArray();
            int count = call.getInt("count", 10);
            int from = (call.getInt("page", 1) - 1) * count;
            for (int i = Math.max(from, 0); i < photos.size() && i < from + count; i++) {
                out.add(photos.get(i));
            }
            return out.toString();
        });

        s.on("User/followers", call -> list(s, call, follows(s, target(s, call), false)));
        s.on("User/following", call -> list(s, call, follows(s, target(s, call), true)));
        s.on("User/friends", call -> {
            JsonObject u = target(s, call);
            List<Integer> mutual = follows(s, u, true);
            mutual.retainAll(follows(s, u, false));
            return list(s, call, mutual);
        });

        // Finding people: by a part of a field (uname unless "type" names another), by area,
        // category or verified category, others than the caller ("default"), or everybody.
        s.on("User/find_users", call -> page(s, call, u -> {
            String field = call.get("type") == null || call.get("type").isEmpty() ? "uname" : call.get("type");
            return text(u, field).contains(call.get("key", ""));
        }));
        s.on("User/get_users", call -> page(s, call, u -> {
            String key = call.get("key", "");
            switch (call.get("type", "")) {
            case "area":
                return text(u, "location").equals(key);
            case "user_category":
                return text(u, "category").equals(key);
            case "verify_category":
                return text(u, "verify_category").equals(key);
            case "default":
                return u.get("uid").getAsInt() != call.uid();
            default:
                return true;
            }
        }));
        s.on("User/get_user_tags", call -> {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray out = new JsonArray();
            for (JsonObject u : s.rows("users")) {
                String[][] tags = {{"area", text(u, "location")}, {"user_category", text(u, "category")},
                        {"verify_category", text(u, "verify_category")}};
                for (String[] tag : tags) {
                    if (!tag[1].isEmpty() && seen.add(tag[0] + "/" + tag[1])) {
                        JsonObject t = new JsonObject();
                        t.addProperty("kind", tag[0]);
                        t.addProperty("name", tag[1]);
                        out.add(t);
                    }
                }
            }
            return out.toString();
        });

        // The address book (PostApiImpl): the users whose name holds "key", by department (their
        // category), each department headed by a row of type "department"; a user's number is the
        // phone, contact_state 1 when the caller saved the user. "count" users a page, page "page"
        // (from 1) or those after the user "max_id".
        s.on("User/contacts", call -> {
            String key = call.get("key", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : s.rows("users")) {
                if (text(u, "uname").contains(key)) {
                    found.add(u);
                }
            }
            found.sort((a, b) -> text(a, "category").compareTo(text(b, "category")));
            int count = call.getInt("count", 20);
            int from = (Math.max(call.getInt("page", 1), 1) - 1) * count;
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).get("uid").getAsInt() == call.getInt("max_id", 0)) {
                    from = i + 1;
                }
            }
            String department = from > 0 && from <= found.size() ? text(found.get(from - 1), "category") : null;
            JsonArray out = new JsonArray();
            for (int i = from; i < found.size() && i < from + count; i++) {
                JsonObject row = found.get(i);
                if (!text(row, "category").equals(department)) {
                    department = text(row, "category");
                    JsonObject heading = new JsonObject();
                    heading.addProperty("type", "department");
                    heading.addProperty("name", department);
                    out.add(heading);
                }
                JsonObject contact = user(s, row, call.uid());
                contact.addProperty("name", row.get("uname").getAsString());
                contact.addProperty("number", text(row, "phone"));
                contact.addProperty("contact_state", has(s, "user_contacts", call.uid(), row.get("uid").getAsInt()) ? 1 : 0);
                out.add(contact);
            }
            return out.toString();
        });
        s.on("User/add_contact", call -> mark(s, call, "user_contacts", "contact_state", true));
        s.on("User/remove_contact", call -> mark(s, call, "user_contacts", "contact_state", false));
    }

    /** The user a call is about: "user_id", else "uname", else the caller. */
    private static JsonObject target(StubServer s, StubServer.Call call) {
        int uid = call.getInt("user_id", 0);
        if (uid > 0) {
            return s.find("users", "uid", String.valueOf(uid));
        }
        String uname = call.get("uname");
        if (uname != null && !uname.isEmpty()) {
            return s.find("users", "uname", uname);
        }
        return s.find("users", "uid", String.valueOf(call.uid()));
    }

    /** The user as the app's model reads it, seen by the user "me". */
    static JsonObject user(StubServer s, JsonObject row, int me) {
        int uid = row.get("uid").getAsInt();
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("uname", row.get("uname").getAsString());
        for (String field : new String[] {"face", "sex", "location", "tags", "intro", "phone"}) {
            u.addProperty(field, text(row, field));
        }
        u.addProperty("category_title", text(row, "verify_category").isEmpty() ? text(row, "category")
                : text(row, "verify_category"));
        u.addProperty("official_info", text(row, "official_info"));
        u.addProperty("follower_count", follows(s, row, false).size());
        u.addProperty("following_count", follows(s, row, true).size());
        u.addProperty("following", has(s, "user_follows", me, uid) ? 1 : 0);
        u.addProperty("blacklist", has(s, "user_blacklist", me, uid) ? 1 : 0);
        u.addProperty("shield", has(s, "user_shields", me, uid) ? 1 : 0);
        u.addProperty("is_myself", uid == me ? 1 : 0);
        return u;
    }

    /** Sets or clears the caller's mark (follow, blacklist, shield) on "user_id"; answers {key: 1|0}. */
    private static String mark(StubServer s, StubServer.Call call, String table, String key, boolean on) {
        int other = call.getInt("user_id", 0);
        if (s.find("users", "uid", String.valueOf(other)) == null) {
            return StubServer.error(404, "用户不存在");
        }
        if (other == call.uid()) {
            return StubServer.error(400, "不能对自己操作");
        }
        boolean has = has(s, table, call.uid(), other);
        if (on && !has) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", call.uid());
            row.addProperty("fuid", other);
            s.table(table).add(row);
        } else if (!on && has) {
            JsonArray rows = s.table(table);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (row.get("uid").getAsInt() == call.uid() && row.get("fuid").getAsInt() == other) {
                    rows.remove(i);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty(key, on ? 1 : 0);
        return answer.toString();
    }

    private static String ok(String answer) {
        return answer.contains("\"code\"") ? answer : "1";
    }

    private static boolean has(StubServer s, String table, int uid, int fuid) {
        return s.find(table, uid, "fuid", fuid) != null;
    }

    /** Whom the user follows (following), or who follows the user; newest first. */
    private static List<Integer> follows(StubServer s, JsonObject user, boolean following) {
        List<Integer> out = new ArrayList<>();
        if (user == null) {
            return out;
        }
        int uid = user.get("uid").getAsInt();
        List<JsonObject> rows = s.rows("user_follows");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject f = rows.get(i);
            if (f.get(following ? "uid" : "fuid").getAsInt() == uid) {
                out.add(f.get(following ? "fuid" : "uid").getAsInt());
            }
        }
        return out;
    }

    /** A page of the users: "count" of them after the user "max_id", or those before "since_id". */
    static String list(StubServer s, StubServer.Call call, List<Integer> uids) {
        int from = 0;
        int to = uids.size();
        if (call.getInt("max_id", 0) > 0) {
            from = uids.indexOf(call.getInt("max_id", 0)) + 1;
        } else if (call.getInt("since_id", 0) > 0) {
            to = Math.max(uids.indexOf(call.getInt("since_id", 0)), 0);
        }
        JsonArray out = new JsonArray();
        int count = call.getInt("count", 20);
        for (int i = from; i < to && out.size() < count; i++) {
            out.add(user(s, s.find("users", "uid", String.valueOf(uids.get(i))), call.uid()));
        }
        return out.toString();
    }

    /**
     * Page "page" (from 1, "count" a page) of the users that match; without a page, paged by
     * "max_id" / "since_id" as the follow lists (CommonApi.getUsers).
     */
    private static String page(StubServer s, StubServer.Call call, Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>();
        List<Integer> uids = new ArrayList<>();
        for (JsonObject u : s.rows("users")) {
            if (match.test(u)) {
                found.add(u);
                uids.add(u.get("uid").getAsInt());
            }
        }
        if (call.get("page") == null) {
            return list(s, call, uids);
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : call.page(found)) {
            out.add(user(s, u, call.uid()));
        }
        return out.toString();
    }

    private static String url(JsonObject attach) {
        for (String key : new String[] {"origin_url", "middle_url", "thumb_url"}) {
            if (attach.has(key)) {
                return attach.get(key).getAsString();
            }
        }
        return "";
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
