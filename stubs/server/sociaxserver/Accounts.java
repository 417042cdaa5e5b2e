// The account calls of the stand-in server: logging in with a name and password (the seeded
// users), registering, accounts of other sites bound to accounts here, the site's web sign-in
// page and its redirect, the user a token pair names, the reminder counts and the app's newest
// version with its download. Answers are built from that state and the caller.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Accounts {
    private Accounts() {
    }

    static void register(StubServer s) {
        s.onOpen("Oauth/authorize", call -> {
            JsonObject user = check(s, call);
            return user == null ? StubServer.error(1, "用户名或密码错误") : token(s, user).toString();
        });

        // An account here bound to the id of an account on another site (type sina or qq): its
        // token pair, or 0 when none is bound.
        s.onOpen("Oauth/third_login", call -> {
            for (JsonElement e : s.table("bindings")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("type").getAsString().equals(call.get("type"))
                        && b.get("type_uid").getAsString().equals(call.get("type_uid"))) {
                    return token(s, s.find("users", "uid", b.get("uid").getAsString())).toString();
                }
            }
            return "0";
        });

        // A new account, logged in at once; with type and type_uid it is bound to that account of
        // another site and needs no password.
        s.onOpen("Oauth/register", call -> {
            String uname = call.get("uname", "").trim();
            String email = call.get("email", "").trim();
            String password = call.get("password", "").trim();
            boolean third = !call.get("type_uid", "").trim().isEmpty();
            if (uname.isEmpty() || email.isEmpty()) {
                return StubServer.error(1, "用户名和邮箱不能为空");
            }
            if (!third && password.length() < 6) {
                return StubServer.error(1, "密码不能少于6位");
            }
            if (s.find("users", "uname", uname) != null) {
                return StubServer.error(1, "该用户名已被使用");
            }
            if (s.find("users", "email", email) != null) {
                return StubServer.error(1, "该邮箱已被注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("uid", s.nextId("users", "uid"));
            user.addProperty("uname", uname);
            user.addProperty("password", password);
            user.addProperty("email", email);
            user.addProperty("sex", "2".equals(call.get("sex")) ? "2" : "1");
            user.addProperty("intro", "");
            s.table("users").add(user);
            if (third) {
                JsonObject b = new JsonObject();
                b.addProperty("type", call.get("type", "").trim());
                b.addProperty("type_uid", call.get("type_uid", "").trim());
                b.addProperty("uid", user.get("uid").getAsInt());
                s.table("bindings").add(b);
            }
            return token(s, user).toString();
        });

        s.on("Oauth/get_user", call -> user(call.user).toString());

        // Whether the site lets the app sign in through its web page.
        s.onOpen("Oauth/web_login_open", call -> s.table("site").size() > 0
                && s.table("site").get(0).getAsJsonObject().get("web_login").getAsInt() == 1 ? "1" : "0");

        s.onOpen("Oauth/web_login", call -> page(""));
        // The page's form: on success the page moves on to web_done with the token pair and uid in
        // its address, which the app reads.
        s.onOpen("Oauth/web_authorize", call -> {
            JsonObject user = check(s, call);
            if (user == null) {
                return page("用户名或密码错误");
            }
            JsonObject t = token(s, user);
            String to = "index.php?app=api&mod=Oauth&act=web_done&oauth_token=" + t.get("oauth_token").getAsString()
                    + "&oauth_token_secret=" + t.get("oauth_token_secret").getAsString() + "&uid=" + t.get("uid").getAsInt();
            return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + to + "\"></head><body>"
                    + "<a href=\"" + to + "\">登录成功</a></body></html>";
        });
        s.onOpen("Oauth/web_done", call -> "<html><body>登录成功</body></html>");

        // The counts of what is new for the user, one line per kind that has any; followers count
        // from the last clear_remind of new_follower.
        s.on("Notify/get_remind_list", call -> {
            int uid = call.uid();
            String uname = call.user.get("uname").getAsString();
            int comment = 0, atme = 0;
            for (JsonElement e : s.table("weibo_comments")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject w = Weibo.live(s, c.get("weibo_id").getAsInt());
                comment += w != null && w.get("uid").getAsInt() == uid && c.get("uid").getAsInt() != uid ? 1 : 0;
            }
            for (JsonElement e : s.table("weibos")) {
                JsonObject w = e.getAsJsonObject();
                atme += !Weibo.deleted(w) && w.get("uid").getAsInt() != uid
                        && w.get("content").getAsString().contains("@" + uname) ? 1 : 0;
            }
            int follower = s.count("user_follows", "fuid", uid);
            JsonObject seen = s.find("remind_clears", uid, "type", "new_follower");
            follower -= seen == null ? 0 : seen.get("count").getAsInt();
            JsonArray out = new JsonArray();
            remind(out, "notify", "系统通知", s.count("notices", "uid", uid));
            remind(out, "atme", "提到我的", atme);
            remind(out, "comment", "评论", comment);
            remind(out, "new_folower", "粉丝", follower);
            return out.toString();
        });

        s.onOpen("Upgrade/getVersion", call -> {
            JsonObject v = s.table("version").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("version_code", v.get("version_code"));
            o.add("message", v.get("message"));
            o.addProperty("download_url", "http://127.0.0.1:" + s.port() + "/index.php?app=api&mod=Upgrade&act=download");
            return o.toString();
        });
        s.onOpen("Upgrade/download", call -> {
            JsonObject v = s.table("version").get(0).getAsJsonObject();
            return "sociax " + v.get("version_code").getAsInt() + "\n" + v.get("message").getAsString();
        });
    }

    private static JsonObject check(StubServer s, StubServer.Call call) {
        JsonObject user = s.find("users", "uname", call.get("uname", "").trim());
        return user != null && user.get("password").getAsString().equals(call.get("password")) ? user : null;
    }

    /** Opens a session for the user: its token pair and uid. */
    private static JsonObject token(StubServer s, JsonObject user) {
        String[] pair = s.login(user);
        JsonObject o = new JsonObject();
        o.addProperty("oauth_token", pair[0]);
        o.addProperty("oauth_token_secret", pair[1]);
        o.add("uid", user.get("uid"));
        return o;
    }

    /** A user as the app reads one (no password). */
    static JsonObject user(JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("uid", row.get("uid"));
        o.add("uname", row.get("uname"));
        o.addProperty("face", row.has("face") ? row.get("face").getAsString() : "");
        o.add("sex", row.get("sex"));
        o.add("intro", row.get("intro"));
        return o;
    }

    private static void remind(JsonArray out, String type, String title, int count) {
        if (count > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("title", title);
            o.addProperty("content", "");
            o.addProperty("icon_url", "");
            o.addProperty("count", count);
            out.add(o);
        }
    }

    private static String page(String message) {
        return "<html><head><meta charset=\"utf-8\"></head><body>"
                + "<form method=\"post\" action=\"index.php?app=api&mod=Oauth&act=web_authorize\">"
                + "<p>" + message + "</p>"
                + "<p>用户名 <input name=\"uname\"></p><p>密码 <input name=\"password\" type=\"password\"></p>"
                + "<p><input type=\"submit\" value=\"登录\"></p></form></body></html>";
    }
}
