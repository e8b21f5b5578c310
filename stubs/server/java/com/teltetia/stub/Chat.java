// Part of the stand-in backend (see BackendServer): the chat. A user's chat scope (the users of its schools it may
// write to, its options and blocked users), topics (channels) with their participants, and messages page by page, with
// reactions and who has seen them. Each message stored, edited or deleted is told to the socket server (ChatSocket),
// which passes it on to the participants' apps as the real socket server does.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Chat {
    private Chat() {}

    /** Messages in one page of chat/messages. */
    static final int PAGE = 20;

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/broadcast/auth", r -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", s.socket().issueToken(r.account.get("userId").getAsInt()));
            return ok(token);
        });
        s.route("GET", "api/apizz/chat/user-scope", r -> ok(scope(s, me(r))));
        s.route("PUT", "api/apizz/chat/user-options", r -> {
            JsonObject options = options(s, me(r));
            for (String key : List.of("chatEnabled", "otherFamilyCanContactMe", "sendEmailOnMessage")) {
                if (r.body().has(key)) options.add(key, r.body().get(key));
            }
            return ok(options);
        });
        s.route("POST", "api/apizz/chat/add-blocked-user", r -> {
            JsonArray blocked = blocked(s, me(r));
            if (!blocked.contains(r.body().get("userId"))) blocked.add(r.body().get("userId"));
            return ok(blocked);
        });
        s.route("POST", "api/apizz/chat/remove-blocked-user", r -> {
            JsonArray blocked = blocked(s, me(r));
            if (!blocked.remove(r.body().get("userId"))) return error(404, "User not blocked");
            return ok(blocked);
        });

        s.route("GET", "api/apizz/chat/channel", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : s.data.getAsJsonArray("chatChannels")) {
                if (isIn(c.getAsJsonObject(), me(r))) out.add(channel(s, c.getAsJsonObject(), me(r)));
            }
            return ok(out);
        });
        // The messages tab's badge: the messages of the user's channels it has not seen.
        s.route("GET", "api/apizz/v2/news/notifications/messages/count", r -> {
            int unseen = 0;
            for (JsonElement c : s.data.getAsJsonArray("chatChannels")) {
                if (isIn(c.getAsJsonObject(), me(r))) unseen += channel(s, c.getAsJsonObject(), me(r)).get("unseenCount").getAsInt();
            }
            JsonObject count = new JsonObject();
            count.addProperty("newMessages", unseen);
            return ok(count);
        });
        s.route("GET", "api/apizz/chat/channel/{id}", r -> {
            JsonObject c = s.find("chatChannels", "id", new JsonPrimitive(r.intPath("id")));
            if (c == null || !isIn(c, me(r))) return error(404, "Channel not found");
            return ok(channel(s, c, me(r)));
        });
        s.route("POST", "api/apizz/chat/channel", r -> {
            int me = me(r);
            JsonArray users = users(r.body(), me);
            if (users.size() < 2) return error(400, "A topic needs at least one other participant");
            if (!options(s, me).get("chatEnabled").getAsBoolean()) return error(403, "CHAT_DISABLED");
            String title = r.body().has("title") ? r.body().get("title").getAsString() : "";
            // A conversation without a title between the same people is the one they already have.
            for (JsonElement e : s.data.getAsJsonArray("chatChannels")) {
                JsonObject c = e.getAsJsonObject();
                if (title.isEmpty() && c.get("title").getAsString().isEmpty() && sameSet(c.getAsJsonArray("userIds"), users)) {
                    JsonObject conflict = error(409, "Channel exists").body.getAsJsonObject();
                    conflict.add("existingChannelId", c.get("id"));
                    return new BackendServer.Reply(409, conflict);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(s, "chatChannels"));
            c.addProperty("ownerUserId", me);
            c.addProperty("title", title);
            c.add("userIds", users);
            c.addProperty("answersOnlyVisibleByOwner", answersOnlyVisibleByOwner(r.body()));
            c.addProperty("createdAt", now());
            c.addProperty("updatedAt", now());
            s.data.getAsJsonArray("chatChannels").add(c);
            return ok(channel(s, c, me));
        });
        s.route("PUT", "api/apizz/chat/channel/{id}", r -> {
            JsonObject c = s.find("chatChannels", "id", new JsonPrimitive(r.intPath("id")));
            if (c == null) return error(404, "Channel not found");
            if (c.get("ownerUserId").getAsInt() != me(r)) return error(403, "Only the owner edits a topic");
            if (r.body().has("title")) c.add("title", r.body().get("title"));
            if (r.body().has("userIds")) c.add("userIds", users(r.body(), me(r)));
            if (r.body().has("chatChannelOptions")) c.addProperty("answersOnlyVisibleByOwner", answersOnlyVisibleByOwner(r.body()));
            c.addProperty("updatedAt", now());
            return new BackendServer.Reply(204, com.google.gson.JsonNull.INSTANCE);
        });
        s.route("DELETE", "api/apizz/chat/channel/{id}", r -> {
            JsonObject c = s.find("chatChannels", "id", new JsonPrimitive(r.intPath("id")));
            if (c == null) return error(404, "Channel not found");
            if (c.get("ownerUserId").getAsInt() != me(r)) return error(403, "Only the owner deletes a topic");
            s.data.getAsJsonArray("chatChannels").remove(c);
            s.data.getAsJsonArray("chatMessages").asList().removeIf(m -> m.getAsJsonObject().get("chatChannelId").equals(c.get("id")));
            return new BackendServer.Reply(204, com.google.gson.JsonNull.INSTANCE);
        });

        s.route("GET", "api/apizz/chat/messages/{id}", r -> {
            JsonObject c = s.find("chatChannels", "id", new JsonPrimitive(r.intPath("id")));
            int me = me(r);
            if (c == null || !isIn(c, me)) return error(404, "Channel not found");
            List<JsonObject> all = visible(s, c, me);
            List<JsonObject> page = new ArrayList<>();
            if (r.query.containsKey("sinceMessageId")) {
                // Newer messages than the last one shown, oldest first (the app appends them in order).
                int since = Integer.parseInt(r.query.get("sinceMessageId"));
                for (JsonObject m : all) if (m.get("id").getAsInt() > since) page.add(m);
            } else {
                // A page of the latest messages, or of those before untilMessageId: newest first.
                int until = r.query.containsKey("untilMessageId") ? Integer.parseInt(r.query.get("untilMessageId")) : Integer.MAX_VALUE;
                for (int i = all.size() - 1; i >= 0 && page.size() < PAGE; i--) {
                    if (all.get(i).get("id").getAsInt() < until) page.add(all.get(i));
                }
            }
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject m : page) {
                JsonArray seenBy = m.getAsJsonArray("seenBy");
                if (m.get("ownerUserId").getAsInt() != me && !seenBy.contains(new JsonPrimitive(me))) {
                    seenBy.add(me);
                    seen.add(m.get("id").getAsInt());
                }
                out.add(message(s, m));
            }
            if (!seen.isEmpty()) {
                JsonObject viewed = new JsonObject();
                viewed.addProperty("userId", me);
                viewed.addProperty("chatChannelId", c.get("id").getAsInt());
                JsonArray ids = new JsonArray();
                seen.forEach(ids::add);
                viewed.add("messageIds", ids);
                s.socket().emit(c.getAsJsonArray("userIds"), "CHAT_MESSAGE_NEW_VIEW", viewed);
            }
            return ok(out);
        });
        s.route("GET", "api/apizz/chat/message/{id}", r -> {
            JsonObject m = s.find("chatMessages", "id", new JsonPrimitive(r.intPath("id")));
            JsonObject c = m == null ? null : s.find("chatChannels", "id", m.get("chatChannelId"));
            if (c == null || !isIn(c, me(r))) return error(404, "Message not found");
            return ok(message(s, m));
        });
        s.route("POST", "api/apizz/chat/message", r -> {
            JsonObject c = s.find("chatChannels", "id", r.body().get("channelId"));
            int me = me(r);
            if (c == null || !isIn(c, me)) return error(404, "Channel not found");
            String text = r.body().has("text") ? r.body().get("text").getAsString().trim() : "";
            if (text.isEmpty() && !r.body().has("mediaAttachmentId")) return error(400, "Empty message");
            for (JsonElement u : c.getAsJsonArray("userIds")) {
                if (u.getAsInt() != me && blocked(s, u.getAsInt()).contains(new JsonPrimitive(me))) {
                    return error(403, "BLOCKED_BY_USER");
                }
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", nextId(s, "chatMessages"));
            m.add("chatChannelId", c.get("id"));
            m.addProperty("ownerUserId", me);
            m.addProperty("text", text);
            if (r.body().has("mediaAttachmentId")) m.add("mediaAttachmentId", r.body().get("mediaAttachmentId"));
            m.addProperty("createdAt", now());
            m.addProperty("updatedAt", now());
            m.add("reactions", new JsonArray());
            m.add("seenBy", new JsonArray());
            s.data.getAsJsonArray("chatMessages").add(m);
            c.addProperty("updatedAt", now());
            s.socket().emit(c.getAsJsonArray("userIds"), "NEW_CHAT_MESSAGE", message(s, m));
            return ok(message(s, m));
        });
        s.route("PUT", "api/apizz/chat/message/{id}", r -> {
            JsonObject m = own(s, r);
            if (m == null) return error(403, "Only the sender edits a message");
            String text = r.body().has("text") ? r.body().get("text").getAsString().trim() : "";
            if (text.isEmpty()) return error(400, "Empty message");
            m.addProperty("text", text);
            m.addProperty("updatedAt", now());
            tell(s, m, "EDIT_CHAT_MESSAGE", message(s, m));
            return ok(message(s, m));
        });
        s.route("DELETE", "api/apizz/chat/message/{id}", r -> {
            JsonObject m = own(s, r);
            if (m == null) return error(403, "Only the sender deletes a message");
            s.data.getAsJsonArray("chatMessages").remove(m);
            tell(s, m, "DELETE_CHAT_MESSAGE", message(s, m));
            return new BackendServer.Reply(204, com.google.gson.JsonNull.INSTANCE);
        });
        s.route("PUT", "api/apizz/chat/message/reaction/{id}", r -> react(s, r, r.body().get("reactionType")));
        s.route("DELETE", "api/apizz/chat/message/reaction/{id}", r -> react(s, r, null));
    }

    private static int me(BackendServer.Request r) {
        return r.account.get("userId").getAsInt();
    }

    /**
     * The chat options of a user, kept where the app's user data has them (userPermission.chatUserOptions, which
     * me-with-meta gives): a user who never had any has the chat off.
     */
    static JsonObject options(BackendServer s, int userId) {
        JsonObject permission = s.find("users", "id", new JsonPrimitive(userId)).getAsJsonObject("userPermission");
        if (!permission.has("chatUserOptions")) {
            JsonObject jsonb = new JsonObject();
            jsonb.addProperty("chatEnabled", false);
            jsonb.addProperty("otherFamilyCanContactMe", false);
            jsonb.addProperty("sendEmailOnMessage", false);
            JsonObject options = new JsonObject();
            options.add("jsonb", jsonb);
            permission.add("chatUserOptions", options);
        }
        return permission.getAsJsonObject("chatUserOptions").getAsJsonObject("jsonb");
    }

    /** The ids of the users a user has blocked. */
    static JsonArray blocked(BackendServer s, int userId) {
        if (!s.data.has("chatBlocked")) s.data.add("chatBlocked", new JsonArray());
        JsonObject b = s.find("chatBlocked", "userId", new JsonPrimitive(userId));
        if (b == null) {
            b = new JsonObject();
            b.addProperty("userId", userId);
            b.add("blockedUserIds", new JsonArray());
            s.data.getAsJsonArray("chatBlocked").add(b);
        }
        return b.getAsJsonArray("blockedUserIds");
    }

    private static JsonObject chatUserOptions(BackendServer s, int userId) {
        JsonObject out = new JsonObject();
        out.add("jsonb", options(s, userId).deepCopy());
        return out;
    }

    /** The user as the chat shows it: role, account, options, and for a guardian the children it is the parent of. */
    private static JsonObject chatUser(BackendServer s, JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.add("firstname", user.get("firstname"));
        out.add("lastname", user.get("lastname"));
        String role = user.getAsJsonObject("userPermission").get("role").getAsString();
        out.addProperty("type", role);
        out.add("avatar", user.get("avatar"));
        out.add("job_title", user.get("jobTitle"));
        out.add("media_attachment_avatar_id", user.get("mediaAttachmentAvatarId"));
        JsonObject account = new JsonObject();
        account.addProperty("profile_cd", List.of("TEACHER", "GUARDIAN", "DIRECTOR", "", "COORDINATOR").indexOf(role));
        out.add("account", account);
        out.add("chatUserOptions", chatUserOptions(s, user.get("id").getAsInt()));
        JsonObject family = new JsonObject();
        JsonArray meta = new JsonArray();
        for (JsonElement child : s.byIds("children", user.getAsJsonArray("childIds"))) {
            JsonObject m = new JsonObject();
            m.add("firstname", child.getAsJsonObject().get("firstname"));
            m.add("lastname", child.getAsJsonObject().get("lastname"));
            m.add("childSectionIds", child.getAsJsonObject().get("childSectionIds"));
            meta.add(m);
        }
        family.add("meta", meta);
        out.add("family", family);
        return out;
    }

    /**
     * The user's chat scope: the people of its schools it may write to, with their options; the groups, schools
     * and sections, and the tree of who is in each section. A user whose chat is off gets an empty tree.
     */
    static JsonObject scope(BackendServer s, int me) {
        JsonObject user = s.find("users", "id", new JsonPrimitive(me));
        JsonObject global = user.getAsJsonObject("globalScope");
        JsonObject options = options(s, me);
        boolean enabled = options.get("chatEnabled").getAsBoolean();

        // The people of its schools: staff and, for a guardian, the staff and the guardians of its children's sections.
        JsonArray users = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("id").getAsInt() == me || inSections(s, u, user.getAsJsonArray("sectionIds"), user)) users.add(chatUser(s, u));
        }

        JsonObject chatUser = new JsonObject();
        chatUser.addProperty("id", String.valueOf(me));
        chatUser.add("chatUserOptions", chatUserOptions(s, me));
        JsonArray prohibited = new JsonArray();
        for (JsonElement b : blocked(s, me)) {
            JsonObject id = new JsonObject();
            id.add("id", b);
            prohibited.add(id);
        }
        chatUser.add("chatProhibitedUsers", prohibited);
        JsonArray schools = new JsonArray();
        JsonArray groups = new JsonArray();
        JsonObject tree = new JsonObject();
        for (JsonElement e : s.byIds("schools", global.getAsJsonArray("schoolIds"))) {
            JsonObject school = e.getAsJsonObject();
            JsonObject chatSchool = new JsonObject();
            chatSchool.add("id", school.get("id"));
            chatSchool.add("name", school.get("name"));
            // A school outside any group is shown under a group of its own, as the app's tree has groups at its top.
            int groupId = school.get("groupId").isJsonNull() ? school.get("id").getAsInt() : school.get("groupId").getAsInt();
            chatSchool.addProperty("group_id", groupId);
            schools.add(chatSchool);
            JsonObject group = new JsonObject();
            group.addProperty("id", groupId);
            group.add("name", school.get("name"));
            if (!groups.contains(group)) groups.add(group);
            if (!enabled) continue;
            JsonObject schoolTree = new JsonObject();
            for (JsonElement sec : s.byIds("sections", global.getAsJsonArray("sectionIds"))) {
                if (!sec.getAsJsonObject().get("schoolId").equals(school.get("id"))) continue;
                schoolTree.add("SECTION" + sec.getAsJsonObject().get("id").getAsInt(), sectionTree(s, sec.getAsJsonObject(), user));
            }
            JsonObject groupTree = tree.has("GROUP" + groupId) ? tree.getAsJsonObject("GROUP" + groupId) : new JsonObject();
            groupTree.add("SCHOOL" + school.get("id").getAsInt(), schoolTree);
            tree.add("GROUP" + groupId, groupTree);
        }
        JsonArray sections = new JsonArray();
        for (JsonElement sec : s.byIds("sections", global.getAsJsonArray("sectionIds"))) {
            JsonObject section = new JsonObject();
            section.add("id", sec.getAsJsonObject().get("id"));
            section.add("name", sec.getAsJsonObject().get("name"));
            section.add("school_id", sec.getAsJsonObject().get("schoolId"));
            sections.add(section);
        }
        chatUser.add("groups", groups);
        chatUser.add("schools", schools);
        chatUser.add("sections", sections);
        chatUser.add("users", users);

        JsonObject out = new JsonObject();
        out.add("chatUser", chatUser);
        out.add("treeScope", tree);
        out.add("completeScope", global);
        out.addProperty("canStartNewChannels", enabled);
        return out;
    }

    private static String role(JsonObject user) {
        return user.getAsJsonObject("userPermission").get("role").getAsString();
    }

    /**
     * Whether a user of the same school belongs to those sections as the chat sees them: a guardian through its
     * children, a teacher through its sections, a director through its school; a guardian sees only its children's.
     */
    private static boolean inSections(BackendServer s, JsonObject u, JsonArray sectionIds, JsonObject viewer) {
        boolean sameSchool = false;
        for (JsonElement id : u.getAsJsonArray("schoolIds")) sameSchool |= viewer.getAsJsonArray("schoolIds").contains(id);
        if (!sameSchool) return false;
        switch (role(u)) {
            case "DIRECTOR":
                return true;
            case "TEACHER":
                for (JsonElement id : u.getAsJsonArray("sectionIds")) if (sectionIds.contains(id)) return true;
                return false;
            case "GUARDIAN":
                for (JsonElement child : s.byIds("children", u.getAsJsonArray("childIds"))) {
                    for (JsonElement id : child.getAsJsonObject().getAsJsonArray("childSectionIds")) if (sectionIds.contains(id)) return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Who is in a section: the guardians of its children, its teachers and the directors of its school. */
    private static JsonObject sectionTree(BackendServer s, JsonObject section, JsonObject viewer) {
        JsonArray only = new JsonArray();
        only.add(section.get("id"));
        JsonObject out = new JsonObject();
        for (String k : List.of("guardianIds", "teacherIds", "directorIds", "coordinatorIds", "sponsorIds")) out.add(k, new JsonArray());
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!inSections(s, u, only, viewer)) continue;
            String key = role(u).equals("GUARDIAN") ? "guardianIds" : role(u).equals("TEACHER") ? "teacherIds" : "directorIds";
            out.getAsJsonArray(key).add(u.get("id"));
        }
        return out;
    }

    private static boolean isIn(JsonObject channel, int userId) {
        return channel.getAsJsonArray("userIds").contains(new JsonPrimitive(userId));
    }

    /** The messages of a channel the user sees, oldest first: in a closed topic, a participant sees only the owner's and its own. */
    private static List<JsonObject> visible(BackendServer s, JsonObject channel, int me) {
        boolean closed = channel.get("answersOnlyVisibleByOwner").getAsBoolean();
        int owner = channel.get("ownerUserId").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("chatMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("chatChannelId").equals(channel.get("id"))) continue;
            int from = m.get("ownerUserId").getAsInt();
            if (closed && me != owner && from != owner && from != me) continue;
            out.add(m);
        }
        out.sort((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()));
        return out;
    }

    /** A channel as the app reads it, with its participants, last message and the user's unseen count. */
    private static JsonObject channel(BackendServer s, JsonObject c, int me) {
        JsonObject out = new JsonObject();
        out.add("id", c.get("id"));
        out.add("ownerUserId", c.get("ownerUserId"));
        List<JsonObject> messages = visible(s, c, me);
        int unseen = 0;
        for (JsonObject m : messages) {
            if (m.get("ownerUserId").getAsInt() != me && !m.getAsJsonArray("seenBy").contains(new JsonPrimitive(me))) unseen++;
        }
        out.addProperty("unseenCount", unseen);
        JsonObject options = new JsonObject();
        options.add("id", c.get("id"));
        JsonObject optionsJsonb = new JsonObject();
        optionsJsonb.add("answersOnlyVisibleByOwner", c.get("answersOnlyVisibleByOwner"));
        options.add("jsonb", optionsJsonb);
        out.add("chatChannelOptions", options);
        JsonArray users = new JsonArray();
        for (JsonElement e : s.byIds("users", c.getAsJsonArray("userIds"))) {
            JsonObject u = e.getAsJsonObject();
            JsonObject cu = new JsonObject();
            cu.add("id", u.get("id"));
            cu.add("media_attachment_avatar_id", u.get("mediaAttachmentAvatarId"));
            cu.add("firstname", u.get("firstname"));
            cu.add("lastname", u.get("lastname"));
            cu.add("avatar", u.get("avatar"));
            users.add(cu);
        }
        out.add("users", users);
        JsonObject jsonb = new JsonObject();
        jsonb.add("title", c.get("title"));
        out.add("jsonb", jsonb);
        out.add("createdAt", c.get("createdAt"));
        out.add("updatedAt", c.get("updatedAt"));
        if (!messages.isEmpty()) out.add("lastMessage", message(s, messages.get(messages.size() - 1)));
        return out;
    }

    /** A message as the app reads it. */
    private static JsonObject message(BackendServer s, JsonObject m) {
        JsonObject out = new JsonObject();
        out.add("id", m.get("id"));
        out.add("chatChannelId", m.get("chatChannelId"));
        out.add("ownerUserId", m.get("ownerUserId"));
        JsonObject jsonb = new JsonObject();
        jsonb.add("text", m.get("text"));
        out.add("jsonb", jsonb);
        out.add("createdAt", m.get("createdAt"));
        out.add("updatedAt", m.get("updatedAt"));
        if (m.has("mediaAttachmentId") && s.data.has("mediaAttachments")) {
            JsonObject media = s.find("mediaAttachments", "id", m.get("mediaAttachmentId"));
            if (media != null) out.add("mediaAttachment", media.deepCopy());
        }
        out.add("userReactions", m.getAsJsonArray("reactions").deepCopy());
        JsonArray seenBy = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("seenBy")) {
            JsonObject u = new JsonObject();
            u.add("id", id);
            seenBy.add(u);
        }
        out.add("seenByUsers", seenBy);
        return out;
    }

    /** The message of the path if the signed-in user sent it. */
    private static JsonObject own(BackendServer s, BackendServer.Request r) {
        JsonObject m = s.find("chatMessages", "id", new JsonPrimitive(r.intPath("id")));
        return m != null && m.get("ownerUserId").getAsInt() == me(r) ? m : null;
    }

    private static void tell(BackendServer s, JsonObject m, String event, JsonObject payload) {
        JsonObject c = s.find("chatChannels", "id", m.get("chatChannelId"));
        if (c != null) s.socket().emit(c.getAsJsonArray("userIds"), event, payload);
    }

    /** Sets (or with no type, takes back) the signed-in user's reaction to a message of one of its channels. */
    private static BackendServer.Reply react(BackendServer s, BackendServer.Request r, JsonElement type) {
        JsonObject m = s.find("chatMessages", "id", new JsonPrimitive(r.intPath("id")));
        JsonObject c = m == null ? null : s.find("chatChannels", "id", m.get("chatChannelId"));
        int me = me(r);
        if (c == null || !isIn(c, me)) return error(404, "Message not found");
        if (type != null && !List.of("heart", "thumbs_up", "smile", "sad").contains(type.getAsString())) return error(400, "Unknown reaction");
        JsonArray reactions = m.getAsJsonArray("reactions");
        reactions.asList().removeIf(e -> e.getAsJsonObject().get("userId").getAsInt() == me);
        if (type != null) {
            JsonObject reaction = new JsonObject();
            reaction.addProperty("userId", me);
            reaction.add("reactionType", type);
            reactions.add(reaction);
        }
        JsonObject event = new JsonObject();
        event.add("messageId", m.get("id"));
        event.add("chatChannelId", m.get("chatChannelId"));
        s.socket().emit(c.getAsJsonArray("userIds"), "UPDATE_CHAT_MESSAGE_REACTION", event);
        return ok(message(s, m));
    }

    /** The participants of a create or update body, the signed-in user among them. */
    private static JsonArray users(JsonObject body, int me) {
        JsonArray out = new JsonArray();
        out.add(me);
        if (body.has("userIds")) {
            for (JsonElement id : body.getAsJsonArray("userIds")) if (!out.contains(id)) out.add(id);
        }
        return out;
    }

    private static boolean answersOnlyVisibleByOwner(JsonObject body) {
        JsonObject o = body.has("chatChannelOptions") ? body.getAsJsonObject("chatChannelOptions") : null;
        return o != null && o.has("answersOnlyVisibleByOwner") && o.get("answersOnlyVisibleByOwner").getAsBoolean();
    }

    private static boolean sameSet(JsonArray a, JsonArray b) {
        return new HashSet<>(a.asList()).equals(new HashSet<>(b.asList()));
    }

    /** This moment as the app's dates are written (milliseconds, UTC). */
    static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    static int nextId(BackendServer s, String array) {
        int max = 0;
        for (JsonElement e : s.data.getAsJsonArray(array)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }
}
