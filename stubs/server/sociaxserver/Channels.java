// The channel calls of the stand-in server (mod Channel): the channels (seeded, "channels":
// channel_id, title) and their weibos ("channel_weibos": channel_id, weibo_id, into the weibo
// calls' "weibos"). Answers are built from that state and the caller.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Channels {
    private Channels() {
    }

    static void register(StubServer s) {
        // All channels in the keys of model.Channel, in id order.
        s.on("Channel/get_all_channel", call -> {
            List<JsonObject> channels = Weibo.rows(s, "channels");
            channels.sort((a, b) -> a.get("channel_id").getAsInt() - b.get("channel_id").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject c : channels) {
                JsonObject o = new JsonObject();
                o.add("channel_id", c.get("channel_id"));
                o.add("title", c.get("title"));
                out.add(o);
            }
            return out.toString();
        });
        // One page (1-based, count 20) of a channel's weibos, the newest first.
        s.on("Channel/get_channel_feed", call -> {
            int channel = call.getInt("category_id", 0);
            List<JsonObject> weibos = new ArrayList<>();
            for (JsonObject cw : Weibo.rows(s, "channel_weibos")) {
                JsonObject w = s.find("weibos", "weibo_id", cw.get("weibo_id").getAsString());
                if (cw.get("channel_id").getAsInt() == channel && w != null
                        && !(w.has("is_del") && w.get("is_del").getAsInt() == 1)) {
                    weibos.add(w);
                }
            }
            weibos.sort((a, b) -> b.get("weibo_id").getAsInt() - a.get("weibo_id").getAsInt());
            int count = Math.max(1, call.getInt("count", 20));
            int from = (Math.max(1, call.getInt("page", 1)) - 1) * count;
            JsonArray out = new JsonArray();
            for (int i = from; i < weibos.size() && i < from + count; i++) {
                out.add(Weibo.weibo(s, weibos.get(i), call.uid()));
            }
            return out.toString();
        });
    }
}
