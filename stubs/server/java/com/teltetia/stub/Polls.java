// Part of the stand-in backend (see BackendServer): the polls list (news of the data's "news" array, in the scope
// asked for; the feed itself is Feed's), a vote, the users' meta of a scope, deleting an album (published or waiting),
// and the satisfaction survey (nua).
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashSet;
import java.util.Set;

final class Polls {
    private Polls() {}

    private static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/v2/news/feed/polls", r -> {
            Set<Integer> children = scopeChildren(s, r.query);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("news")) {
                JsonObject news = e.getAsJsonObject();
                if (news.has("poll") && visible(s, news, r.query, children)) list.add(news);
            }
            int pageSize = Integer.parseInt(r.query.getOrDefault("pageSize", String.valueOf(PAGE_SIZE)));
            return ok(feed(s, page(list, Integer.parseInt(r.query.getOrDefault("page", "0")), pageSize)));
        });
        s.route("POST", "api/apizz/v2/poll/{id}/answer", r -> {
            JsonObject poll = null;
            for (JsonElement e : s.data.getAsJsonArray("news")) {
                JsonObject news = e.getAsJsonObject();
                if (news.has("poll") && news.getAsJsonObject("poll").get("pollId").getAsInt() == r.intPath("id")) {
                    poll = news.getAsJsonObject("poll");
                }
            }
            if (poll == null) return error(404, "POLL_NOT_FOUND");
            JsonObject user = Session.user(s, r.account);
            // The vote is given for the user or one of their children; it is kept under the signed-in user's id.
            for (JsonElement id : r.body().getAsJsonArray("userIds")) {
                if (!id.equals(user.get("id")) && !user.getAsJsonArray("childIds").contains(id)) return error(403, "NOT_IN_SCOPE");
            }
            String key = "OPTION-" + r.body().get("optionId").getAsString();
            JsonObject owners = poll.getAsJsonObject("optionOwnerIds");
            JsonObject chosen = null;
            for (JsonElement o : poll.getAsJsonArray("optionList")) {
                if (("OPTION-" + o.getAsJsonObject().get("id").getAsString()).equals(key)) chosen = o.getAsJsonObject();
            }
            if (chosen == null) return error(400, "OPTION_NOT_FOUND");
            for (JsonElement o : poll.getAsJsonArray("optionList")) {
                JsonObject option = o.getAsJsonObject();
                String k = "OPTION-" + option.get("id").getAsString();
                if (owners.has(k) && owners.getAsJsonArray(k).remove(user.get("id"))) {
                    option.addProperty("answers", option.get("answers").getAsInt() - 1);
                }
            }
            if (!owners.has(key)) owners.add(key, new JsonArray());
            owners.getAsJsonArray(key).add(user.get("id"));
            chosen.addProperty("answers", chosen.get("answers").getAsInt() + 1);
            return ok(poll);
        });
        s.route("DELETE", "api/apizz/galleries/{id}", r -> {
            // An album is kept among the published news, or among those waiting for moderation.
            for (String name : new String[]{"news", "pendingNews"}) {
                JsonArray news = s.data.getAsJsonArray(name);
                for (int i = 0; i < news.size(); i++) {
                    JsonObject n = news.get(i).getAsJsonObject();
                    if (!n.get("referenceType").getAsString().equals("Gallery") || n.getAsJsonObject("reference").get("id").getAsInt() != r.intPath("id")) continue;
                    JsonObject owner = s.find("users", "id", n.getAsJsonObject("reference").get("owner_id"));
                    String role = Session.user(s, r.account).getAsJsonObject("userPermission").get("role").getAsString();
                    // The owner deletes its album; a director also those of the teachers.
                    if (!owner.get("id").equals(r.account.get("userId"))
                            && !(role.equals("DIRECTOR") && owner.getAsJsonObject("userPermission").get("role").getAsString().equals("TEACHER"))) {
                        return error(403, "NOT_ALLOWED");
                    }
                    news.remove(i);
                    return ok("ok");
                }
            }
            return error(404, "GALLERY_NOT_FOUND");
        });
        registerSurvey(s);
    }

    /**
     * The satisfaction survey: the questions of the campaigns for that audience ("guardian", "child", "pro") that the
     * user has not answered yet (for that child), the answers kept, and the review invitation validated once a school.
     */
    static void registerSurvey(BackendServer s) {
        for (String audience : new String[] {"guardian", "child", "pro"}) {
            s.route("GET", "api/apizz/nua/answer/" + audience, r -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.data.getAsJsonArray("nuaQuestions")) {
                    JsonObject q = e.getAsJsonObject();
                    if (!q.get("audience").getAsString().equals(audience)
                            || !q.get("schoolId").getAsString().equals(r.query.get("schoolId"))
                            || answer(s, r.account, q.get("id"), r.query.get("childId")) != null) continue;
                    JsonObject question = q.deepCopy();
                    question.remove("audience");
                    question.remove("schoolId");
                    out.add(question);
                }
                return ok(out);
            });
            s.route("POST", "api/apizz/nua/answer/" + audience, r -> {
                JsonObject body = r.body();
                JsonObject user = Session.user(s, r.account);
                if (audience.equals("guardian") && !user.getAsJsonArray("childIds").contains(body.get("childId"))) return error(403, "NOT_IN_SCOPE");
                for (JsonElement e : body.getAsJsonArray("ratings")) {
                    JsonObject rating = e.getAsJsonObject();
                    JsonObject q = s.find("nuaQuestions", "id", rating.get("questionId"));
                    if (q == null || !q.get("audience").getAsString().equals(audience)) return error(404, "QUESTION_NOT_FOUND");
                    int value = rating.get("rating").getAsInt();
                    if (value < 0 || value > 5 || (value == 0 && q.get("textOnly").getAsBoolean() && rating.get("comment").getAsString().isEmpty())) {
                        return error(400, "RATING_INVALID");
                    }
                    if (answer(s, r.account, rating.get("questionId"), body.has("childId") ? body.get("childId").getAsString() : null) != null) {
                        return error(409, "ALREADY_ANSWERED");
                    }
                    JsonObject stored = rating.deepCopy();
                    stored.add("userId", r.account.get("userId"));
                    stored.add("childId", body.get("childId"));
                    stored.add("schoolId", body.get("schoolId"));
                    s.data.getAsJsonArray("nuaAnswers").add(stored);
                }
                return new BackendServer.Reply(201, new JsonObject());
            });
        }
        s.route("POST", "api/apizz/nua/eboost/validate/{schoolId}", r -> {
            JsonObject user = Session.user(s, r.account);
            if (!user.getAsJsonArray("schoolIds").contains(new JsonPrimitive(r.intPath("schoolId")))) return error(403, "NOT_IN_SCOPE");
            if (!user.has("validatedEboostSchools")) user.add("validatedEboostSchools", new JsonArray());
            if (!user.getAsJsonArray("validatedEboostSchools").contains(new JsonPrimitive(r.intPath("schoolId")))) {
                user.getAsJsonArray("validatedEboostSchools").add(r.intPath("schoolId"));
            }
            return ok(new JsonObject());
        });
    }

    /** The user's answer to that question (for that child, when one is named), if any. */
    private static JsonObject answer(BackendServer s, JsonObject account, JsonElement questionId, String childId) {
        for (JsonElement e : s.data.getAsJsonArray("nuaAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").equals(account.get("userId")) && a.get("questionId").equals(questionId)
                    && (childId == null || String.valueOf(a.get("childId")).equals(childId))) return a;
        }
        return null;
    }

    /** The children the query's scope reaches (scope[userIds], scope[sectionIds] or scope[schoolIds]). */
    private static Set<Integer> scopeChildren(BackendServer s, java.util.Map<String, String> query) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonElement e : s.data.getAsJsonArray("children")) {
            JsonObject child = e.getAsJsonObject();
            int id = child.get("id").getAsInt();
            boolean inSection = false;
            for (JsonElement section : child.getAsJsonArray("childSectionIds")) inSection |= values(query.get("scope[sectionIds]")).contains(section.getAsString());
            if (values(query.get("scope[userIds]")).contains(String.valueOf(id)) || inSection
                    || values(query.get("scope[schoolIds]")).contains(child.get("schoolId").getAsString())) {
                out.add(id);
            }
        }
        return out;
    }

    /** Whether the news' sharing reaches a child of the scope (its school, one of its sections or the child). */
    private static boolean visible(BackendServer s, JsonObject news, java.util.Map<String, String> query, Set<Integer> children) {
        JsonObject sharings = news.getAsJsonObject("sharings");
        for (int id : children) {
            JsonObject child = s.find("children", "id", new JsonPrimitive(id));
            if (sharings.getAsJsonArray("userIds").contains(new JsonPrimitive(id))
                    || sharings.getAsJsonArray("schoolIds").contains(child.get("schoolId"))) return true;
            for (JsonElement section : child.getAsJsonArray("childSectionIds")) {
                if (sharings.getAsJsonArray("sectionIds").contains(section)) return true;
            }
        }
        // A professional's scope also holds the news shared with its sections or school before any child is in it.
        for (JsonElement id : sharings.getAsJsonArray("sectionIds")) if (values(query.get("scope[sectionIds]")).contains(id.getAsString())) return true;
        for (JsonElement id : sharings.getAsJsonArray("schoolIds")) if (values(query.get("scope[schoolIds]")).contains(id.getAsString())) return true;
        return false;
    }

    /** The values of a list parameter (sent repeated, kept joined by commas). */
    private static Set<String> values(String joined) {
        Set<String> out = new LinkedHashSet<>();
        if (joined != null && !joined.isEmpty()) out.addAll(java.util.Arrays.asList(joined.split(",")));
        return out;
    }

    private static JsonArray page(JsonArray list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) out.add(list.get(i).deepCopy());
        return out;
    }

    /** A feed page: the news with the users, schools and sections they name. */
    private static JsonObject feed(BackendServer s, JsonArray news) {
        Set<Integer> userIds = new LinkedHashSet<>();
        JsonArray schoolIds = new JsonArray();
        JsonArray sectionIds = new JsonArray();
        for (JsonElement e : news) {
            JsonObject n = e.getAsJsonObject();
            userIds.add(n.getAsJsonObject("reference").get("owner_id").getAsInt());
            for (JsonElement id : n.getAsJsonObject("sharings").getAsJsonArray("userIds")) userIds.add(id.getAsInt());
            schoolIds.addAll(n.getAsJsonObject("sharings").getAsJsonArray("schoolIds"));
            sectionIds.addAll(n.getAsJsonObject("sharings").getAsJsonArray("sectionIds"));
        }
        JsonArray users = new JsonArray();
        for (int id : userIds) {
            JsonObject u = newsUser(s, id);
            if (u != null) users.add(u);
        }
        JsonObject out = new JsonObject();
        out.add("newsList", news);
        out.add("users", users);
        out.add("schools", s.byIds("schools", schoolIds));
        out.add("sections", s.byIds("sections", sectionIds));
        return out;
    }

    /** A user or a child as the app's NewsUser: a child with its guardians' ids, a user with its role. */
    static JsonObject newsUser(BackendServer s, int id) {
        JsonObject out = new JsonObject();
        JsonObject user = s.find("users", "id", new JsonPrimitive(id));
        JsonObject child = user == null ? s.find("children", "id", new JsonPrimitive(id)) : null;
        if (user == null && child == null) return null;
        JsonObject from = user != null ? user : child;
        out.addProperty("id", id);
        out.add("firstname", from.get("firstname"));
        out.add("lastname", from.get("lastname"));
        out.addProperty("avatar", "");
        if (user != null) {
            out.add("role", user.getAsJsonObject("userPermission").get("role"));
            out.add("jobTitle", user.get("jobTitle"));
            out.add("childIds", user.get("childIds"));
        } else {
            out.addProperty("role", "CHILD");
            out.add("childSectionId", child.getAsJsonArray("childSectionIds").get(0));
            JsonArray guardians = new JsonArray();
            for (JsonElement u : s.data.getAsJsonArray("users")) {
                if (u.getAsJsonObject().getAsJsonArray("childIds").contains(new JsonPrimitive(id))) guardians.add(u.getAsJsonObject().get("id"));
            }
            out.add("guardianIds", guardians);
        }
        return out;
    }
}
