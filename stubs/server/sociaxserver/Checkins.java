// The check-in calls of the stand-in server (mod Checkin): one check-in per user and day
// ("checkins": uid, day as yyyy-MM-dd). The app shows get_check_info's answer as it comes, so
// that answer is a sentence.
package sociaxserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;

final class Checkins {
    private Checkins() {
    }

    static void register(StubServer s) {
        // 1 when today's check-in is recorded now, 0 when the user had checked in today already.
        s.on("Checkin/checkin", call -> {
            if (checkedIn(s, call.uid(), LocalDate.now())) {
                return "0";
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", call.uid());
            row.addProperty("day", LocalDate.now().toString());
            s.table("checkins").add(row);
            return "1";
        });
        s.on("Checkin/get_check_info", call -> {
            int total = 0;
            for (JsonObject c : s.rows("checkins")) {
                if (c.get("uid").getAsInt() == call.uid()) {
                    total++;
                }
            }
            LocalDate day = LocalDate.now();
            if (!checkedIn(s, call.uid(), day)) {
                return "今天还没有签到，共签到" + total + "天";
            }
            int days = 0;
            while (checkedIn(s, call.uid(), day.minusDays(days))) {
                days++;
            }
            return "今天已签到，连续签到" + days + "天，共签到" + total + "天";
        });
    }

    private static boolean checkedIn(StubServer s, int uid, LocalDate day) {
        return s.find("checkins", uid, "day", day) != null;
    }
}
