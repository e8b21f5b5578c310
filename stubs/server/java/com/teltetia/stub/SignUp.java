// Part of the stand-in backend (see BackendServer): signing up with a child's or a group's code (seed-signup.json's
// "registrationCodes"), the e-mail checks, children like the one typed, creating the guardian's account, and a signed-in
// guardian adding a child.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class SignUp {
    private SignUp() {}

    static void register(BackendServer s) {
        s.publicRoute("POST", "api/register/code-exists", r -> {
            JsonObject code = code(s, r.body().get("code"));
            JsonObject body = new JsonObject();
            body.addProperty("exists", code != null);
            if (code == null) return ok(body);
            if (code.has("childId")) body.add("childInfo", child(s, code.get("childId")));
            body.add("emailPolicy", code.get("emailPolicy"));
            body.addProperty("recaptchaJwtValidator", "validator-" + UUID.randomUUID());
            return ok(body);
        });
        s.publicRoute("POST", "api/register/email-exists", r -> {
            JsonObject account = s.find("accounts", "email", r.body().get("email"));
            JsonObject body = new JsonObject();
            body.addProperty("exists", account != null);
            body.addProperty("isGuardian", account != null && role(Session.user(s, account)).equals("GUARDIAN"));
            return ok(body);
        });
        s.publicRoute("POST", "api/register/validate-email", r -> {
            if (code(s, r.body().get("code")) == null) return error(400, "UNKNOWN_CODE");
            return Settings.mailValidationLink(s, r.body().get("email").getAsString(), null);
        });
        s.publicRoute("GET", "api/apizz/token/temporary/unlogged/is-validated", r -> {
            JsonObject token = Settings.token(s, r.query.get("token"), r.query.get("type"));
            return token == null ? error(404, "TOKEN_NOT_FOUND") : Settings.validated(token);
        });
        s.publicRoute("POST", "api/register/similar-children", r -> {
            JsonObject code = code(s, r.body().get("code"));
            if (code == null) return error(400, "UNKNOWN_CODE");
            JsonArray similar = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("children")) {
                JsonObject child = e.getAsJsonObject();
                if (child.getAsJsonArray("childSectionIds").contains(code.get("sectionId"))
                        && child.get("birthday").equals(r.body().get("birthday"))) {
                    similar.add(child(s, child.get("id")));
                }
            }
            JsonObject body = new JsonObject();
            body.add("children", similar);
            return ok(body);
        });
        s.publicRoute("POST", "api/register/create-account", r -> {
            JsonObject body = r.body();
            JsonObject code = code(s, body.get("code"));
            if (code == null) return error(400, "UNKNOWN_CODE");
            if (s.find("accounts", "email", body.get("email")) != null) return error(409, "EMAIL_ALREADY_USED");
            if (body.get("password").getAsString().length() < 12) return error(400, "PASSWORD_TOO_SHORT");
            JsonArray users = s.data.getAsJsonArray("users");
            JsonObject user = s.data.getAsJsonObject("newGuardian").deepCopy();
            user.addProperty("id", maxId(users) + 1);
            user.add("firstname", body.get("guardianFirstname"));
            user.add("lastname", body.get("guardianLastname"));
            users.add(user);
            JsonArray accounts = s.data.getAsJsonArray("accounts");
            JsonObject account = new JsonObject();
            account.addProperty("id", maxId(accounts) + 1);
            account.add("email", body.get("email"));
            account.add("password", body.get("password"));
            account.add("userId", user.get("id"));
            accounts.add(account);
            JsonObject child = link(s, user, code, body);
            JsonObject answer = new JsonObject();
            answer.add("childId", child.get("id"));
            return ok(answer);
        });
        s.route("POST", "api/apizz/user/register/add-child", r -> {
            JsonObject code = code(s, r.body().get("code"));
            if (code == null) return error(404, "UNKNOWN_CODE");
            JsonObject user = Session.user(s, r.account);
            if (code.has("childId") && user.getAsJsonArray("childIds").contains(code.get("childId"))) {
                return error(400, "CHILD_ALREADY_ADDED");
            }
            JsonObject answer = new JsonObject();
            answer.add("childId", link(s, user, code, r.body()).get("id"));
            return ok(answer);
        });
    }

    /**
     * The registration code with that value, whatever its case and spaces; one without its own "code" takes its child's
     * (the code My children and Invite show).
     */
    private static JsonObject code(BackendServer s, JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        String typed = value.getAsString().replace(" ", "");
        for (JsonElement e : s.data.getAsJsonArray("registrationCodes")) {
            JsonObject code = e.getAsJsonObject();
            JsonElement own = code.has("code") ? code.get("code") : s.find("children", "id", code.get("childId")).get("code");
            if (own.getAsString().equalsIgnoreCase(typed)) return code;
        }
        return null;
    }

    /** A child as sign-up shows it: with its own code and its sections' names. */
    private static JsonObject child(BackendServer s, JsonElement id) {
        JsonObject child = s.find("children", "id", id).deepCopy();
        for (JsonElement e : s.data.getAsJsonArray("registrationCodes")) {
            if (id.equals(e.getAsJsonObject().get("childId")) && e.getAsJsonObject().has("code")) child.add("code", e.getAsJsonObject().get("code"));
        }
        child.add("sections", s.byIds("sections", child.getAsJsonArray("childSectionIds")));
        return child;
    }

    /**
     * Links the user to the child of a child's code, or for a group's code to a new child in its section (the names
     * and birthday sent); the user gets the child's school and sections, the child's terms to accept, and a guardian
     * relationship with the position sent (the child's referent if it has none yet), which me-with-meta reads.
     */
    private static JsonObject link(BackendServer s, JsonObject user, JsonObject code, JsonObject sent) {
        JsonObject child;
        if (code.has("childId")) {
            child = s.find("children", "id", code.get("childId"));
        } else {
            JsonObject section = s.find("sections", "id", code.get("sectionId"));
            JsonArray children = s.data.getAsJsonArray("children");
            child = new JsonObject();
            child.addProperty("id", maxId(children) + 1);
            child.add("firstname", sent.get("firstname"));
            child.add("lastname", sent.get("lastname"));
            child.add("birthday", sent.get("birthday"));
            JsonArray sections = new JsonArray();
            sections.add(code.get("sectionId"));
            child.add("childSectionIds", sections);
            child.add("schoolId", section.get("schoolId"));
            children.add(child);
        }
        JsonObject relationship = new JsonObject();
        relationship.add("childId", child.get("id"));
        relationship.add("userId", user.get("id"));
        relationship.add("positionCd", sent.get("positionCd"));
        relationship.addProperty("referent", s.find("guardianRelationships", "childId", child.get("id")) == null);
        s.data.getAsJsonArray("guardianRelationships").add(relationship);
        addOnce(user.getAsJsonArray("childIds"), child.get("id"));
        addOnce(user.getAsJsonArray("schoolIds"), child.get("schoolId"));
        for (JsonElement section : child.getAsJsonArray("childSectionIds")) addOnce(user.getAsJsonArray("sectionIds"), section);
        JsonObject scope = user.getAsJsonObject("globalScope");
        addOnce(scope.getAsJsonArray("childIds"), child.get("id"));
        addOnce(scope.getAsJsonArray("schoolIds"), child.get("schoolId"));
        if (!user.getAsJsonObject("childCgu").has(child.get("id").getAsString())) {
            user.getAsJsonObject("childCgu").addProperty(child.get("id").getAsString(), false);
        }
        return child;
    }

    private static void addOnce(JsonArray array, JsonElement value) {
        if (!array.contains(value)) array.add(value);
    }

    private static String role(JsonObject user) {
        return user.getAsJsonObject("userPermission").get("role").getAsString();
    }

    private static int maxId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max;
    }
}
