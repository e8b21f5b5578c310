// Part of the stand-in backend (see BackendServer): the events calendar (months of events for a scope, an event's
// detail, create, edit, delete, remove one occurrence, the sharing names), a guardian's requests (absences and extra
// days of a child, contract days, closing days, days impacted, possible extra days) and the manager's calendar. The
// seed (seed-calendar.json) gives its dates as a month offset from the current month and a day ("month", "day"), so
// they stay near today.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

final class Calendar {
    private Calendar() {}

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static void register(BackendServer s) {
        JsonObject features = s.data.getAsJsonObject("calendarFeatures");
        for (String school : features.keySet()) s.data.getAsJsonObject("features").add(school, features.get(school));
        for (JsonElement e : s.data.getAsJsonArray("events")) placeEvent(e.getAsJsonObject());
        for (JsonElement e : s.data.getAsJsonArray("slots")) placeSlot(e.getAsJsonObject());
        for (String array : new String[]{"managerAbsences", "managerExtraDays"}) {
            for (JsonElement e : s.data.getAsJsonArray(array)) placeRequest(e.getAsJsonObject());
        }
        for (JsonElement e : s.data.getAsJsonArray("closingDays")) {
            JsonArray days = new JsonArray();
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("dates")) days.add(seedDate(d.getAsJsonObject(), "").toString());
            e.getAsJsonObject().add("days", days);
        }

        registerManager(s);

