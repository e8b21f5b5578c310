// Part of the stand-in backend (see BackendServer): a child's daily transmissions (the days with a log, the log of a
// day with that day's check-in) and the morning word (today's check-in, read and sent by a guardian).
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.TreeSet;

final class Daily {
    private Daily() {}

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/daily/transmission/child-availabilities/{childId}", r -> {
            if (!mayRead(s, r, r.intPath("childId"))) return error(403, "Not your child");
            TreeSet<String> days = new TreeSet<>();
            for (JsonElement e : s.data.getAsJsonArray("dailyLogs")) {
                JsonObject log = e.getAsJsonObject();
                if (log.get("childId").getAsInt() == r.intPath("childId")) days.add(log.get("date").getAsString());
            }
            JsonArray out = new JsonArray();
            days.forEach(out::add);
            return ok(out);
        });
        // The day's log as one news of the feed, with the day's check-in: none when the day has neither.
        s.route("GET", "api/apizz/v2/news/feed/daily-transmission", r -> {
            int childId = Integer.parseInt(r.query.get("childId"));
            if (!mayRead(s, r, childId)) return error(403, "Not your child");
            String date = r.query.get("date");
            JsonObject log = find(s, "dailyLogs", childId, date);
            JsonObject checkIn = find(s, "checkIns", childId, date);
            JsonObject feed = Feed.feed(s, List.of());
            if (log == null && checkIn == null) return ok(feed);
            JsonObject reference = new JsonObject();
            reference.add("id", log == null ? JsonNull.INSTANCE : log.get("id"));
            reference.add("owner_id", log == null ? JsonNull.INSTANCE : log.get("ownerId"));
            reference.addProperty("created_at", date + "T00:00:00.000Z");
            reference.add("section_id", log == null ? JsonNull.INSTANCE : log.get("sectionId"));
            reference.add("jsonb", log == null ? new JsonArray() : log.get("jsonb"));
            JsonObject news = new JsonObject();
            news.add("id", reference.get("id"));
            news.addProperty("referenceType", "DailyTransmission");
            news.add("reference", reference);
            news.add("dailyCheckIn", checkIn == null ? JsonNull.INSTANCE : checkIn);
            feed.getAsJsonArray("newsList").add(news);
            return ok(feed);
        });

        s.route("GET", "api/apizz/daily/check-in/child/{childId}", r -> {
            if (!mayRead(s, r, r.intPath("childId"))) return error(403, "Not your child");
            JsonObject body = new JsonObject();
            body.add("checkIn", find(s, "checkIns", r.intPath("childId"), r.query.get("date")));
            return ok(body);
        });
        // A guardian's morning word: the check-in of its date, made or updated (the app sends the JSON as text).
        s.route("PUT", "api/apizz/daily/check-in/{childId}", r -> {
            int childId = r.intPath("childId");
            if (!mayRead(s, r, childId)) return error(403, "Not your child");
            JsonObject sent = r.body.isJsonPrimitive() ? JsonParser.parseString(r.body.getAsString()).getAsJsonObject() : r.body();
            if (!sent.has("date") || sent.get("date").isJsonNull()) return error(400, "A check-in needs a date");
            String date = sent.get("date").getAsString();
            JsonObject checkIn = find(s, "checkIns", childId, date);
            if (checkIn == null) {
                checkIn = new JsonObject();
                checkIn.addProperty("id", s.data.getAsJsonArray("checkIns").size() + 1);
                checkIn.addProperty("childId", childId);
                checkIn.addProperty("date", date);
                s.data.getAsJsonArray("checkIns").add(checkIn);
            }
            for (String field : new String[]{"arrival", "departure", "hasMedical", "comment", "jsonb", "temperature"}) {
                checkIn.add(field, sent.has(field) ? sent.get(field) : JsonNull.INSTANCE);
            }
            checkIn.addProperty("morningWordSet", true);
            return ok(checkIn);
        });
    }

    /** A guardian reads only the children she has; the staff, those of their schools. */
    private static boolean mayRead(BackendServer s, BackendServer.Request r, int childId) {
        JsonObject user = Session.user(s, r.account);
        JsonObject child = s.find("children", "id", new JsonPrimitive(childId));
        if (child == null) return false;
        if ("GUARDIAN".equals(user.getAsJsonObject("userPermission").get("role").getAsString())) {
            return user.getAsJsonArray("childIds").contains(new JsonPrimitive(childId));
        }
        return user.getAsJsonArray("schoolIds").contains(child.get("schoolId"));
    }

    private static JsonObject find(BackendServer s, String array, int childId, String date) {
        for (JsonElement e : s.data.getAsJsonArray(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("childId").getAsInt() == childId && o.get("date").getAsString().equals(date)) return o;
        }
        return null;
    }
}
