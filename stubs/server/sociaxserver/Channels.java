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
            List<JsonObject> channels = s.rows("channels");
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
            for (JsonObject cw : s.rows("channel_weibos")) {
                JsonObject w = Weibo.live(s, cw.get("weibo_id").getAsInt());
                if (cw.get("channel_id").getAsInt() == channel && w != null) {
                    weibos.add(w);
                }
            }
            weibos.sort((a, b) -> b.get("weibo_id").getAsInt() - a.get("weibo_id").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject w : call.page(weibos)) {
                out.add(Weibo.weibo(s, w, call.uid()));
            }
            return out.toString();
        });
    }
}
