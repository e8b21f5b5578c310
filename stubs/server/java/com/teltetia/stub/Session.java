// Part of the stand-in backend (see BackendServer): logging in, two-factor codes, passwords, the signed-in user with
// its meta, brand, modules, limits, manager scope, terms, app version and push token.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

final class Session {
    private Session() {}

    static void register(BackendServer s) {
        s.publicRoute("POST", "api/login", r -> {
            JsonObject account = s.find("accounts", "email", r.body().get("email"));
            if (account == null || !account.get("password").equals(r.body().get("password"))) {
                return error(401, "Wrong email or password");
            }
            if (account.has("twoFactor") && account.get("twoFactor").getAsBoolean()) {
                String key = UUID.randomUUID().toString();
                s.pendingTwoFactor().put(key, account);
                JsonObject body = error(403, "Two-factor login required").body.getAsJsonObject();
                body.addProperty("errorCode", "TWO_FACTOR_LOGIN_REQUIRED");
                JsonObject loginData = new JsonObject();
                loginData.addProperty("key", key);
                JsonArray methods = new JsonArray();
                methods.add("email");
                loginData.add("methods", methods);
                body.add("loginData", loginData);
                return new BackendServer.Reply(403, body);
            }
            return s.signIn(account);
        });
        s.publicRoute("POST", "api/login/two-factor/send-code", r -> {
            JsonObject account = s.pendingTwoFactor().get(r.body().get("key").getAsString());
            if (account == null) return error(403, "INVALID_OR_EXPIRED_TOKEN");
            s.mail(account);
            return ok(new JsonObject());
        });
        s.publicRoute("POST", "api/login/two-factor", r -> {
            String key = r.body().get("key").getAsString();
            JsonObject account = s.pendingTwoFactor().get(key);
            if (account == null) return error(403, "INVALID_OR_EXPIRED_TOKEN");
            String sent = s.lastMailTo(account.get("email").getAsString());
            if (sent == null || !sent.equals(r.body().get("validationCode").getAsString())) return error(400, "Wrong code");
            s.pendingTwoFactor().remove(key);
            return s.signIn(account);
        });
        s.publicRoute("POST", "api/password/ask-reset", r -> {
            JsonObject account = s.find("accounts", "email", r.body().get("email"));
            // The answer is the same for unknown addresses, so it tells nothing about who has an account.
            if (account != null) s.resetTokens().put(s.mail(account), account.get("email").getAsString());
            return ok(new JsonObject());
        });
        s.publicRoute("POST", "api/password/reset", r -> {
            String email = s.resetTokens().remove(r.body().get("resetToken").getAsString());
            if (email == null) return error(400, "INVALID_OR_EXPIRED_TOKEN");
            s.find("accounts", "email", new JsonPrimitive(email)).add("password", r.body().get("password"));
            return ok(new JsonObject());
        });

        s.route("GET", "api/apizz/user/me-with-meta", r -> ok(meWithMeta(s, r.account)));
        s.route("GET", "api/apizz/settings/limits", r -> ok(s.data.get("limits")));
        s.publicRoute("GET", "api/brand", r -> ok(perSchool(s, "brands", r.query.get("schoolId"))));
        s.route("GET", "api/apizz/user/activated-features", r -> ok(perSchool(s, "features", r.query.get("schoolId"))));
        s.route("GET", "api/apizz/manager/scope", r -> ok(user(s, r.account).get("managerScope")));
        s.publicRoute("GET", "api/apizz/mobile-device/version", r -> ok(s.data.get("appVersion")));
        s.route("POST", "api/apizz/mobile_devices", r -> {
            user(s, r.account).add("mobileDevice", r.body().get("mobile_device"));
            return ok(new JsonObject());
        });

        s.route("GET", "api/apizz/user/cgu", r -> ok(s.data.get("cgu")));
        s.route("GET", "api/apizz/user/cgu/child/{id}", r -> ok(s.data.get("cgu")));
        s.route("PUT", "api/apizz/user/cgu/accept", r -> {
            user(s, r.account).addProperty("cguAccepted", true);
            Settings.acceptTerms(s, r.account);
            return ok("ok");
        });
        s.route("PUT", "api/apizz/user/cgu/accept/child/{id}", r -> {
            JsonObject user = user(s, r.account);
            if (!user.getAsJsonArray("childIds").contains(new JsonPrimitive(r.intPath("id")))) return error(403, "Not your child");
            user.getAsJsonObject("childCgu").addProperty(r.path.get("id"), true);
            Settings.acceptTerms(s, r.account);
            return ok("ok");
        });
    }

