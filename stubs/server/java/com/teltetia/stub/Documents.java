// Part of the stand-in backend (see BackendServer): the documents tab. Directories of a school (for all of it or
// for some sections) and the documents in them, listed as news feed pages of folders by scope (a guardian's child,
// sections, a school) and searched by title; each document's file is served for download.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Documents {
    private Documents() {}

    /** Documents in one page of the folders feed (pages count from 0). */
    static final int PAGE = 10;

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/folders/directories/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("directories")) {
                JsonObject d = e.getAsJsonObject();
                if (!inScope(s, d, r.query)) continue;
                int files = 0;
                for (JsonElement doc : s.data.getAsJsonArray("documents")) {
                    if (doc.getAsJsonObject().get("directoryId").equals(d.get("id"))) files++;
                }
                JsonObject dir = new JsonObject();
                dir.add("id", d.get("id"));
                dir.add("name", d.get("name"));
                dir.addProperty("ownerId", d.get("ownerId").getAsString());
                dir.addProperty("fileCount", files);
                out.add(dir);
            }
            return ok(out);
        });
        s.route("GET", "api/apizz/v2/news/feed/folders", r -> {
            int directory = r.query.containsKey("directoryId") ? Integer.parseInt(r.query.get("directoryId")) : 0;
            String search = r.query.getOrDefault("folderTitleSearch", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("documents")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("directoryId").getAsInt() != directory || !inScope(s, d, r.query)) continue;
                if (!d.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search)) continue;
                found.add(d);
            }
            found.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
            int page = Integer.parseInt(r.query.getOrDefault("page", "0"));
            JsonArray news = new JsonArray();
            for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) news.add(item(s, found.get(i)));
            JsonObject feed = new JsonObject();
            feed.add("newsList", news);
            feed.add("users", new JsonArray());
            feed.add("schools", new JsonArray());
            feed.add("sections", new JsonArray());
            return ok(feed);
        });
        // A document's file, under the address its attachment gives.
        s.publicRoute("GET", "documents/{id}/{name}", r -> {
            JsonObject d = s.find("documents", "id", new JsonPrimitive(r.intPath("id")));
            if (d == null || !d.get("filename").getAsString().equals(r.path.get("name"))) return error(404, "NoSuchKey");
            return BackendServer.file(d.get("body").getAsString().getBytes(StandardCharsets.UTF_8), d.get("contentType").getAsString());
        });
    }

    /**
     * Whether a directory or document is for the scope the query names: a school's whole, or sections of it (a
     * guardian's child through the child's sections). One for no sections is for its whole school.
     */
    private static boolean inScope(BackendServer s, JsonObject item, Map<String, String> query) {
        JsonArray sections = item.getAsJsonArray("sectionIds");
        if (query.containsKey("scope[schoolIds]")) return item.get("schoolId").getAsInt() == Integer.parseInt(query.get("scope[schoolIds]"));
        JsonArray asked = new JsonArray();
        JsonElement school = null;
        if (query.containsKey("scope[userIds]")) {
            JsonObject child = s.find("children", "id", new JsonPrimitive(Integer.parseInt(query.get("scope[userIds]"))));
            if (child == null) return false;
            asked = child.getAsJsonArray("childSectionIds");
            school = child.get("schoolId");
        } else if (query.containsKey("scope[sectionIds]")) {
            for (String id : query.get("scope[sectionIds]").split(",")) {
                JsonObject section = s.find("sections", "id", new JsonPrimitive(Integer.parseInt(id)));
                if (section == null) continue;
                asked.add(section.get("id"));
                school = section.get("schoolId");
            }
        }
        if (school == null || !item.get("schoolId").equals(school)) return false;
        if (sections.size() == 0) return true;
        for (JsonElement id : asked) if (sections.contains(id)) return true;
        return false;
    }

    /** A document as a folder item of the feed: its title, directory and file. */
    private static JsonObject item(BackendServer s, JsonObject d) {
        JsonObject reference = new JsonObject();
        reference.add("id", d.get("id"));
        reference.add("title", d.get("title"));
        reference.add("directory_id", d.get("directoryId"));
        reference.add("created_at", d.get("createdAt"));
        JsonObject attachment = new JsonObject();
        attachment.add("id", d.get("id"));
        attachment.addProperty("attachment_type", "DOCUMENT");
        attachment.addProperty("prefix_url", s.url() + "documents/" + d.get("id").getAsInt() + "/");
        attachment.add("attached", d.get("filename"));
        attachment.add("filename", d.get("filename"));
        attachment.add("content_type", d.get("contentType"));
        attachment.addProperty("content_length", d.get("body").getAsString().length());
        JsonArray attachments = new JsonArray();
        attachments.add(attachment);
        JsonObject out = new JsonObject();
        out.add("id", d.get("id"));
        out.addProperty("referenceType", "Folder");
        out.add("reference", reference);
        out.add("attachments", attachments);
        out.add("createdAt", d.get("createdAt"));
        out.add("publishedAt", d.get("createdAt"));
        return out;
    }
}