        // Events
        s.route("GET", "api/apizz/events/month-with-meta", r -> {
            YearMonth month = YearMonth.of(Integer.parseInt(r.query.get("year")), Integer.parseInt(r.query.get("month")));
            JsonArray events = new JsonArray();
            JsonArray owners = new JsonArray();
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (!visible(s, event, r.query)) continue;
                found.addAll(occurrences(event, month));
                if (!owners.contains(event.get("owner_id"))) owners.add(event.get("owner_id"));
            }
            found.sort(java.util.Comparator.comparing(o -> o.get("startsAt").getAsString()));
            found.forEach(events::add);
            for (JsonElement c : s.data.getAsJsonArray("children")) {
                JsonObject child = c.getAsJsonObject();
                LocalDate birthday = LocalDate.parse(child.get("birthday").getAsString());
                if (birthday.getMonthValue() != month.getMonthValue() || !childInScope(child, r.query)) continue;
                JsonObject entry = new JsonObject();
                String at = STAMP.format(month.atDay(birthday.getDayOfMonth()).atStartOfDay());
                entry.addProperty("id", child.get("id").getAsInt());
                entry.addProperty("startsAt", at);
                entry.addProperty("endsAt", at);
                entry.addProperty("type", "birthday");
                entry.add("child", child);
                events.add(entry);
            }
            JsonObject meta = new JsonObject();
            JsonArray users = new JsonArray();
            for (JsonElement u : s.byIds("users", owners)) users.add(newsUser(u.getAsJsonObject()));
            meta.add("users", users);
            meta.add("sections", new JsonArray());
            meta.add("schools", new JsonArray());
            JsonObject out = new JsonObject();
            out.add("events", events);
            out.add("meta", meta);
            return ok(out);
        });
        s.route("GET", "api/apizz/events/{id}", r -> {
            JsonObject event = s.find("events", "id", new JsonPrimitive(r.intPath("id")));
            if (event == null) return error(404, "Event not found");
            return ok(eventObject(event, event.get("startsAt").getAsString(), event.get("endsAt").getAsString()));
        });
        s.route("POST", "api/apizz/events", r -> {
            JsonObject event = new JsonObject();
            event.addProperty("id", nextId(s, "events"));
            event.add("owner_id", r.account.get("userId"));
            writeEvent(event, r.body());
            s.data.getAsJsonArray("events").add(event);
            return ok(String.valueOf(event.get("id").getAsInt()));
        });
        s.route("PUT", "api/apizz/events/{id}", r -> {
            JsonObject event = s.find("events", "id", new JsonPrimitive(r.intPath("id")));
            if (event == null) return error(404, "Event not found");
            writeEvent(event, r.body());
            return ok(String.valueOf(event.get("id").getAsInt()));
        });
        s.route("DELETE", "api/apizz/events/{id}", r -> {
            JsonObject event = s.find("events", "id", new JsonPrimitive(r.intPath("id")));
            if (event == null) return error(404, "Event not found");
            s.data.getAsJsonArray("events").remove(event);
            return ok(new JsonObject());
        });
        s.route("PUT", "api/apizz/events/{id}/remove-occurence", r -> {
            JsonObject event = s.find("events", "id", new JsonPrimitive(r.intPath("id")));
            if (event == null) return error(404, "Event not found");
            if (!event.has("excludeDates")) event.add("excludeDates", new JsonArray());
            event.getAsJsonArray("excludeDates").add(r.body().get("excludeDate"));
            return ok(String.valueOf(event.get("id").getAsInt()));
        });
        s.route("POST", "api/apizz/scope/user/meta", r -> {
            JsonObject meta = new JsonObject();
            meta.add("schools", s.byIds("schools", r.body().getAsJsonArray("schoolIds")));
            meta.add("sections", s.byIds("sections", r.body().getAsJsonArray("sectionIds")));
            JsonArray users = new JsonArray();
            for (JsonElement u : s.byIds("users", r.body().getAsJsonArray("userIds"))) users.add(newsUser(u.getAsJsonObject()));
            // A child also gets what the polls read of it (its section, its guardians).
            for (JsonElement c : s.byIds("children", r.body().getAsJsonArray("userIds"))) {
                JsonObject child = c.getAsJsonObject().deepCopy();
                Polls.newsUser(s, child.get("id").getAsInt()).entrySet().forEach(e -> {
                    if (!child.has(e.getKey())) child.add(e.getKey(), e.getValue());
                });
                users.add(child);
            }
            meta.add("users", users);
            return ok(meta);
        });

        // A guardian's requests (kitaone_sync)
        s.route("GET", "api/apizz/request-parent/slots/by/{childId}/{month}/{year}", r ->
                ok(slots(s, r.intPath("childId"), "absence", YearMonth.of(r.intPath("year"), r.intPath("month")))));
        s.route("GET", "api/apizz/request-parent/extra-days/{childId}", r -> ok(slots(s, r.intPath("childId"), "extra_day",
                YearMonth.of(Integer.parseInt(r.query.get("year")), Integer.parseInt(r.query.get("month"))))));
        s.route("POST", "api/apizz/request-parent/contractual-attendance-days", r -> {
            JsonObject child = s.find("children", "id", r.body().get("childId"));
            return ok(child != null && child.has("contracts") ? child.get("contracts") : new JsonArray());
        });
        s.route("GET", "api/apizz/request-parent/school/closing-days", r -> {
            JsonObject child = s.find("children", "id", new JsonPrimitive(Integer.parseInt(r.query.get("childId"))));
            if (child == null) return error(404, "Child not found");
            JsonObject closing = s.find("closingDays", "schoolId", child.get("schoolId"));
            JsonObject out = new JsonObject();
            out.addProperty("weekend", closing != null && closing.get("weekend").getAsBoolean());
            out.add("days", closing != null ? closing.get("days") : new JsonArray());
            return ok(out);
        });
        s.route("POST", "api/apizz/request-parent/slots/care/days-impacted", r -> {
            JsonObject child = s.find("children", "id", r.body().get("childId"));
            LocalDate from = LocalDate.parse(r.body().get("dateFrom").getAsString());
            LocalDate to = LocalDate.parse(r.body().get("dateTo").getAsString());
            double count = 0;
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                if (!inContract(s, child, d)) continue;
                boolean am = !(d.equals(from) && !r.body().get("isAmFrom").getAsBoolean());
                boolean pm = !(d.equals(to) && !r.body().get("isPmTo").getAsBoolean());
                count += (am ? 0.5 : 0) + (pm ? 0.5 : 0);
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            out.addProperty("isFromKone", true);
            return ok(out);
        });
        s.route("POST", "api/apizz/request-parent/slots/extra-days/days-impacted", r -> {
            int childId = r.body().get("childId").getAsInt();
            LocalDate from = LocalDate.parse(r.body().get("dateFrom").getAsString());
            LocalDate to = LocalDate.parse(r.body().get("dateTo").getAsString());
            int invoiced = 0;
            int notInvoiced = 0;
            for (JsonElement e : s.data.getAsJsonArray("slots")) {
                JsonObject slot = e.getAsJsonObject();
                if (slot.get("childId").getAsInt() != childId || !slot.get("type").getAsString().equals("extra_day")
                        || !slot.get("status").getAsString().equals("accepted")) continue;
                LocalDate day = LocalDate.parse(slot.get("dateFrom").getAsString());
                if (day.isBefore(from) || day.isAfter(to)) continue;
                if (day.isBefore(LocalDate.now().plusDays(3))) invoiced++; else notInvoiced++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("invoicedCount", invoiced);
            out.addProperty("notInvoicedCount", notInvoiced);
            return ok(out);
        });
        s.route("POST", "api/apizz/request-parent/slot", r -> {
            JsonObject b = r.body();
            LocalDate from = LocalDate.parse(b.get("dateFrom").getAsString());
            LocalDate to = LocalDate.parse(b.get("dateTo").getAsString());
            if (to.isBefore(from)) return errorCode(400, "E450");
            JsonObject slot = newSlot(s, r, "absence", b);
            slot.add("dateTo", b.get("dateTo"));
            slot.add("isPmTo", b.get("isPmTo"));
            slot.add("comment", b.get("comment"));
            slot.add("reason", b.get("reason"));
            s.data.getAsJsonArray("slots").add(slot);
            return ok(slot);
        });
        s.route("DELETE", "api/apizz/request-parent/slot/{id}", r -> {
            JsonObject slot = s.find("slots", "id", new JsonPrimitive(r.intPath("id")));
            if (slot == null) return errorCode(404, "S404");
            s.data.getAsJsonArray("slots").remove(slot);
            return ok(new JsonObject());
        });
        s.route("GET", "api/apizz/request-parent/possible-extra-days", r -> {
            JsonObject child = s.find("children", "id", new JsonPrimitive(Integer.parseInt(r.query.get("childId"))));
            if (child == null) return errorCode(404, "S404");
            YearMonth month = YearMonth.of(Integer.parseInt(r.query.get("year")), Integer.parseInt(r.query.get("month")));
            JsonArray out = new JsonArray();
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
                if (d.isBefore(LocalDate.now().plusDays(1)) || closed(s, child, d) || asked(s, child, d)) continue;
                for (String mode : new String[]{"am", "pm"}) {
                    if (inContract(s, child, d, mode)) continue;
                    JsonObject day = new JsonObject();
                    day.addProperty("date", d.toString());
                    day.addProperty("mode", mode);
                    out.add(day);
                }
            }
            return ok(out);
        });
        s.route("POST", "api/apizz/request-parent/extra-days", r -> {
            JsonObject b = r.body();
            JsonObject child = s.find("children", "id", b.get("childId"));
            LocalDate day = LocalDate.parse(b.get("dateFrom").getAsString());
            if (child == null) return errorCode(404, "S404");
            if (closed(s, child, day)) return errorCode(423, "S423");
            if (asked(s, child, day)) return errorCode(400, "E500");
            JsonObject slot = newSlot(s, r, "extra_day", b);
            slot.add("dateTo", b.get("dateFrom"));
            slot.add("isPmTo", b.get("isPmTo"));
            slot.addProperty("reason", "extra_day");
            s.data.getAsJsonArray("slots").add(slot);
            return ok(slot);
        });
        s.route("POST", "api/apizz/request-parent/extra-days/cancel/{id}", r -> {
            JsonObject slot = s.find("slots", "id", new JsonPrimitive(r.intPath("id")));
            if (slot == null) return errorCode(404, "S404");
            slot.addProperty("status", "canceled");
            slot.addProperty("updatedAt", LocalDateTime.now().toString());
            return new BackendServer.Reply(204, JsonNull.INSTANCE);
        });
    }

    /** The manager's calendar: a contract child's rhythm, absences and extra days, suggestions and alerts. */
    static void registerManager(BackendServer s) {
        s.route("GET", "api/apizz/manager/rythm/child", r -> {
            JsonObject child = contractChild(s, Integer.parseInt(r.query.get("contractChildId")));
            if (child == null) return errorCode(404, "S404");
            LocalDate date = LocalDate.parse(r.query.get("date").substring(0, 10));
            // A month, the week (Monday to Sunday) of the date, or the day.
            String mode = r.query.get("mode");
            LocalDate from = mode.equals("month") ? date.withDayOfMonth(1)
                    : mode.equals("week") ? date.with(java.time.temporal.TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : date;
            LocalDate to = mode.equals("month") ? YearMonth.from(date).atEndOfMonth() : mode.equals("week") ? from.plusDays(6) : date;
            JsonArray contractual = new JsonArray();
            JsonArray closings = new JsonArray();
            int n = 0;
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                if (closed(s, child, d) && d.getDayOfWeek().getValue() < 6) {
                    JsonArray closing = new JsonArray();
                    closing.add(d.atStartOfDay().toString() + ":00");
                    closing.add(d.atTime(23, 59, 59).toString());
                    closings.add(closing);
                }
                boolean am = inContract(s, child, d, "am");
                boolean pm = inContract(s, child, d, "pm");
                if (!am && !pm) continue;
                JsonObject day = new JsonObject();
                day.addProperty("id", ++n);
                JsonArray interval = new JsonArray();
                interval.add(d.atTime(am ? 8 : 13, 0).toString() + ":00");
                interval.add(d.atTime(pm ? 18 : 12, 0).toString() + ":00");
                day.add("interval", interval);
                contractual.add(day);
            }
            JsonObject out = new JsonObject();
            out.add("child", child);
            out.add("contractual", contractual);
            out.add("exceptionalClosings", closings);
            return ok(out);
        });
        // The app asks for the statuses other than cancelled (statuses=0&statuses=1&statuses=3, read as "0,1,3").
        s.route("GET", "api/apizz/manager/absences/month/{contractChildId}/{schoolId}", r ->
                ok(ofMonth(s, "managerAbsences", r.intPath("contractChildId"), YearMonth.of(Integer.parseInt(r.query.get("year")), Integer.parseInt(r.query.get("month"))), r.query.get("statuses"))));
        s.route("GET", "api/apizz/manager/extra-days/month/{contractChildId}/{schoolId}", r ->
                ok(ofMonth(s, "managerExtraDays", r.intPath("contractChildId"), YearMonth.of(Integer.parseInt(r.query.get("year")), Integer.parseInt(r.query.get("month"))), r.query.get("statuses"))));
        s.route("GET", "api/apizz/manager/absences/single/{id}", r -> {
            JsonObject absence = s.find("managerAbsences", "id", new JsonPrimitive(r.intPath("id")));
            return absence == null ? errorCode(404, "S404") : ok(absence);
        });
        s.route("GET", "api/apizz/manager/extra-days/single/{id}", r -> {
            JsonObject extraDay = s.find("managerExtraDays", "id", new JsonPrimitive(r.intPath("id")));
            return extraDay == null ? errorCode(404, "S404") : ok(withChild(s, extraDay));
        });
        s.route("POST", "api/apizz/manager/absences", r -> {
            JsonObject b = r.body();
            if (b.get("endsAt").getAsString().compareTo(b.get("startsAt").getAsString()) <= 0) return errorCode(400, "E450");
            JsonObject absence = newRequest(s, r, "managerAbsences", b);
            absence.add("reason", b.get("reason"));
            absence.add("guardianId", b.get("requestorHolderId"));
            JsonArray media = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("mediaAttachments")) {
                JsonObject attachment = s.find("mediaAttachments", "id", id);
                if (attachment != null) media.add(attachment);
            }
            absence.add("mediaAttachments", media);
            s.data.getAsJsonArray("managerAbsences").add(absence);
            return ok(absence);
        });
        s.route("PUT", "api/apizz/manager/absences/{id}", r -> {
            JsonObject absence = s.find("managerAbsences", "id", new JsonPrimitive(r.intPath("id")));
            if (absence == null) return errorCode(404, "S404");
            for (String key : new String[]{"comment", "reason"}) if (r.body().has(key)) absence.add(key, r.body().get(key));
            if (r.body().has("mediaAttachments")) {
                JsonArray media = new JsonArray();
                for (JsonElement id : r.body().getAsJsonArray("mediaAttachments")) {
                    JsonObject attachment = s.find("mediaAttachments", "id", id);
                    if (attachment != null) media.add(attachment);
                }
                absence.add("mediaAttachments", media);
            }
            return ok(absence);
        });
        s.route("POST", "api/apizz/manager/extra-days", r -> {
            JsonObject extraDay = newRequest(s, r, "managerExtraDays", r.body());
            extraDay.add("fromSuggestionId", r.body().get("fromSuggestionId"));
            s.data.getAsJsonArray("managerExtraDays").add(extraDay);
            return ok(extraDay);
        });
        s.route("PUT", "api/apizz/manager/extra-days/{id}", r -> {
            JsonObject extraDay = s.find("managerExtraDays", "id", new JsonPrimitive(r.intPath("id")));
            if (extraDay == null) return errorCode(404, "S404");
            extraDay.add("comment", r.body().get("comment"));
            return ok(extraDay);
        });
        s.route("DELETE", "api/apizz/manager/absences/{id}", r -> {
            JsonObject absence = s.find("managerAbsences", "id", new JsonPrimitive(r.intPath("id")));
            if (absence == null) return errorCode(404, "S404");
            absence.addProperty("status", 2);
            return new BackendServer.Reply(204, JsonNull.INSTANCE);
        });
        s.route("DELETE", "api/apizz/manager/extra-days/{id}", r -> {
            JsonObject extraDay = s.find("managerExtraDays", "id", new JsonPrimitive(r.intPath("id")));
            if (extraDay == null) return errorCode(404, "S404");
            extraDay.addProperty("status", "true".equals(r.query.get("withInvoice")) ? 3 : 2);
            return new BackendServer.Reply(204, JsonNull.INSTANCE);
        });
        // The manager's and the conciergerie's opening days: a school with its own opening hours (Conciergerie's data)
        // opens those days and hours, another from 7:30 to 18:30; both skip the school's closing days.
        s.route("GET", "api/apizz/school/{schoolId}/opening/range", r -> {
            JsonArray out = new JsonArray();
            JsonObject school = s.find("schools", "id", new JsonPrimitive(r.intPath("schoolId")));
            JsonObject anyChild = s.find("children", "schoolId", new JsonPrimitive(r.intPath("schoolId")));
            LocalDate from = LocalDate.parse(r.query.get("fromDate").substring(0, 10));
            LocalDate to = LocalDate.parse(r.query.get("toDate").substring(0, 10));
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                if (anyChild != null && closed(s, anyChild, d)) continue;
                if (school != null && school.has("openingHours")) {
                    JsonArray hours = Conciergerie.openingOn(school, d);
                    if (hours != null) out.add(hours);
                    continue;
                }
                JsonArray range = new JsonArray();
                range.add(d.atTime(7, 30).atOffset(ZoneOffset.UTC).format(Conciergerie.OPENING));
                range.add(d.atTime(18, 30).atOffset(ZoneOffset.UTC).format(Conciergerie.OPENING));
                out.add(range);
            }
            return ok(out);
        });
        s.route("GET", "api/apizz/manager/suggested-slots/child/{contractChildId}", r -> {
            YearMonth month = YearMonth.of(Integer.parseInt(r.query.get("year")), Integer.parseInt(r.query.get("month")));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("suggestedSlots")) {
                JsonObject slot = e.getAsJsonObject();
                if (slot.get("contractChildId").getAsInt() != r.intPath("contractChildId")) continue;
                LocalDate date = seedDate(slot, "");
                if (!YearMonth.from(date).equals(month)) continue;
                // A suggestion already taken (an extra day made from it) is no longer open.
                boolean taken = false;
                for (JsonElement x : s.data.getAsJsonArray("managerExtraDays")) taken |= slot.get("id").equals(x.getAsJsonObject().get("fromSuggestionId"));
                if (taken) continue;
                JsonObject out1 = new JsonObject();
                out1.add("id", slot.get("id"));
                out1.addProperty("date", date.toString());
                out1.add("schoolId", slot.get("schoolId"));
                // The suggestion's hours are times of its date ("08:30:00"), as SuggestedExtraDaysAdapter reads them.
                out1.addProperty("startsAt", slot.get("from").getAsString() + ":00");
                out1.addProperty("endsAt", slot.get("to").getAsString() + ":00");
                out1.add("school", s.find("schools", "id", slot.get("schoolId")));
                out.add(out1);
            }
            return ok(out);
        });
        s.route("GET", "api/apizz/manager/suggested-slots/alert/{contractChildId}/{schoolId}", r -> {
            JsonObject alert = s.find("alerts", "contractChildId", new JsonPrimitive(r.intPath("contractChildId")));
            // A child with no alert yet has none to show (the alert screen reads a failure as an error).
            JsonObject out = new JsonObject();
            out.add("alert", alert == null ? JsonNull.INSTANCE : alert.get("alert"));
            return ok(out);
        });
        s.route("PUT", "api/apizz/manager/suggested-slots/alert/{contractChildId}/{schoolId}", r -> {
            JsonObject alert = s.find("alerts", "contractChildId", new JsonPrimitive(r.intPath("contractChildId")));
            if (alert == null) {
                alert = new JsonObject();
                alert.addProperty("contractChildId", r.intPath("contractChildId"));
                s.data.getAsJsonArray("alerts").add(alert);
            }
            if (r.body().get("from").getAsString().compareTo(r.body().get("to").getAsString()) > 0) return errorCode(400, "E450");
            alert.add("alert", r.body());
            return ok(r.body());
        });
    }

    /** The child of a contract child id, as the manager scopes name it. */
    private static JsonObject contractChild(BackendServer s, int contractChildId) {
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            JsonObject scope = e.getAsJsonObject().getAsJsonObject("managerScope");
            if (scope == null) continue;
            for (java.util.Map.Entry<String, JsonElement> c : scope.getAsJsonObject("contractChildren").entrySet()) {
                for (java.util.Map.Entry<String, JsonElement> bySchool : c.getValue().getAsJsonObject().entrySet()) {
                    if (bySchool.getValue().getAsInt() == contractChildId) return s.find("children", "id", new JsonPrimitive(Integer.parseInt(c.getKey())));
                }
            }
        }
        return null;
    }

    private static JsonArray ofMonth(BackendServer s, String array, int contractChildId, YearMonth month, String statuses) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray(array)) {
            JsonObject request = e.getAsJsonObject();
            if (request.get("contractChildId").getAsInt() != contractChildId) continue;
            if (statuses != null && !java.util.Arrays.asList(statuses.split(",")).contains(request.get("status").getAsString())) continue;
            YearMonth from = YearMonth.from(LocalDate.parse(request.get("startsAt").getAsString().substring(0, 10)));
            YearMonth to = YearMonth.from(LocalDate.parse(request.get("endsAt").getAsString().substring(0, 10)));
            if (!from.isAfter(month) && !to.isBefore(month)) out.add(array.equals("managerExtraDays") ? withChild(s, request) : request);
        }
        return out;
    }

    private static JsonObject withChild(BackendServer s, JsonObject extraDay) {
        JsonObject out = extraDay.deepCopy();
        out.add("contractChild", contractChild(s, extraDay.get("contractChildId").getAsInt()));
        return out;
    }

    private static JsonObject newRequest(BackendServer s, BackendServer.Request r, String array, JsonObject b) {
        JsonObject request = new JsonObject();
        request.addProperty("id", nextId(s, array));
        request.addProperty("status", 0);
        request.add("startsAt", b.get("startsAt"));
        request.add("endsAt", b.get("endsAt"));
        request.addProperty("createdAt", LocalDateTime.now().withNano(0).toString());
        request.add("comment", b.get("comment"));
        request.add("requestorId", r.account.get("userId"));
        request.add("createdByUserId", r.account.get("userId"));
        request.add("contractChildId", b.get("contractChildId"));
        request.add("schoolId", b.get("schoolId"));
        request.addProperty("contractId", 601);
        return request;
    }

    private static void placeRequest(JsonObject request) {
        if (!request.has("month")) return;
        LocalDate start = seedDate(request, "");
        LocalDate end = start.plusDays(request.has("days") ? request.get("days").getAsInt() : 0);
        request.addProperty("startsAt", start.atTime(LocalTime.parse(request.get("from").getAsString())).toString() + ":00");
        request.addProperty("endsAt", end.atTime(LocalTime.parse(request.get("to").getAsString())).toString() + ":00");
        request.addProperty("createdAt", start.minusDays(20).atTime(9, 0).toString() + ":00");
    }

    /** An error whose body carries the errorCode the app's request screens read. */
    static BackendServer.Reply errorCode(int status, String code) {
        BackendServer.Reply reply = error(status, code);
        reply.body.getAsJsonObject().addProperty("errorCode", code);
        return reply;
    }

    static int nextId(BackendServer s, String array) {
        int max = 0;
        for (JsonElement e : s.data.getAsJsonArray(array)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** The date of a seed entry: "day" of the month "month" months after the current one (the last day if shorter). */
    static LocalDate seedDate(JsonObject o, String prefix) {
        YearMonth month = YearMonth.now().plusMonths(o.get(prefix + "month").getAsInt());
        return month.atDay(Math.min(o.get(prefix + "day").getAsInt(), month.lengthOfMonth()));
    }

    private static void placeEvent(JsonObject event) {
        if (!event.has("month")) return;
        LocalDate start = seedDate(event, "");
        LocalDate end = start.plusDays(event.has("days") ? event.get("days").getAsInt() : 0);
        event.addProperty("startsAt", STAMP.format(start.atTime(LocalTime.parse(event.get("from").getAsString()))));
        event.addProperty("endsAt", STAMP.format(end.atTime(LocalTime.parse(event.get("to").getAsString()))));
    }

    private static void placeSlot(JsonObject slot) {
        if (!slot.has("month")) return;
        LocalDate start = seedDate(slot, "");
        slot.addProperty("dateFrom", start.toString());
        slot.addProperty("dateTo", start.plusDays(slot.has("days") ? slot.get("days").getAsInt() : 0).toString());
        slot.addProperty("createdAt", start.minusDays(20).atTime(9, 0).toString());
        slot.addProperty("updatedAt", start.minusDays(20).atTime(9, 0).toString());
    }

    /** Stores what the app's CreateEventDto sends, as the event of an EventObject. */
    private static void writeEvent(JsonObject event, JsonObject b) {
        event.add("title", b.get("title"));
        event.add("description", b.get("description"));
        event.add("startsAt", b.get("startsAt"));
        event.add("endsAt", b.get("endsAt"));
        event.add("all_day", b.get("isAllDay"));
        event.add("schedule", b.get("schedule"));
        event.remove("alert_at");
        event.remove("alert_number");
        event.remove("alert_unit");
        if (b.has("alert") && b.get("alert").isJsonObject()) {
            JsonObject alert = b.getAsJsonObject("alert");
            LocalDateTime start = LocalDateTime.parse(b.get("startsAt").getAsString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            String unit = alert.get("unit").getAsString();
            long n = alert.get("number").getAsLong();
            LocalDateTime at = unit.equals("days") ? start.minusDays(n) : unit.equals("hours") ? start.minusHours(n) : start.minusMinutes(n);
            event.addProperty("alert_at", STAMP.format(at));
            event.add("alert_number", alert.get("number"));
            event.add("alert_unit", alert.get("unit"));
        }
        JsonArray sharings = new JsonArray();
        JsonObject given = b.has("sharings") && b.get("sharings").isJsonObject() ? b.getAsJsonObject("sharings") : new JsonObject();
        String[][] kinds = {{"schoolIds", "School"}, {"sectionIds", "Section"}, {"childIds", "User"}, {"guardianIds", "User"}};
        for (String[] kind : kinds) {
            if (!given.has(kind[0])) continue;
            for (JsonElement id : given.getAsJsonArray(kind[0])) {
                JsonObject sharing = new JsonObject();
                sharing.addProperty("type", kind[1]);
                sharing.add("id", id);
                sharings.add(sharing);
            }
        }
        event.add("sharings", sharings);
    }

    private static boolean visible(BackendServer s, JsonObject event, java.util.Map<String, String> query) {
        for (JsonElement e : event.getAsJsonArray("sharings")) {
            JsonObject sharing = e.getAsJsonObject();
            String type = sharing.get("type").getAsString();
            int id = sharing.get("id").getAsInt();
            if (query.containsKey("scope[userIds]")) {
                JsonObject child = s.find("children", "id", new JsonPrimitive(Integer.parseInt(query.get("scope[userIds]"))));
                if (child == null) return false;
                if (type.equals("User") && id == child.get("id").getAsInt()) return true;
                if (type.equals("Section") && child.getAsJsonArray("childSectionIds").contains(new JsonPrimitive(id))) return true;
                if (type.equals("School") && id == child.get("schoolId").getAsInt()) return true;
            } else if (query.containsKey("scope[sectionIds]")) {
                JsonObject section = s.find("sections", "id", new JsonPrimitive(Integer.parseInt(query.get("scope[sectionIds]"))));
                if (section == null) return false;
                if (type.equals("Section") && id == section.get("id").getAsInt()) return true;
                if (type.equals("School") && id == section.get("schoolId").getAsInt()) return true;
            } else if (query.containsKey("scope[schoolIds]")) {
                int school = Integer.parseInt(query.get("scope[schoolIds]"));
                if (type.equals("School") && id == school) return true;
                JsonObject section = s.find("sections", "id", new JsonPrimitive(id));
                if (type.equals("Section") && section != null && section.get("schoolId").getAsInt() == school) return true;
                JsonObject child = s.find("children", "id", new JsonPrimitive(id));
                if (type.equals("User") && child != null && child.get("schoolId").getAsInt() == school) return true;
            }
        }
        return false;
    }

    private static boolean childInScope(JsonObject child, java.util.Map<String, String> query) {
        if (query.containsKey("scope[userIds]")) return query.get("scope[userIds]").equals(child.get("id").getAsString());
        if (query.containsKey("scope[sectionIds]")) {
            return child.getAsJsonArray("childSectionIds").contains(new JsonPrimitive(Integer.parseInt(query.get("scope[sectionIds]"))));
        }
        return query.containsKey("scope[schoolIds]") && query.get("scope[schoolIds]").equals(child.get("schoolId").getAsString());
    }

    /** The occurrences of an event that start or end in the month, its schedule repeating it, less the removed ones. */
    private static java.util.List<JsonObject> occurrences(JsonObject event, YearMonth month) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        LocalDateTime start = LocalDateTime.parse(event.get("startsAt").getAsString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        LocalDateTime end = LocalDateTime.parse(event.get("endsAt").getAsString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        String schedule = event.has("schedule") && !event.get("schedule").isJsonNull() ? event.get("schedule").getAsString() : "none";
        JsonArray excluded = event.has("excludeDates") ? event.getAsJsonArray("excludeDates") : new JsonArray();
        for (int i = 0; i < 400; i++) {
            LocalDateTime s = step(start, schedule, i);
            LocalDateTime e = step(end, schedule, i);
            if (YearMonth.from(s).isAfter(month)) break;
            if ((YearMonth.from(s).equals(month) || YearMonth.from(e).equals(month))
                    && !excluded.contains(new JsonPrimitive(STAMP.format(s)))) {
                out.add(eventObject(event, STAMP.format(s), STAMP.format(e)));
            }
            if (schedule.equals("none")) break;
        }
        return out;
    }

    private static LocalDateTime step(LocalDateTime t, String schedule, int i) {
        switch (schedule) {
            case "daily": return t.plusDays(i);
            case "weekly": return t.plusWeeks(i);
            case "monthly": return t.plusMonths(i);
            case "yearly": return t.plusYears(i);
            default: return t;
        }
    }

    /** The EventObject the app reads: the occurrence's dates around the event with its sharing list. */
    private static JsonObject eventObject(JsonObject event, String startsAt, String endsAt) {
        JsonObject inner = new JsonObject();
        for (String key : new String[]{"id", "owner_id", "title", "description", "all_day", "alert_at", "alert_number", "alert_unit", "schedule"}) {
            if (event.has(key)) inner.add(key, event.get(key));
        }
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : event.getAsJsonArray("sharings")) {
            JsonObject sharing = new JsonObject();
            sharing.addProperty("id", ++n);
            sharing.add("shareable_id", event.get("id"));
            sharing.add("target_id", e.getAsJsonObject().get("id"));
            sharing.add("target_type", e.getAsJsonObject().get("type"));
            list.add(sharing);
        }
        inner.add("sharingList", list);
        JsonObject out = new JsonObject();
        out.add("id", event.get("id"));
        out.addProperty("startsAt", startsAt);
        out.addProperty("endsAt", endsAt);
        out.addProperty("type", "event");
        out.add("event", inner);
        out.addProperty("isRecurrence", event.has("schedule") && !event.get("schedule").isJsonNull()
                && !event.get("schedule").getAsString().equals("none"));
        return out;
    }

    static JsonObject newsUser(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "firstname", "lastname", "avatar", "jobTitle"}) out.add(key, user.get(key));
        out.add("role", user.getAsJsonObject("userPermission").get("role"));
        return out;
    }

    /** A child's requests of one type that touch the month. */
    private static JsonArray slots(BackendServer s, int childId, String type, YearMonth month) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("childId").getAsInt() != childId || !slot.get("type").getAsString().equals(type)) continue;
            YearMonth from = YearMonth.from(LocalDate.parse(slot.get("dateFrom").getAsString()));
            YearMonth to = YearMonth.from(LocalDate.parse(slot.get("dateTo").getAsString()));
            if (!from.isAfter(month) && !to.isBefore(month)) out.add(slot);
        }
        return out;
    }

    private static JsonObject newSlot(BackendServer s, BackendServer.Request r, String type, JsonObject b) {
        JsonObject slot = new JsonObject();
        slot.addProperty("id", nextId(s, "slots"));
        slot.addProperty("status", "pending");
        slot.addProperty("type", type);
        slot.add("dateFrom", b.get("dateFrom"));
        slot.add("isAmFrom", b.get("isAmFrom"));
        slot.add("uidExternal", b.get("uidExternal"));
        slot.add("childId", b.get("childId"));
        slot.add("requestorId", r.account.get("userId"));
        slot.addProperty("createdAt", LocalDateTime.now().withNano(0).toString());
        slot.addProperty("updatedAt", LocalDateTime.now().withNano(0).toString());
        return slot;
    }

    /** Whether an extra day of the child on that day is asked for or granted. */
    private static boolean asked(BackendServer s, JsonObject child, LocalDate day) {
        for (JsonElement e : s.data.getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("childId").equals(child.get("id")) && slot.get("type").getAsString().equals("extra_day")
                    && slot.get("dateFrom").getAsString().equals(day.toString())
                    && !slot.get("status").getAsString().equals("canceled")) return true;
        }
        return false;
    }

    private static boolean closed(BackendServer s, JsonObject child, LocalDate d) {
        JsonObject closing = s.find("closingDays", "schoolId", child.get("schoolId"));
        boolean weekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
        return closing != null && (closing.getAsJsonArray("days").contains(new JsonPrimitive(d.toString()))
                || weekend && !closing.get("weekend").getAsBoolean());
    }

    static boolean inContract(BackendServer s, JsonObject child, LocalDate d) {
        return inContract(s, child, d, "am") || inContract(s, child, d, "pm");
    }

    /** Whether the child's contract has it there on that half-day ("Monday am"), as the app reads the contracts. */
    static boolean inContract(BackendServer s, JsonObject child, LocalDate d, String half) {
        if (child == null || !child.has("contracts") || closed(s, child, d)) return false;
        String day = d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US) + " " + half;
        for (JsonElement e : child.getAsJsonArray("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (d.isBefore(LocalDate.parse(c.get("start").getAsString()))) continue;
            if (c.has("end") && !c.get("end").isJsonNull() && !d.isBefore(LocalDate.parse(c.get("end").getAsString()))) continue;
            if (c.getAsJsonArray("days").contains(new JsonPrimitive(day))) return true;
        }
        return false;
    }
}