    static JsonObject user(BackendServer s, JsonObject account) {
        return s.find("users", "id", account.get("userId"));
    }

    /** The entry of a per-school map of the data, or its "default" one. */
    private static JsonElement perSchool(BackendServer s, String map, String schoolId) {
        JsonObject all = s.data.getAsJsonObject(map);
        return all.has(String.valueOf(schoolId)) ? all.get(schoolId) : all.get("default");
    }

    /** The scope as a tree (the poll results read it): "GROUPg" > "SCHOOLs" > "SECTIONs" > the scope's children there. */
    private static JsonObject treeScope(BackendServer s, JsonObject scope) {
        JsonObject tree = new JsonObject();
        for (JsonElement e : s.byIds("sections", scope.getAsJsonArray("sectionIds"))) {
            JsonObject section = e.getAsJsonObject();
            JsonObject school = s.find("schools", "id", section.get("schoolId"));
            JsonArray childIds = new JsonArray();
            for (JsonElement c : s.byIds("children", scope.getAsJsonArray("childIds"))) {
                if (c.getAsJsonObject().getAsJsonArray("childSectionIds").contains(section.get("id"))) childIds.add(c.getAsJsonObject().get("id"));
            }
            JsonObject children = new JsonObject();
            children.add("childIds", childIds);
            String group = "GROUP" + school.get("groupId").getAsInt();
            String schoolKey = "SCHOOL" + school.get("id").getAsInt();
            if (!tree.has(group)) tree.add(group, new JsonObject());
            if (!tree.getAsJsonObject(group).has(schoolKey)) tree.getAsJsonObject(group).add(schoolKey, new JsonObject());
            tree.getAsJsonObject(group).getAsJsonObject(schoolKey).add("SECTION" + section.get("id").getAsInt(), children);
        }
        return tree;
    }

    /** The signed-in user with its schools, sections, children and the state of their terms. */
    static JsonObject meWithMeta(BackendServer s, JsonObject account) {
        JsonObject user = user(s, account);
        JsonObject out = new JsonObject();
        JsonObject me = user.deepCopy();
        me.add("email", account.get("email"));
        me.add("accountId", account.get("id"));
        me.addProperty("termsAccepted", user.get("cguAccepted").getAsBoolean());
        JsonObject complete = new JsonObject();
        complete.add("completeScope", user.get("globalScope"));
        complete.add("treeScope", treeScope(s, user.getAsJsonObject("globalScope")));
        me.add("completeScope", complete);
        out.add("user", me);
        out.add("schools", s.byIds("schools", user.getAsJsonArray("schoolIds")));
        out.add("sections", s.byIds("sections", user.getAsJsonArray("sectionIds")));
        out.add("children", s.byIds("children", user.getAsJsonArray("childIds")));
        out.add("cguStatus", user.get("cguAccepted"));
        out.add("childCguStatuses", user.get("childCgu"));
        // Per child of the user, whether the user is its referent guardian (seed-main.json's guardianRelationships).
        JsonObject referent = user.has("referentStatus") ? user.getAsJsonObject("referentStatus").deepCopy() : new JsonObject();
        if (s.data.has("guardianRelationships")) {
            for (JsonElement e : s.data.getAsJsonArray("guardianRelationships")) {
                JsonObject link = e.getAsJsonObject();
                if (link.get("userId").equals(user.get("id"))) referent.add(link.get("childId").getAsString(), link.get("referent"));
            }
        }
        out.add("referentStatus", referent);
        return out;
    }
}
