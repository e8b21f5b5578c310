// Part of the stand-in backend (see BackendServer): the news feed by scope (a guardian's child, a teacher's sections,
// a school), by type, dates and pages, and reactions (the media it shows are Media's; publishing and moderation are
// Posts').
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Feed {
    private Feed() {}

    static final int PAGE_SIZE = 10;

    /** The app's news types (newsTypes[]) and the reference types of the news they name. */
    private static final Map<String, String> TYPES = Map.of(
            "post", "Post", "folder", "Folder", "gallery", "Gallery", "poll", "Poll", "daily_log_items", "DailyTransmission");

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/v2/news/feed/feed", r -> {
            Predicate<JsonObject> inScope = scope(s, r);
            if (inScope == null) return error(400, "A scope is required");
            int userId = r.account.get("userId").getAsInt();
            // A guardian sees what is published; the staff also their own publications still to come.
            boolean ownDelayed = r.query.containsKey("publishedStatus") && r.query.get("publishedStatus").contains("OWNER_DELAYED");
            Set<String> types = new HashSet<>();
            for (String t : list(r.query.get("newsTypes[]"))) types.add(TYPES.get(t));
            String start = r.query.get("startDate");
            String end = r.query.get("endDate");
            boolean sponsorOnly = Boolean.parseBoolean(r.query.get("sponsorOnly"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("news")) {
                JsonObject news = e.getAsJsonObject();
                if (!"PUBLISHED".equals(status(news))) continue;
                if (!types.contains(news.get("referenceType").getAsString())) continue;
                if (sponsorOnly != (news.has("sponsor") && news.get("sponsor").getAsBoolean())) continue;
                String published = news.get("publishedAt").getAsString();
                boolean mine = news.getAsJsonObject("reference").get("owner_id").getAsInt() == userId;
                if (Instant.parse(published).isAfter(Instant.now()) && !(ownDelayed && mine)) continue;
                if (start != null && published.substring(0, 10).compareTo(start) < 0) continue;
                if (end != null && published.substring(0, 10).compareTo(end) > 0) continue;
                if (inScope.test(news)) found.add(news);
            }
            found.sort(Comparator.comparing((JsonObject n) -> n.get("publishedAt").getAsString()).reversed());
            int page = Integer.parseInt(r.query.getOrDefault("page", "0"));
            int from = Math.min(page * PAGE_SIZE, found.size());
            return ok(feed(s, found.subList(from, Math.min(from + PAGE_SIZE, found.size()))));
        });
        // One reaction per user and news: a new one replaces the user's former one.
        s.route("PUT", "api/apizz/v2/news/reactions", r -> {
            JsonObject news = news(s, r.body().get("newsId"));
            if (news == null) return error(404, "News not found");
            int type = r.body().get("reactionType").getAsInt();
            if (!Arrays.asList(1, 2, 3, 5).contains(type)) return error(400, "Unknown reaction type");
            JsonObject sets = takeBack(news, r.account.get("userId"));
            sets.getAsJsonArray("TYPE" + type).add(r.account.get("userId"));
            return ok(news.getAsJsonObject("reactions"));
        });
        // The app names the news whose reaction of the signed-in user is taken back.
        s.route("DELETE", "api/apizz/v2/news/reactions/{id}", r -> {
            JsonObject news = news(s, new JsonPrimitive(r.intPath("id")));
            if (news == null) return error(404, "News not found");
            takeBack(news, r.account.get("userId"));
            return ok(news.getAsJsonObject("reactions"));
        });

        // A post sent by the app (its offline queue replays them so): stored as a news of the signed-in user, published now.
    }

    /** Which news the request's scope reaches: a child (scope[userIds]), sections, or a school. */
    private static Predicate<JsonObject> scope(BackendServer s, BackendServer.Request r) {
        if (r.query.containsKey("scope[userIds]")) {
            JsonObject child = s.find("children", "id", new JsonPrimitive(Integer.parseInt(r.query.get("scope[userIds]"))));
            if (child == null) return null;
            List<Integer> sections = ints(child.getAsJsonArray("childSectionIds"));
            int school = child.get("schoolId").getAsInt();
            int childId = child.get("id").getAsInt();
            return n -> sharedWith(n, "userIds", List.of(childId)) || sharedWith(n, "sectionIds", sections)
                    || sharedWith(n, "schoolIds", List.of(school));
        }
        if (r.query.containsKey("scope[sectionIds]")) {
            List<Integer> sections = ints(r.query.get("scope[sectionIds]"));
            Set<Integer> schools = new HashSet<>();
            for (int id : sections) schools.add(s.find("sections", "id", new JsonPrimitive(id)).get("schoolId").getAsInt());
            // The children of those sections, for what is shared with some of them.
            List<Integer> children = new ArrayList<>();
            for (JsonElement c : s.data.getAsJsonArray("children")) {
                for (int id : ints(c.getAsJsonObject().getAsJsonArray("childSectionIds"))) {
                    if (sections.contains(id)) children.add(c.getAsJsonObject().get("id").getAsInt());
                }
            }
            return n -> !n.get("referenceType").getAsString().equals("DailyTransmission")
                    && (sharedWith(n, "sectionIds", sections) || sharedWith(n, "schoolIds", new ArrayList<>(schools))
                    || sharedWith(n, "userIds", children));
        }
        if (r.query.containsKey("scope[schoolIds]")) {
            int school = Integer.parseInt(r.query.get("scope[schoolIds]"));
            return n -> !n.get("referenceType").getAsString().equals("DailyTransmission") && schoolOf(s, n) == school;
        }
        return null;
    }

    private static String status(JsonObject news) {
        return news.has("status") ? news.get("status").getAsString() : "PUBLISHED";
    }

    /** The school a news is shared in, found from its schools, sections or children. */
    private static int schoolOf(BackendServer s, JsonObject news) {
        JsonObject sharings = news.getAsJsonObject("sharings");
        for (JsonElement id : sharings.getAsJsonArray("schoolIds")) return id.getAsInt();
        for (JsonElement id : sharings.getAsJsonArray("sectionIds")) return s.find("sections", "id", id).get("schoolId").getAsInt();
        for (JsonElement id : sharings.getAsJsonArray("userIds")) return s.find("children", "id", id).get("schoolId").getAsInt();
        return 0;
    }

    private static boolean sharedWith(JsonObject news, String field, List<Integer> ids) {
        for (JsonElement id : news.getAsJsonObject("sharings").getAsJsonArray(field)) {
            if (ids.contains(id.getAsInt())) return true;
        }
        return false;
    }

    /** A page of news with the users, schools and sections the app shows beside them. */
    static JsonObject feed(BackendServer s, List<JsonObject> news) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject n : news) list.add(n.deepCopy());
        out.add("newsList", list);
        JsonArray users = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject newsUser = new JsonObject();
            for (String field : new String[]{"id", "firstname", "lastname", "avatar", "mediaAttachmentAvatarId", "jobTitle"}) {
                newsUser.add(field, user.get(field));
            }
            newsUser.add("role", user.getAsJsonObject("userPermission").get("role"));
            newsUser.add("childIds", user.get("childIds"));
            users.add(newsUser);
        }
        out.add("users", users);
        out.add("schools", s.data.getAsJsonArray("schools").deepCopy());
        out.add("sections", s.data.getAsJsonArray("sections").deepCopy());
        return out;
    }

    private static JsonObject news(BackendServer s, JsonElement id) {
        return id == null ? null : s.find("news", "id", id);
    }

    /** Removes the user from every reaction set of the news; returns the sets. */
    private static JsonObject takeBack(JsonObject news, JsonElement userId) {
        JsonObject sets = news.getAsJsonObject("reactions").getAsJsonObject("reactionKeyTypeValueUserId");
        for (String type : new String[]{"TYPE1", "TYPE2", "TYPE3", "TYPE5"}) {
            if (!sets.has(type)) sets.add(type, new JsonArray());
            sets.getAsJsonArray(type).remove(userId);
        }
        return sets;
    }

    /** A repeated query parameter's values (the server joins them with commas). */
    static List<String> list(String joined) {
        return joined == null || joined.isEmpty() ? List.of() : Arrays.asList(joined.split(","));
    }

    static List<Integer> ints(String joined) {
        List<Integer> out = new ArrayList<>();
        for (String v : list(joined)) out.add(Integer.parseInt(v));
        return out;
    }

    static List<Integer> ints(JsonArray array) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsInt());
        return out;
    }
}
