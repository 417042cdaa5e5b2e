// The Q&A support calls of the stand-in server: categories with their sub-categories and the
// questions filed under them (both seeded); lists, searches and one question's detail.
package sociaxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

final class Questions {
    private Questions() {
    }

    static void register(StubServer s) {
        // Without cate_id the hot questions; with it, that category's.
        s.on("Support/get_questions", call -> questions(s, q -> call.get("cate_id") == null
                ? q.get("hot").getAsInt() == 1 : q.get("cate_id").getAsInt() == call.getInt("cate_id", 0)));
        s.on("Support/search_question", call -> questions(s, q -> q.get("title").getAsString().contains(call.get("keyword", ""))
                || q.get("question").getAsString().contains(call.get("keyword", ""))));
        s.on("Support/get_categories", call -> categories(s, c -> c.get("pid").getAsInt() == 0));
        s.on("Support/search_category", call -> categories(s,
                c -> c.get("name").getAsString().contains(call.get("keyword", ""))));
        s.on("Support/get_question_detail", call -> {
            JsonObject q = s.find("questions", "id", String.valueOf(call.getInt("id", 0)));
            return q == null ? StubServer.error(404, "问题不存在") : question(q).toString();
        });
    }

    private static String questions(StubServer s, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("questions")) {
            if (which.test(e.getAsJsonObject())) {
                out.add(question(e.getAsJsonObject()));
            }
        }
        return out.toString();
    }

    private static JsonObject question(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.remove("cate_id");
        return o;
    }

    /** The matching categories, each with its sub-categories under "children" (when it has any). */
    private static String categories(StubServer s, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("question_categories")) {
            JsonObject c = e.getAsJsonObject();
            if (which.test(c)) {
                JsonObject o = category(c);
                JsonArray children = new JsonArray();
                for (JsonElement child : s.table("question_categories")) {
                    if (child.getAsJsonObject().get("pid").getAsInt() == c.get("id").getAsInt()) {
                        children.add(category(child.getAsJsonObject()));
                    }
                }
                if (children.size() > 0) {
                    o.add("children", children);
                }
                out.add(o);
            }
        }
        return out.toString();
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        return o;
    }
}
