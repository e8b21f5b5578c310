// Part of the stand-in backend (see BackendServer): the signed-in account's settings (e-mail and its validation,
// two-factor mode, profile, language, password, push and mail notification settings, deleting the account), the
// temporary tokens (e-mail validation links, smart TV QR codes) and the page a mailed validation link opens.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.Map;

final class Settings {
    private Settings() {}

    /** A new validation e-mail may be asked this long after the last one. */
    private static final long RESEND_MILLIS = 10_000;

    /** The mail settings the app sends (PUT management/account), by the account field each one sets. */
    private static final Map<String, String> MAIL_SETTINGS = Map.of(
            "weeklyNotifications", "notifications_status_cd",
            "newGuardianOnReferentChildNotifications", "new_guardian_on_referent_child_cd",
            "birthdayNotifications", "birthday_notifications_cd",
            "newPostalCardNotifications", "new_postal_card_notification_cd",
            "emailModerationNotifications", "email_moderation_cd",
            "privateMessageNotifications", "private_message_notifications_cd",
            "showPhoneNumberInContacts", "show_phone_number_in_contacts",
            "allowControlByAdministrator", "allow_control_by_administrator");

    static void register(BackendServer s) {
        s.route("GET", "api/apizz/management/account/me", r -> ok(profile(s, r.account)));
        s.route("PUT", "api/apizz/management/account", r -> {
            JsonObject body = r.body();
            JsonObject user = Session.user(s, r.account);
            JsonObject settings = settings(s, r.account);
            if (body.has("email") && !body.get("email").equals(r.account.get("email"))) {
                String email = body.get("email").getAsString();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "INVALID_EMAIL");
                if (s.find("accounts", "email", body.get("email")) != null) return error(409, "EMAIL_ALREADY_USED");
                r.account.addProperty("email", email);
                settings.add("email_validated_at", JsonNull.INSTANCE);
            }
            for (String[] field : new String[][]{{"firstname", "firstname"}, {"lastname", "lastname"},
                    {"jobTitle", "jobTitle"}, {"phoneNumber", "phoneNumber"}}) {
                if (!body.has(field[0])) continue;
                if (field[0].endsWith("name") && body.get(field[0]).getAsString().isBlank()) return error(400, "EMPTY_NAME");
                user.add(field[1], body.get(field[0]));
            }
            // The menu's new profile picture (an uploaded media attachment).
            if (body.has("profilePictureMediaAttachmentId")) user.add("mediaAttachmentAvatarId", body.get("profilePictureMediaAttachmentId"));
            for (Map.Entry<String, String> e : MAIL_SETTINGS.entrySet()) {
                if (body.has(e.getKey()) && !body.get(e.getKey()).isJsonNull()) settings.add(e.getValue(), body.get(e.getKey()));
            }
            if (body.has("twoFactorAuthModes")) {
                JsonArray modes = body.getAsJsonArray("twoFactorAuthModes");
                if (modes.size() > 0 && settings.get("email_validated_at").isJsonNull()) return error(400, "EMAIL_NOT_VALIDATED");
                r.account.addProperty("twoFactor", modes.contains(new JsonPrimitive("email")));
            }
            return ok(profile(s, r.account));
        });
        s.route("PUT", "api/apizz/management/account/password", r -> {
            if (!r.account.get("password").equals(r.body().get("oldPassword"))) return error(400, "WRONG_PASSWORD");
            if (r.body().get("password").getAsString().length() < 12) return error(400, "PASSWORD_TOO_SHORT");
            r.account.add("password", r.body().get("password"));
            return ok(new JsonObject());
        });
        s.route("PUT", "api/apizz/user/language", r -> {
            Session.user(s, r.account).add("language", r.body().get("language"));
            return ok(new JsonObject());
        });
        s.route("POST", "api/apizz/management/account/ask-delete", r -> {
            settings(s, r.account).addProperty("deletion_asked_at", Instant.now().toString());
            return ok("ok");
        });

        // Push settings, one set per device token of the user.
        s.route("GET", "api/apizz/management/account/mobile-notification-settings",
                r -> ok(pushSettings(s, r.account, r.query.get("token"))));
        s.route("PUT", "api/apizz/management/account/mobile-notification-settings", r -> {
            JsonObject device = pushSettings(s, r.account, r.body().get("token").getAsString());
            for (Map.Entry<String, JsonElement> e : r.body().getAsJsonObject("settings").entrySet()) {
                device.getAsJsonObject("settings").add(e.getKey(), e.getValue());
            }
            device.addProperty("updatedAt", Instant.now().toString());
            return ok(device);
        });

        // Validating the account's e-mail: a link is mailed (its token), the app polls until it was opened.
        s.route("PUT", "api/apizz/management/account/validate-email", r -> {
            if (!settings(s, r.account).get("email_validated_at").isJsonNull()) return codeError(400, "EMAIL_ALREADY_VALIDATED");
            return mailValidationLink(s, r.account.get("email").getAsString(), r.account.get("id"));
        });
        s.route("GET", "api/apizz/token/temporary/is-validated", r -> {
            JsonObject token = token(s, r.query.get("token"), r.query.get("type"));
            if (token == null || !token.get("accountId").equals(r.account.get("id"))) return error(404, "TOKEN_NOT_FOUND");
            return validated(token);
        });
        s.publicRoute("GET", "validate-email", r -> {
            JsonObject token = token(s, r.query.get("token"), "emailValidation");
            if (token == null) return error(404, "TOKEN_NOT_FOUND");
            token.addProperty("validated", true);
            JsonObject account = s.find("accounts", "email", token.get("email"));
            if (account != null) settings(s, account).addProperty("email_validated_at", Instant.now().toString());
            return ok(new JsonObject());
        });

