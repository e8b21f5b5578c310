// Part of the stand-in backend (see BackendServer): the main screen's menu: the guardian's children with their codes
// and their other guardians.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class MainScreen {
    private MainScreen() {}

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/management/my-children", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement child : s.byIds("children", Session.user(s, r.account).getAsJsonArray("childIds"))) {
                out.add(withGuardians(s, child.getAsJsonObject()));
            }
            return ok(out);
        });
        s.route("GET", "api/apizz/management/my-children/{id}", r -> {
            JsonPrimitive id = new JsonPrimitive(r.intPath("id"));
            if (!Session.user(s, r.account).getAsJsonArray("childIds").contains(id)) return error(403, "Not your child");
            return ok(withGuardians(s, s.find("children", "id", id).deepCopy()));
        });
    }

    /** The child with its sections as assignments and the guardians linked to it, each with their relation. */
    private static JsonObject withGuardians(BackendServer s, JsonObject child) {
        JsonArray assignments = new JsonArray();
        for (JsonElement sectionId : child.getAsJsonArray("childSectionIds")) {
            JsonObject section = s.find("sections", "id", sectionId);
            JsonObject assignment = new JsonObject();
            assignment.add("ownerId", child.get("id"));
            assignment.add("sectionId", sectionId);
            assignment.add("schoolId", section.get("schoolId"));
            assignments.add(assignment);
        }
        child.add("assignments", assignments);
        JsonArray guardians = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("guardianRelationships")) {
            JsonObject link = e.getAsJsonObject();
            if (!link.get("childId").equals(child.get("id"))) continue;
            JsonObject user = s.find("users", "id", link.get("userId"));
            JsonObject owner = new JsonObject();
            for (String key : new String[] {"id", "firstname", "lastname", "avatar", "mediaAttachmentAvatarId", "phoneNumber", "gender"}) {
                owner.add(key, user.get(key));
            }
            JsonObject account = s.find("accounts", "userId", user.get("id"));
            if (account != null) owner.add("email", account.get("email"));
            JsonObject relation = new JsonObject();
            relation.add("positionCd", link.get("positionCd"));
            relation.add("referent", link.get("referent"));
            JsonObject assigned = new JsonObject();
            assigned.add("id", new JsonPrimitive(guardians.size() + 1));
            assigned.add("ownerId", user.get("id"));
            assigned.add("owner", owner);
            assigned.add("userId", child.get("id"));
            assigned.add("guardianRelationshipData", relation);
            guardians.add(assigned);
        }
        child.add("isAssignedBy", guardians);
        return child;
    }
}
