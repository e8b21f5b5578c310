// Part of the stand-in backend (see BackendServer): the conciergerie (meal bookings, welfare services within the
// school's opening hours, conviviality and visit slots of the slot calendar) and the flower shop (categories,
// products, an order prepared for payment; payment itself is a service that can't be had, so orders stay unpaid).
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

final class Conciergerie {
    private Conciergerie() {}

    private static final DateTimeFormatter SLOT_DAY = DateTimeFormatter.ofPattern("dd-MM-yy");
    private static final DateTimeFormatter SLOT_KEY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter OPENING = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    static void register(BackendServer s) {
        s.route("POST", "api/apizz/meal", r -> {
            JsonObject body = r.body();
            if (!mayActFor(Session.user(s, r.account), body.get("childId"))) return error(403, "NOT_IN_SCOPE");
            if (body.get("nbPersons").getAsInt() < 1 || body.get("nbPersons").getAsInt() > 12) return error(400, "NB_PERSONS_INVALID");
            if (!LocalDate.parse(body.get("date").getAsString()).isAfter(LocalDate.now())) return error(400, "DATE_INVALID");
            store(s, "mealReservations", body, r.account);
            return ok(new JsonObject());
        });

        // GET school/{schoolId}/opening/range is Calendar's, which reads the school's openingHours.

        s.route("POST", "api/apizz/prestation-welfare", r -> {
            JsonObject body = r.body();
            JsonObject user = Session.user(s, r.account);
            if (body.has("childId") && !mayActFor(user, body.get("childId"))) return error(403, "NOT_IN_SCOPE");
            JsonObject school = s.find("schools", "id", body.get("schoolId"));
            if (school == null || !school.has("openingHours")) return prestationError("SCHOOL_WITHOUT_OPEN_DETAILS");
            if (!body.get("phoneNumber").getAsString().replaceAll("[ .-]", "").matches("\\+?\\d{10,13}")) return prestationError("PHONE_NUMBER_INVALID");
            boolean offered = false;
            JsonObject params = features(s).getAsJsonObject("prestation_welfare").getAsJsonObject("params");
            for (JsonElement p : params.getAsJsonArray("prestations")) {
                offered |= p.getAsJsonObject().get("name").equals(body.get("prestationName"))
                        && p.getAsJsonObject().get("type").equals(body.get("prestationType"));
            }
            if (!offered) return prestationError("PRESTATION_NOT_FOUND");
            java.time.OffsetDateTime at = java.time.OffsetDateTime.parse(body.get("date").getAsString());
            JsonArray hours = openingOn(school, at.toLocalDate());
            if (hours == null || at.isBefore(java.time.OffsetDateTime.parse(hours.get(0).getAsString()))
                    || at.isAfter(java.time.OffsetDateTime.parse(hours.get(1).getAsString()))) {
                return prestationError("SCHOOL_CLOSED");
            }
            store(s, "prestationRequests", body, r.account);
            return ok(new JsonObject());
        });

        s.route("GET", "api/apizz/slot-calendar/types/{type}/slots", r -> {
            JsonObject calendar = slotCalendar(s, r.path.get("type"), r.query.get("structureId"));
            if (calendar == null) return error(404, "NO_SLOT_CALENDAR");
            LocalDate from = LocalDate.parse(r.query.get("fromThe"), SLOT_DAY);
            JsonObject slots = new JsonObject();
            for (int i = 0; i < 7; i++) {
                LocalDate day = from.plusDays(i);
                JsonArray free = new JsonArray();
                if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                    for (JsonElement time : calendar.getAsJsonArray("times")) {
                        if (taken(s, r.path.get("type"), day, time.getAsString()) == null) free.add(time);
                    }
                }
                slots.add(day.format(SLOT_KEY), free);
            }
            JsonObject out = new JsonObject();
            out.addProperty("muid", calendar.get("muid").getAsString());
            out.add("duration", calendar.get("duration"));
            out.addProperty("from", from.format(SLOT_KEY));
            out.addProperty("to", from.plusDays(6).format(SLOT_KEY));
            out.add("slots", slots);
            return ok(out);
        });

