// Part of the stand-in backend (see BackendServer): publishing. Posts, albums (galleries), folders and polls are
// created, updated and deleted here; the audience a user may publish to (sections with their children, the publish
// scope); the publications of moderated authors wait in "pendingNews" until a moderator saves them. Publications are
// stored in the app's NewsObject shape, published ones in the data's "news" array (which the feed reads).
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.function.Function;

/**
 * Registers routes over two arrays in s.data, "news" and "pendingNews", and register creates
 * either one as empty when it is missing. Post, album, folder and poll routes share create, update
 * and delete. Create and update are each given a function that builds the type-specific reference
 * fields from the body. They run check first, which returns an error reply or null, and then fill,
 * which writes the audience, publishedAt, attachments and, for polls, the option list. A new
 * publication goes to pendingNews when its author's userPermission.moderated is true and to news
 * otherwise; update looks in pendingNews before news, and a moderator's update moves a pending
 * publication into news. Guardians get 403 on create, and only a publication's owner or a
 * moderator may update or delete it. Ids come from nextId, one above the highest found across both
 * arrays, so existing ids 3 and 7 give 8.
 */
final class Posts {
    private Posts() {}

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static void register(BackendServer s) {
        array(s, "news");
        array(s, "pendingNews");

        s.route("GET", "api/apizz/scope/user/sections-with-children", r -> {
            JsonObject user = Session.user(s, r.account);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                boolean asked = r.query.containsKey("sectionIds[]")
                        ? section.get("id").getAsString().equals(r.query.get("sectionIds[]"))
                        : section.get("schoolId").getAsString().equals(r.query.get("schoolIds[]"));
                if (!asked || !inScope(s, user, "sectionIds", section.get("id"))) continue;
                JsonObject item = section.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonElement c : s.data.getAsJsonArray("children")) {
                    JsonObject child = c.getAsJsonObject();
                    if (!child.getAsJsonArray("childSectionIds").contains(section.get("id"))) continue;
                    JsonObject shared = new JsonObject();
                    shared.add("id", child.get("id"));
                    shared.add("firstname", child.get("firstname"));
                    shared.add("lastname", child.get("lastname"));
                    shared.addProperty("mediaAttachmentAvatarId", 0);
                    shared.addProperty("type", "child");
                    children.add(shared);
                }
                item.add("children", children);
                out.add(item);
            }
            return ok(out);
        });
        s.route("GET", "api/apizz/scope/user/news/classic", r -> {
            JsonObject user = Session.user(s, r.account);
            JsonObject scope = user.getAsJsonObject("globalScope");
            JsonObject out = new JsonObject();
            out.addProperty("canPublish", !"GUARDIAN".equals(role(user)));
            out.add("treeScope", scope);
            out.add("completeScope", scope);
            out.add("targetScope", scope);
            return ok(out);
        });

        s.route("POST", "api/apizz/posts/new", r -> create(s, r, "Post", b -> {
            JsonObject ref = new JsonObject();
            ref.add("content", b.get("content"));
            return ref;
        }, "mediaAttachments"));
        s.route("POST", "api/apizz/galleries/new", r -> create(s, r, "Gallery", b -> {
            JsonObject ref = new JsonObject();
            ref.add("title", b.get("gallery_title"));
            return ref;
        }, "mediaAttachments"));
        s.route("POST", "api/apizz/folders/new", r -> create(s, r, "Folder", b -> {
            JsonObject ref = new JsonObject();
            ref.add("title", b.get("post_title"));
            ref.add("content", b.get("createFolderText"));
            ref.addProperty("directory_id", nextId(s, "directory_id"));
            return ref;
        }, "mediaAttachment"));
        s.route("POST", "api/apizz/v2/poll", r -> create(s, r, "Poll", Posts::pollReference, null));

        s.route("PUT", "api/apizz/posts/update", r -> update(s, r, "Post", r.body().get("postId").getAsInt(), b -> {
            JsonObject ref = new JsonObject();
            ref.add("content", b.get("content"));
            return ref;
        }, "mediaAttachments"));
        s.route("PUT", "api/apizz/galleries/update", r -> update(s, r, "Gallery", r.body().get("galleryId").getAsInt(), b -> {
            JsonObject ref = new JsonObject();
            ref.add("title", b.get("gallery_title"));
            return ref;
        }, "mediaAttachments"));
        s.route("PUT", "api/apizz/folders/update", r -> update(s, r, "Folder", r.body().get("postId").getAsInt(), b -> {
            JsonObject ref = new JsonObject();
            ref.add("title", b.get("post_title"));
            ref.add("content", b.get("createFolderText"));
            return ref;
        }, "mediaAttachment"));
        s.route("PUT", "api/apizz/v2/poll/{id}", r -> update(s, r, "Poll", r.intPath("id"), Posts::pollReference, null));

        s.route("DELETE", "api/apizz/posts/{id}", r -> delete(s, r, "Post"));
        // An album's DELETE is Polls' (AlbumActivity's), registered first.
        s.route("DELETE", "api/apizz/folders/{id}", r -> delete(s, r, "Folder"));
        s.route("DELETE", "api/apizz/v2/poll/{id}", r -> delete(s, r, "Poll"));

        // A moderated author's publications waiting for a moderator, per section; all of a school's for a moderator.
        s.route("GET", "api/apizz/v2/news/notifications/waiting-moderation", r -> {
            JsonObject user = Session.user(s, r.account);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("pendingNews")) {
                if (e.getAsJsonObject().getAsJsonObject("reference").get("owner_id").equals(user.get("id"))) list.add(e.deepCopy());
            }
            return ok(newsFeed(s, list));
        });
        s.route("GET", "api/apizz/v2/news/notifications/to-moderate", r -> {
            JsonObject user = Session.user(s, r.account);
            if (!user.getAsJsonObject("userPermission").get("isModerator").getAsBoolean()) return fail(403, "FORBIDDEN");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("pendingNews")) {
                JsonObject owner = s.find("users", "id", e.getAsJsonObject().getAsJsonObject("reference").get("owner_id"));
                if (owner.getAsJsonArray("schoolIds").contains(new JsonPrimitive(Integer.parseInt(r.query.get("schoolIds"))))) {
                    list.add(e.deepCopy());
                }
            }
            return ok(newsFeed(s, list));
        });
    }

    /** A news' reference fields from a poll's body: its question, options and who votes. */
    private static JsonObject pollReference(JsonObject body) {
        JsonObject ref = new JsonObject();
        ref.add("question", body.get("question"));
        ref.add("target_mode", body.get("targetMode"));
        ref.addProperty("enabled", true);
        return ref;
    }

    private static BackendServer.Reply create(BackendServer s, BackendServer.Request r, String type,
                                              Function<JsonObject, JsonObject> reference, String attachmentsField) {
        JsonObject user = Session.user(s, r.account);
        if ("GUARDIAN".equals(role(user))) return fail(403, "FORBIDDEN");
        BackendServer.Reply invalid = check(s, user, r.body(), type, null, attachmentsField);
        if (invalid != null) return invalid;
        String now = DATE.format(Instant.now());
        JsonObject news = new JsonObject();
        news.addProperty("id", nextId(s, "id"));
        news.addProperty("referenceType", type);
        JsonObject ref = reference.apply(r.body());
        ref.addProperty("id", nextId(s, "referenceId"));
        ref.add("owner_id", user.get("id"));
        ref.addProperty("created_at", now);
        ref.addProperty("updated_at", now);
        news.add("reference", ref);
        news.addProperty("createdAt", now);
        fill(s, user, news, r.body(), type, attachmentsField);
        boolean moderated = user.getAsJsonObject("userPermission").get("moderated").getAsBoolean();
        s.data.getAsJsonArray(moderated ? "pendingNews" : "news").add(news);
        return type.equals("Poll") ? ok(news) : ok("ok");
    }

    private static BackendServer.Reply update(BackendServer s, BackendServer.Request r, String type, int referenceId,
                                              Function<JsonObject, JsonObject> reference, String attachmentsField) {
        JsonObject user = Session.user(s, r.account);
        JsonArray pending = s.data.getAsJsonArray("pendingNews");
        JsonObject news = find(pending, type, referenceId);
        boolean wasPending = news != null;
        if (news == null) news = find(s.data.getAsJsonArray("news"), type, referenceId);
        if (news == null) return fail(404, "NOT_FOUND");
        if (!mayChange(user, news)) return fail(403, "FORBIDDEN");
        BackendServer.Reply invalid = check(s, user, r.body(), type, news.get("publishedAt"), attachmentsField);
        if (invalid != null) return invalid;
        JsonObject ref = news.getAsJsonObject("reference");
        for (var e : reference.apply(r.body()).entrySet()) ref.add(e.getKey(), e.getValue());
        ref.addProperty("updated_at", DATE.format(Instant.now()));
        fill(s, user, news, r.body(), type, attachmentsField);
        // A moderator saving a publication that waits for moderation publishes it.
        if (wasPending && user.getAsJsonObject("userPermission").get("isModerator").getAsBoolean()) {
            pending.remove(news);
            s.data.getAsJsonArray("news").add(news);
        }
        return type.equals("Poll") ? ok(news) : ok("ok");
    }

    private static BackendServer.Reply delete(BackendServer s, BackendServer.Request r, String type) {
        JsonObject user = Session.user(s, r.account);
        for (String name : new String[]{"news", "pendingNews"}) {
            JsonObject news = find(s.data.getAsJsonArray(name), type, r.intPath("id"));
            if (news == null) continue;
            if (!mayChange(user, news)) return fail(403, "FORBIDDEN");
            s.data.getAsJsonArray(name).remove(news);
            return ok(new JsonObject());
        }
        return fail(404, "NOT_FOUND");
    }

    /**
     * The request's faults the server answers with an error code: attachments never uploaded (or an album without
     * any), a past date (other than the one the publication has), an audience out of reach, a poll's choices and
     * target.
     */
    private static BackendServer.Reply check(BackendServer s, JsonObject user, JsonObject body, String type, JsonElement stored,
                                             String attachmentsField) {
        JsonElement given = attachmentsField == null ? null : body.get(attachmentsField);
        if (given != null && !given.isJsonNull()) {
            JsonArray ids = given.isJsonArray() ? given.getAsJsonArray() : new JsonArray();
            if (given.isJsonPrimitive() && given.getAsInt() != 0) ids.add(given);
            for (JsonElement id : ids) {
                if (s.find("mediaAttachments", "id", id) == null) return fail(400, "MISSING_ATTACHMENTS");
            }
        }
        if (type.equals("Gallery") && (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0)) {
            return fail(400, "MISSING_ATTACHMENTS");
        }
        JsonElement publishedAt = body.get("publishedAt");
        if (publishedAt != null && !publishedAt.isJsonNull() && !publishedAt.equals(stored)) {
            try {
                if (Instant.parse(publishedAt.getAsString()).isBefore(Instant.now())) return fail(400, "PUBLICATION_DATE_INVALID");
            } catch (DateTimeParseException e) {
                return fail(400, "PUBLICATION_DATE_INVALID");
            }
        }
        JsonObject sharings = type.equals("Poll") ? body : body.getAsJsonObject("sharings");
        if (sharings != null) {
            for (String field : new String[]{"childIds", "sectionIds", "schoolIds"}) {
                JsonElement ids = sharings.get(field);
                if (ids == null || ids.isJsonNull()) continue;
                for (JsonElement id : ids.getAsJsonArray()) {
                    if (!inScope(s, user, field, id)) return fail(403, "SHARINGS_MISMATCHED");
                }
            }
        }
        if (type.equals("Poll")) {
            if (body.getAsJsonArray("options").size() < 2) return fail(400, "DEFAULT_ERROR");
            // Polls are answered by guardians or children of sections, not of whole schools.
            if (body.has("schoolIds") && body.getAsJsonArray("schoolIds").size() > 0) return fail(400, "INVALID_POLL_TARGET");
        }
        return null;
    }

    /** Sets the publication's audience, date, attachments and poll from the request. */
    private static void fill(BackendServer s, JsonObject user, JsonObject news, JsonObject body, String type, String attachmentsField) {
        JsonObject from = type.equals("Poll") ? body : body.getAsJsonObject("sharings");
        JsonObject sharings = new JsonObject();
        sharings.add("userIds", ids(from, "childIds"));
        sharings.add("sectionIds", ids(from, "sectionIds"));
        sharings.add("schoolIds", ids(from, "schoolIds"));
        // No one chosen: the author's whole reach, a teacher's sections or a director's schools.
        if (sharings.getAsJsonArray("userIds").size() + sharings.getAsJsonArray("sectionIds").size()
                + sharings.getAsJsonArray("schoolIds").size() == 0) {
            if ("TEACHER".equals(role(user))) sharings.add("sectionIds", user.getAsJsonArray("sectionIds").deepCopy());
            else sharings.add("schoolIds", user.getAsJsonArray("schoolIds").deepCopy());
        }
        news.add("sharings", sharings);
        JsonElement publishedAt = body.get("publishedAt");
        news.addProperty("publishedAt", publishedAt == null || publishedAt.isJsonNull()
                ? news.get("createdAt").getAsString() : DATE.format(Instant.parse(publishedAt.getAsString())));
        JsonArray attachments = new JsonArray();
        JsonElement given = attachmentsField == null ? null : body.get(attachmentsField);
        if (given != null && given.isJsonArray()) {
            for (JsonElement id : given.getAsJsonArray()) attachments.add(attachment(s, id));
        } else if (given != null && given.isJsonPrimitive() && given.getAsInt() != 0) {
            attachments.add(attachment(s, given));
        }
        news.add("attachments", attachments);
        if (type.equals("Poll")) {
            JsonObject poll = new JsonObject();
            poll.add("id", news.getAsJsonObject("reference").get("id"));
            poll.add("pollId", news.getAsJsonObject("reference").get("id"));
            poll.add("question", body.get("question"));
            JsonArray options = new JsonArray();
            int i = 0;
            for (JsonElement name : body.getAsJsonArray("options")) {
                JsonObject option = new JsonObject();
                option.addProperty("id", String.valueOf(++i));
                option.add("name", name);
                option.addProperty("answers", 0);
                options.add(option);
            }
            poll.add("optionList", options);
            poll.add("optionOwnerIds", news.has("poll") ? news.getAsJsonObject("poll").get("optionOwnerIds") : new JsonObject());
            news.add("poll", poll);
        }
    }

    /** The uploaded media attachment of that id (see Media), as a news carries it: its file's address and type. */
    private static JsonObject attachment(BackendServer s, JsonElement id) {
        JsonObject media = s.find("mediaAttachments", "id", id);
        String type = media.get("contentType").getAsString();
        JsonObject attachment = new JsonObject();
        attachment.add("id", media.get("id"));
        attachment.addProperty("attachment_type", type.startsWith("image/") ? "image" : type.startsWith("video/") ? "video" : "document");
        attachment.addProperty("media_type", type.substring(0, type.indexOf('/')));
        attachment.addProperty("prefix_url", s.url() + media.get("path").getAsString().substring(0, media.get("path").getAsString().lastIndexOf('/') + 1));
        attachment.add("attached", media.get("filename"));
        attachment.add("filename", media.get("filename"));
        attachment.add("content_type", media.get("contentType"));
        return attachment;
    }

    private static JsonArray ids(JsonObject from, String field) {
        JsonElement ids = from == null ? null : from.get(field);
        return ids == null || ids.isJsonNull() ? new JsonArray() : ids.getAsJsonArray().deepCopy();
    }

    /** Whether the user's scope reaches that section or school, or that child's section. */
    private static boolean inScope(BackendServer s, JsonObject user, String field, JsonElement id) {
        JsonArray scope = user.getAsJsonObject("globalScope").getAsJsonArray(field.equals("childIds") ? "sectionIds" : field);
        if (!field.equals("childIds")) return scope.contains(new JsonPrimitive(id.getAsInt()));
        JsonObject child = s.find("children", "id", new JsonPrimitive(id.getAsInt()));
        if (child == null) return false;
        for (JsonElement section : child.getAsJsonArray("childSectionIds")) if (scope.contains(section)) return true;
        return false;
    }

    private static boolean mayChange(JsonObject user, JsonObject news) {
        return news.getAsJsonObject("reference").get("owner_id").equals(user.get("id"))
                || user.getAsJsonObject("userPermission").get("isModerator").getAsBoolean();
    }

    private static JsonObject find(JsonArray list, String type, int referenceId) {
        for (JsonElement e : list) {
            JsonObject news = e.getAsJsonObject();
            if (news.get("referenceType").getAsString().equals(type) && news.getAsJsonObject("reference").get("id").getAsInt() == referenceId) {
                return news;
            }
        }
        return null;
    }

    /** The news list with the users, schools and sections it names, as the feed answers it. */
    private static JsonObject newsFeed(BackendServer s, JsonArray list) {
        JsonArray owners = new JsonArray();
        for (JsonElement e : list) {
            JsonElement owner = e.getAsJsonObject().getAsJsonObject("reference").get("owner_id");
            if (!owners.contains(owner)) owners.add(owner);
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : s.byIds("users", owners)) {
            JsonObject user = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String field : new String[]{"id", "firstname", "lastname", "avatar", "mediaAttachmentAvatarId", "jobTitle"}) out.add(field, user.get(field));
            out.add("role", user.getAsJsonObject("userPermission").get("role"));
            users.add(out);
        }
        JsonObject feed = new JsonObject();
        feed.add("newsList", list);
        feed.add("users", users);
        feed.add("schools", s.data.getAsJsonArray("schools").deepCopy());
        feed.add("sections", s.data.getAsJsonArray("sections").deepCopy());
        return feed;
    }

    private static String role(JsonObject user) {
        return user.getAsJsonObject("userPermission").get("role").getAsString();
    }

    /** One more than the highest such id of the news, published or waiting. */
    private static int nextId(BackendServer s, String field) {
        int max = 0;
        for (String name : new String[]{"news", "pendingNews"}) {
            for (JsonElement e : s.data.getAsJsonArray(name)) {
                JsonObject news = e.getAsJsonObject();
                JsonElement id = field.equals("id") ? news.get("id")
                        : news.getAsJsonObject("reference").get(field.equals("referenceId") ? "id" : field);
                if (id != null && !id.isJsonNull()) max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    private static void array(BackendServer s, String name) {
        if (!s.data.has(name)) s.data.add(name, new JsonArray());
    }

    /** An error answer with the errorCode the app reads. */
    private static BackendServer.Reply fail(int status, String code) {
        BackendServer.Reply reply = BackendServer.error(status, code);
        reply.body.getAsJsonObject().addProperty("errorCode", code);
        return reply;
    }
}
