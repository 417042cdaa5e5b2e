// The app-center calls of the stand-in server (mod App): the apps (seeded, "apps": app_id, name,
// entry = the activity that opens it, and for a web app its page title and text) and who
// installed which ("app_installs": uid, app_id). A web app's page is served here too.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AppCenter {
    private AppCenter() {
    }

    static void register(StubServer s) {
        // All apps in the keys of model.App, with install_state for the caller.
        s.on("App/get_app_list", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.rows("apps")) {
                JsonObject o = new JsonObject();
                int id = a.get("app_id").getAsInt();
                o.addProperty("app_id", id);
                o.add("name", a.get("name"));
                if (a.has("entry")) {
                    o.add("entry", a.get("entry"));
                }
                if (a.has("page")) {
                    o.addProperty("link", "http://127.0.0.1:" + s.port() + "/index.php?app=api&mod=App&act=page&app_id=" + id);
                }
                o.addProperty("install_state", s.find("app_installs", call.uid(), "app_id", id) == null ? 0 : 1);
                out.add(o);
            }
            return out.toString();
        });
        // 1 when recorded; 0 for an unknown app, or an uninstall of an app not installed.
        s.on("App/install", call -> {
            int id = call.getInt("app_id", 0);
            if (s.find("apps", "app_id", String.valueOf(id)) == null) {
                return "0";
            }
            s.add("app_installs", call.uid(), "app_id", id);
            return "1";
        });
        s.on("App/uninstall", call -> s.remove("app_installs", call.uid(), "app_id", call.getInt("app_id", 0)) ? "1" : "0");
        // A web app's page; window.webview_java is the app's bridge (SociaxWebView).
        s.onOpen("App/page", call -> {
            JsonObject a = s.find("apps", "app_id", String.valueOf(call.getInt("app_id", 0)));
            if (a == null || !a.has("page")) {
                return StubServer.error(404, "没有这个页面");
            }
            String name = a.get("name").getAsString();
            return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                    + "<h1>" + name + "</h1><p>" + a.get("page").getAsString() + "</p>"
                    + "<button onclick=\"window.webview_java.showMessage('欢迎使用" + name + "')\">打个招呼</button>"
                    + "</body></html>";
        });
    }
}
