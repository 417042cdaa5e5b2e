// The check-in calls of the stand-in server (mod Checkin): one check-in per user and day
// ("checkins": uid, day as yyyy-MM-dd). The app shows get_check_info's answer as it comes, so
// that answer is a sentence.
package sociaxserver;

import java.time.LocalDate;

final class Checkins {
    private Checkins() {
    }

    static void register(StubServer s) {
        // 1 when today's check-in is recorded now, 0 when the user had checked in today already.
        s.on("Checkin/checkin", call -> s.add("checkins", call.uid(), "day", LocalDate.now()) ? "1" : "0");
        s.on("Checkin/get_check_info", call -> {
            int total = s.count("checkins", "uid", call.uid());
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
