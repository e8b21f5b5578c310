// Part of the stand-in backend (see BackendServer): postal cards, the photos and videos a family sends to its child
// at the crèche. Listed as a news feed page by scope (a guardian's child, a school, sections), read one by one,
// marked as seen by the staff, created from an uploaded media attachment (Media) and deleted.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers five routes on the shared BackendServer that read and change the "postalCards" array
 * held in s.data. The feed route keeps the cards inScope accepts, sorts them newest first by
 * comparing their createdAt strings, and cuts page p as indices p*10 up to (p+1)*10, clamped to
 * the list size so that a page past the end is empty: with 23 cards, page 2 gives cards 20 to 22.
 * The single-card read, mark-seen and delete routes first check visible and answer 404 for a card
 * the user may not see. Both read routes build their reply through feed, which reshapes each card
 * into a news item and lists the names of the senders and children once each. For its sender a
 * card counts as viewed once anyone has seen it; for any other user, only once that user has.
 */
final class PostalCards {
    private PostalCards() {}

    /** Cards in one page of the feed (pages count from 0). */
    static final int PAGE = 10;

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/v2/news/feed/postal-cards", r -> {
            JsonObject me = Session.user(s, r.account);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("postalCards")) {
                if (inScope(s, e.getAsJsonObject(), r.query)) found.add(e.getAsJsonObject());
            }
            found.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
            int page = Integer.parseInt(r.query.getOrDefault("page", "0"));
            List<JsonObject> shown = found.subList(Math.min(found.size(), page * PAGE), Math.min(found.size(), (page + 1) * PAGE));
            return ok(feed(s, shown, me));
        });
        s.route("GET", "api/apizz/postal-cards/{id}", r -> {
            JsonObject card = s.find("postalCards", "id", new JsonPrimitive(r.intPath("id")));
            JsonObject me = Session.user(s, r.account);
            if (card == null || !visible(s, card, me)) return error(404, "Postal card not found");
            return ok(feed(s, List.of(card), me));
        });
        s.route("PATCH", "api/apizz/postal-cards/mark-seen", r -> {
            JsonObject me = Session.user(s, r.account);
            for (JsonElement id : r.body().getAsJsonArray("postalCardIds")) {
                JsonObject card = s.find("postalCards", "id", id);
                if (card == null || !visible(s, card, me)) return error(404, "Postal card not found");
                JsonArray seenBy = card.getAsJsonArray("seenBy");
                if (r.body().get("asSeen").getAsBoolean()) {
                    if (!seenBy.contains(me.get("id"))) seenBy.add(me.get("id"));
                } else {
                    seenBy.remove(me.get("id"));
                }
            }
            return new BackendServer.Reply(204, JsonNull.INSTANCE);
        });
        s.route("POST", "api/apizz/postal-cards/new", r -> {
            JsonObject me = Session.user(s, r.account);
            JsonObject body = r.body();
            JsonObject media = s.find("mediaAttachments", "id", body.get("mediaAttachment"));
            if (media == null) return error(400, "Unknown media attachment");
            JsonArray childIds = body.getAsJsonObject("sharings").getAsJsonArray("childIds");
            if (childIds.size() == 0) return error(400, "A card goes to at least one child");
            for (JsonElement c : childIds) {
                if (!me.getAsJsonArray("childIds").contains(c)) return error(403, "Not your child");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", Chat.nextId(s, "postalCards"));
            card.add("ownerUserId", me.get("id"));
            card.add("content", body.has("content") ? body.get("content") : new JsonPrimitive(""));
            card.add("mediaAttachmentId", media.get("id"));
            card.add("privacy", body.get("privacy"));
            card.add("childIds", childIds);
            card.add("seenBy", new JsonArray());
            card.addProperty("createdAt", Chat.now());
            s.data.getAsJsonArray("postalCards").add(card);
            return ok(card);
        });
        s.route("DELETE", "api/apizz/postal-cards/{id}", r -> {
            JsonObject card = s.find("postalCards", "id", new JsonPrimitive(r.intPath("id")));
            JsonObject me = Session.user(s, r.account);
            if (card == null || !visible(s, card, me)) return error(404, "Postal card not found");
            boolean pro = !"GUARDIAN".equals(me.getAsJsonObject("userPermission").get("role").getAsString());
            if (!pro && !card.get("ownerUserId").equals(me.get("id"))) return error(403, "Only its sender or the staff delete a card");
            s.data.getAsJsonArray("postalCards").remove(card);
            JsonObject done = new JsonObject();
            done.add("id", card.get("id"));
            return ok(done);
        });
    }

    /** Whether the card goes to a child of the scope the query names (scope[userIds] a child, schools or sections). */
    private static boolean inScope(BackendServer s, JsonObject card, java.util.Map<String, String> query) {
        for (JsonElement childId : card.getAsJsonArray("childIds")) {
            JsonObject child = s.find("children", "id", childId);
            if (query.containsKey("scope[userIds]") && childId.getAsInt() == Integer.parseInt(query.get("scope[userIds]"))) return true;
            if (query.containsKey("scope[schoolIds]") && child.get("schoolId").getAsInt() == Integer.parseInt(query.get("scope[schoolIds]"))) return true;
            if (query.containsKey("scope[sectionIds]")) {
                for (String id : query.get("scope[sectionIds]").split(",")) {
                    if (child.getAsJsonArray("childSectionIds").contains(new JsonPrimitive(Integer.parseInt(id)))) return true;
                }
            }
        }
        return false;
    }

    /** Whether the user may see the card: its sender, a guardian of one of its children, or the staff of their school. */
    private static boolean visible(BackendServer s, JsonObject card, JsonObject user) {
        if (card.get("ownerUserId").equals(user.get("id"))) return true;
        boolean guardian = "GUARDIAN".equals(user.getAsJsonObject("userPermission").get("role").getAsString());
        for (JsonElement childId : card.getAsJsonArray("childIds")) {
            if (guardian && user.getAsJsonArray("childIds").contains(childId)) return true;
            if (!guardian && user.getAsJsonArray("schoolIds").contains(s.find("children", "id", childId).get("schoolId"))) return true;
        }
        return false;
    }

    /** The cards as a news feed page: each with its sender, its children, its picture and whether it was seen. */
    private static JsonObject feed(BackendServer s, List<JsonObject> cards, JsonObject me) {
        JsonArray news = new JsonArray();
        JsonArray userIds = new JsonArray();
        for (JsonObject card : cards) {
            JsonObject reference = new JsonObject();
            reference.add("id", card.get("id"));
            reference.add("owner_id", card.get("ownerUserId"));
            reference.add("content", card.get("content"));
            reference.add("created_at", card.get("createdAt"));
            JsonArray seenBy = card.getAsJsonArray("seenBy");
            boolean mine = card.get("ownerUserId").equals(me.get("id"));
            reference.addProperty("viewed", mine ? seenBy.size() > 0 : seenBy.contains(me.get("id")));
            JsonObject sharings = new JsonObject();
            sharings.add("schoolIds", new JsonArray());
            sharings.add("sectionIds", new JsonArray());
            sharings.add("userIds", card.getAsJsonArray("childIds").deepCopy());
            JsonArray attachments = new JsonArray();
            JsonObject media = s.find("mediaAttachments", "id", card.get("mediaAttachmentId"));
            if (media != null) {
                JsonObject a = new JsonObject();
                a.add("id", media.get("id"));
                String type = media.get("contentType").getAsString();
                a.addProperty("attachment_type", type.startsWith("video") ? "VIDEO" : "IMAGE");
                a.addProperty("media_type", "ma");
                String path = media.get("path").getAsString();
                a.addProperty("prefix_url", path.substring(0, path.lastIndexOf('/') + 1));
                a.add("filename", media.get("filename"));
                a.add("content_type", media.get("contentType"));
                attachments.add(a);
            }
            JsonObject item = new JsonObject();
            item.add("id", card.get("id"));
            item.add("reference", reference);
            item.add("sharings", sharings);
            item.add("attachments", attachments);
            item.add("createdAt", card.get("createdAt"));
            item.add("publishedAt", card.get("createdAt"));
            news.add(item);
            if (!userIds.contains(card.get("ownerUserId"))) userIds.add(card.get("ownerUserId"));
            for (JsonElement c : card.getAsJsonArray("childIds")) if (!userIds.contains(c)) userIds.add(c);
        }
        JsonArray users = new JsonArray();
        for (JsonElement id : userIds) {
            JsonObject u = s.find("users", "id", id);
            JsonObject c = s.find("children", "id", id);
            JsonObject out = new JsonObject();
            out.add("id", id);
            out.add("firstname", (u != null ? u : c).get("firstname"));
            out.add("lastname", (u != null ? u : c).get("lastname"));
            users.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("newsList", news);
        out.add("users", users);
        out.add("schools", new JsonArray());
        out.add("sections", new JsonArray());
        return out;
    }
}
