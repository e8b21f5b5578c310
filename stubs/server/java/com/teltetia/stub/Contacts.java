// Part of the stand-in backend (see BackendServer): the school's directory (management/contacts), page by page and
// searched by name: the other people of the school with their phone, job, children and whether they can be written to.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Contacts {
    private Contacts() {}

    /** Contacts in one page. */
    static final int PAGE = 5;

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/management/contacts/{schoolId}", r -> {
            JsonPrimitive school = new JsonPrimitive(r.intPath("schoolId"));
            JsonObject me = Session.user(s, r.account);
            if (!me.getAsJsonArray("schoolIds").contains(school)) return error(403, "Not your school");
            String search = plain(r.query.getOrDefault("search", ""));
            int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("id").equals(me.get("id")) || !u.getAsJsonArray("schoolIds").contains(school)) continue;
                if (!search.isEmpty() && !plain(u.get("firstname").getAsString()).contains(search)
                        && !plain(u.get("lastname").getAsString()).contains(search)) continue;
                found.add(u);
            }
            found.sort((a, b) -> plain(a.get("lastname").getAsString() + " " + a.get("firstname").getAsString())
                    .compareTo(plain(b.get("lastname").getAsString() + " " + b.get("firstname").getAsString())));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) out.add(contact(s, found.get(i)));
            return ok(out);
        });
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static JsonObject contact(BackendServer s, JsonObject u) {
        JsonObject out = new JsonObject();
        out.add("id", u.get("id"));
        out.add("firstname", u.get("firstname"));
        out.add("lastname", u.get("lastname"));
        out.add("media_attachment_avatar_id", u.get("mediaAttachmentAvatarId"));
        out.add("phone_number_1", u.get("phoneNumber"));
        out.add("job_title", u.get("jobTitle"));
        JsonArray children = new JsonArray();
        for (JsonElement c : s.byIds("children", u.getAsJsonArray("childIds"))) {
            JsonObject child = new JsonObject();
            child.add("id", c.getAsJsonObject().get("id"));
            child.add("firstname", c.getAsJsonObject().get("firstname"));
            child.add("lastname", c.getAsJsonObject().get("lastname"));
            child.add("mediaAttachmentAvatarId", new JsonPrimitive(0));
            children.add(child);
        }
        out.add("children", children);
        JsonObject account = new JsonObject();
        String role = u.getAsJsonObject("userPermission").get("role").getAsString();
        account.addProperty("profileCd", List.of("TEACHER", "GUARDIAN", "DIRECTOR", "", "COORDINATOR").indexOf(role));
        out.add("account", account);
        out.add("chatEnabled", Chat.options(s, u.get("id").getAsInt()).get("chatEnabled"));
        return out;
    }
}