        s.route("POST", "api/apizz/slot-calendar/types/{type}/request", r -> {
            JsonObject body = r.body();
            JsonObject calendar = slotCalendar(s, r.path.get("type"), body.get("structureId").getAsString());
            if (calendar == null) return error(404, "NO_SLOT_CALENDAR");
            if (!mayActFor(Session.user(s, r.account), body.get("targetId"))) return error(403, "NOT_IN_SCOPE");
            LocalDate day = LocalDate.parse(body.get("date").getAsString(), SLOT_DAY);
            String time = body.get("time").getAsString();
            if (!calendar.getAsJsonArray("times").contains(new JsonPrimitive(time)) || day.isBefore(LocalDate.now())
                    || taken(s, r.path.get("type"), day, time) != null) {
                return error(409, "SLOT_NOT_AVAILABLE");
            }
            JsonObject request = body.deepCopy();
            request.addProperty("type", r.path.get("type"));
            request.addProperty("status", "pending");
            request.addProperty("requestorId", r.account.get("userId").getAsInt());
            return ok(store(s, "slotRequests", request, r.account));
        });
        // A request cancelled by the user who made it or for whom (or whose child) it is: it takes the status asked.
        s.route("PUT", "api/apizz/slot-calendar/request/{id}", r -> {
            JsonObject q = s.find("slotRequests", "id", new JsonPrimitive(r.intPath("id")));
            JsonObject user = Session.user(s, r.account);
            if (q == null || !q.get("requestorId").equals(user.get("id")) && !mayActFor(user, q.get("targetId"))) return error(404, "REQUEST_NOT_FOUND");
            q.add("status", r.body().get("status"));
            return ok(demand(s, q));
        });
        // The structure's requests the user made or that are for them or their children, of the statuses asked
        // (statuses[0], statuses[1]...), ten a page.
        s.route("GET", "api/apizz/slot-calendar/requests", r -> {
            JsonObject user = Session.user(s, r.account);
            JsonArray found = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("slotRequests")) {
                JsonObject q = e.getAsJsonObject();
                boolean asked = r.query.entrySet().stream().anyMatch(p -> p.getKey().startsWith("statuses") && p.getValue().equals(q.get("status").getAsString()));
                if (asked && q.get("structureId").getAsString().equals(r.query.get("structureId"))
                        && (q.get("requestorId").equals(user.get("id")) || mayActFor(user, q.get("targetId")))) found.add(demand(s, q));
            }
            int page = Integer.parseInt(r.query.getOrDefault("page", "0"));
            JsonArray data = new JsonArray();
            for (int i = page * 10; i < Math.min(found.size(), page * 10 + 10); i++) data.add(found.get(i));
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("hasMore", found.size() > page * 10 + 10);
            out.addProperty("page", page);
            out.addProperty("pageSize", 10);
            out.addProperty("count", data.size());
            out.addProperty("total", found.size());
            return ok(out);
        });

        s.route("GET", "api/apizz/stores/{store}/categories", r -> ok(ofStore(s, "storeCategories", r.path.get("store"))));
        s.route("GET", "api/apizz/stores/{store}/products", r -> ok(ofStore(s, "storeProducts", r.path.get("store"))));
        s.route("GET", "api/apizz/stores/{store}/product/{id}", r -> {
            for (JsonElement e : ofStore(s, "storeProducts", r.path.get("store"))) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.path.get("id"))) {
                    JsonObject product = e.getAsJsonObject();
                    // Deliveries are taken for the next two weeks, from tomorrow.
                    JsonArray dates = new JsonArray();
                    for (int i = 1; i <= 14; i++) dates.add(LocalDate.now().plusDays(i).toString());
                    product.add("deliveryDates", dates);
                    return ok(product);
                }
            }
            return error(404, "PRODUCT_NOT_FOUND");
        });
        s.route("POST", "api/apizz/stores/{store}/order/prepare", r -> {
            JsonObject order = r.body();
            JsonObject product = null;
            for (JsonElement e : ofStore(s, "storeProducts", r.path.get("store"))) {
                if (e.getAsJsonObject().get("ref").equals(order.get("ref"))) product = e.getAsJsonObject();
            }
            if (product == null) return shopError(404, "Produit introuvable");
            if (!product.get("available").getAsBoolean()) return shopError(400, "Produit indisponible");
            JsonObject sender = order.getAsJsonObject("sender");
            if (sender == null || !sender.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return shopError(400, "Adresse e-mail invalide");
            }
            BigDecimal price = product.get("price").getAsBigDecimal();
            BigDecimal delivery = product.get("deliveryFee").getAsBigDecimal();
            // The card processor's fee: 1.4 % plus 0.25 €.
            BigDecimal fees = price.add(delivery).multiply(new BigDecimal("0.014")).add(new BigDecimal("0.25")).setScale(2, RoundingMode.HALF_UP);
            JsonObject amounts = new JsonObject();
            amounts.addProperty("productPrice", price);
            amounts.addProperty("deliveryFees", delivery);
            amounts.addProperty("stripeFees", fees);
            amounts.addProperty("totalPrice", price.add(delivery).add(fees));
            String id = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            JsonObject payment = new JsonObject();
            payment.addProperty("id", id);
            payment.addProperty("clientSecret", id + "_secret_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            payment.addProperty("createdAt", (int) (System.currentTimeMillis() / 1000));
            payment.add("amounts", amounts);
            JsonObject stored = order.deepCopy();
            stored.addProperty("store", r.path.get("store"));
            stored.addProperty("paymentId", id);
            // Nothing here can take a payment: a prepared order stays unpaid.
            stored.addProperty("status", "unpaid");
            stored.add("amounts", amounts);
            store(s, "storeOrders", stored, r.account);
            return ok(payment);
        });
    }

    /** Whether the user may ask for this person: themself or one of their children. */
    private static boolean mayActFor(JsonObject user, JsonElement id) {
        return id != null && (id.getAsInt() == user.get("id").getAsInt() || user.getAsJsonArray("childIds").contains(new JsonPrimitive(id.getAsInt())));
    }

    private static JsonObject features(BackendServer s) {
        return s.data.getAsJsonObject("features").getAsJsonObject("default").getAsJsonObject("features");
    }

    private static BackendServer.Reply prestationError(String code) {
        BackendServer.Reply reply = error(400, code);
        reply.body.getAsJsonObject().addProperty("errorCode", code);
        return reply;
    }

    private static BackendServer.Reply shopError(int status, String message) {
        BackendServer.Reply reply = error(status, message);
        reply.body.getAsJsonObject().addProperty("errorMessage", message);
        return reply;
    }

    /** The school's opening and closing times of that day (UTC), or null on a closed day. */
    static JsonArray openingOn(JsonObject school, LocalDate day) {
        JsonObject hours = school.getAsJsonObject("openingHours");
        if (!hours.getAsJsonArray("days").contains(new JsonPrimitive(day.getDayOfWeek().getValue()))) return null;
        JsonArray out = new JsonArray();
        out.add(day.atTime(LocalTime.parse(hours.get("open").getAsString())).atOffset(ZoneOffset.UTC).format(OPENING));
        out.add(day.atTime(LocalTime.parse(hours.get("close").getAsString())).atOffset(ZoneOffset.UTC).format(OPENING));
        return out;
    }

    private static JsonObject slotCalendar(BackendServer s, String type, String structureId) {
        for (JsonElement e : s.data.getAsJsonArray("slotCalendars")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsString().equals(type) && c.get("structureId").getAsString().equals(structureId)) return c;
        }
        return null;
    }

    /** A stored request as the requests list gives it: its slot's start and end, the person it is for. */
    private static JsonObject demand(BackendServer s, JsonObject q) {
        JsonObject calendar = slotCalendar(s, q.get("type").getAsString(), q.get("structureId").getAsString());
        java.time.LocalDateTime start = LocalDate.parse(q.get("date").getAsString(), SLOT_DAY).atTime(LocalTime.parse(q.get("time").getAsString()));
        JsonObject person = s.find("children", "id", q.get("targetId"));
        if (person == null) person = s.find("users", "id", q.get("targetId"));
        JsonObject forUser = new JsonObject();
        forUser.addProperty("name", person.get("firstname").getAsString() + " " + person.get("lastname").getAsString());
        JsonObject out = new JsonObject();
        out.add("id", q.get("id"));
        out.add("muid", q.get("type"));
        out.add("forUser", forUser);
        out.add("status", q.get("status"));
        out.add("participantsNumber", q.get("participantsNumber"));
        out.addProperty("startsAt", Calendar.STAMP.format(start));
        out.addProperty("endsAt", Calendar.STAMP.format(start.plusMinutes((long) (calendar.get("duration").getAsDouble() * 60))));
        out.add("details", q.get("details"));
        return out;
    }

    /** The live request holding that slot, if any. */
    private static JsonObject taken(BackendServer s, String type, LocalDate day, String time) {
        for (JsonElement e : s.data.getAsJsonArray("slotRequests")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("type").getAsString().equals(type) && q.get("date").getAsString().equals(day.format(SLOT_DAY))
                    && q.get("time").getAsString().equals(time) && !q.get("status").getAsString().equals("cancelled")) return q;
        }
        return null;
    }

    private static JsonArray ofStore(BackendServer s, String array, String store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("store").getAsString().equals(store)) out.add(e.deepCopy());
        }
        return out;
    }

    /** Keeps a created thing in the named array with a new id and its author, and returns it. */
    private static JsonObject store(BackendServer s, String array, JsonObject thing, JsonObject account) {
        JsonArray all = s.data.getAsJsonArray(array);
        JsonObject stored = thing.deepCopy();
        stored.addProperty("id", all.size() + 1);
        stored.add("userId", account.get("userId"));
        all.add(stored);
        return stored;
    }
}