        // A smart TV shows a QR code holding its temporary token; a signed-in professional validates it.
        s.route("PUT", "api/apizz/token/temporary/qr-code/validate", r -> {
            JsonObject token = token(s, r.body().get("token").getAsString(), "qrCode");
            if (token == null || token.get("validated").getAsBoolean()) return error(404, "TOKEN_NOT_FOUND");
            String role = Session.user(s, r.account).getAsJsonObject("userPermission").get("role").getAsString();
            if (role.equals("GUARDIAN")) return error(403, "FORBIDDEN");
            token.addProperty("validated", true);
            token.add("userId", r.account.get("userId"));
            return ok(new JsonObject());
        });
    }

    /** Mails a validation link for the address (its token, as BackendServer.lastMailTo shows) and answers its token. */
    static BackendServer.Reply mailValidationLink(BackendServer s, String email, JsonElement accountId) {
        for (JsonElement e : s.data.getAsJsonArray("temporaryTokens")) {
            JsonObject token = e.getAsJsonObject();
            if (token.get("type").getAsString().equals("emailValidation") && token.get("email").getAsString().equals(email)
                    && System.currentTimeMillis() - token.get("createdAt").getAsLong() < RESEND_MILLIS) {
                return codeError(400, "TOO_EARLY_TO_REGENERATE");
            }
        }
        JsonObject mailTo = new JsonObject();
        mailTo.addProperty("email", email);
        JsonObject token = new JsonObject();
        token.addProperty("token", s.mail(mailTo));
        token.addProperty("type", "emailValidation");
        token.addProperty("email", email);
        token.add("accountId", accountId);
        token.addProperty("validated", false);
        token.addProperty("createdAt", System.currentTimeMillis());
        s.data.getAsJsonArray("temporaryTokens").add(token);
        JsonObject body = new JsonObject();
        body.add("token", token.get("token"));
        return ok(body);
    }

    static JsonObject token(BackendServer s, String value, String type) {
        for (JsonElement e : s.data.getAsJsonArray("temporaryTokens")) {
            JsonObject token = e.getAsJsonObject();
            if (token.get("token").getAsString().equals(value) && token.get("type").getAsString().equals(type)) return token;
        }
        return null;
    }

    static BackendServer.Reply validated(JsonObject token) {
        JsonObject body = new JsonObject();
        body.add("validated", token.get("validated"));
        return ok(body);
    }

    private static BackendServer.Reply codeError(int status, String code) {
        BackendServer.Reply reply = error(status, code);
        reply.body.getAsJsonObject().addProperty("errorCode", code);
        return reply;
    }

    /** Records when the account accepted the terms (its own or a child's), the date About shows. */
    static void acceptTerms(BackendServer s, JsonObject account) {
        settings(s, account).addProperty("terms_accepted_at", Chat.now());
    }

    /** The account's settings (seed-settings.json's "accountSettings"), made with the defaults on first use. */
    private static JsonObject settings(BackendServer s, JsonObject account) {
        JsonObject settings = s.find("accountSettings", "accountId", account.get("id"));
        if (settings == null) {
            settings = s.data.getAsJsonObject("defaultAccountSettings").deepCopy();
            settings.add("accountId", account.get("id"));
            // A seeded account that accepted the terms before has no date kept here: it takes the day of first use.
            if (Session.user(s, account).get("cguAccepted").getAsBoolean()) settings.addProperty("terms_accepted_at", Chat.now());
            s.data.getAsJsonArray("accountSettings").add(settings);
        }
        return settings;
    }

    /** The account as the settings screens read it (ProfileSettings). */
    private static JsonObject profile(BackendServer s, JsonObject account) {
        JsonObject user = Session.user(s, account);
        JsonObject settings = settings(s, account);
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.add("firstname", user.get("firstname"));
        out.add("lastname", user.get("lastname"));
        out.add("job_title", user.get("jobTitle"));
        out.add("email", account.get("email"));
        out.add("phone_number_1", user.get("phoneNumber"));
        out.add("country", settings.get("country"));
        out.add("avatar", user.get("avatar"));
        JsonObject fields = new JsonObject();
        for (String name : new String[]{"terms_accepted_at", "email_validated_at"}) fields.add(name, settings.get(name));
        for (String name : MAIL_SETTINGS.values()) fields.add(name, settings.get(name));
        JsonArray modes = new JsonArray();
        if (account.has("twoFactor") && account.get("twoFactor").getAsBoolean()) modes.add("email");
        fields.add("two_factor_auth_mode", modes);
        out.add("account", fields);
        // The chat options are the Chat part's (it also serves PUT chat/user-options).
        JsonObject chat = new JsonObject();
        chat.add("jsonb", Chat.options(s, user.get("id").getAsInt()).deepCopy());
        out.add("chatUserOptions", chat);
        return out;
    }

    /** The push settings of the user's device with that token, a new device's made from the defaults. */
    private static JsonObject pushSettings(BackendServer s, JsonObject account, String token) {
        JsonArray devices = s.data.getAsJsonArray("mobileNotificationSettings");
        for (JsonElement e : devices) {
            JsonObject device = e.getAsJsonObject();
            if (device.get("token").getAsString().equals(token) && device.get("userId").equals(account.get("userId"))) return device;
        }
        JsonObject device = new JsonObject();
        device.addProperty("id", devices.size() + 1);
        device.addProperty("token", token);
        device.add("settings", s.data.get("defaultPushSettings").deepCopy());
        device.addProperty("createdAt", Instant.now().toString());
        device.addProperty("updatedAt", Instant.now().toString());
        device.add("userId", account.get("userId"));
        devices.add(device);
        return device;
    }
}
