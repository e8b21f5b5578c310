package com.teltetia.service

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName and value hold the same wire string, so Gson parsing and code
 * that reads value agree.
 */
enum class NotificationType(val value: String) {
    /**
     * Gson maps an incoming "type" string to a constant by this annotation, not by the Kotlin
     * name; renaming a constant is safe, changing the string is not.
     */
    @SerializedName("news") News("news"),
    @SerializedName("news-professional") NewsProfessional("news-professional"),
    @SerializedName("news-pending-moderation") NewsPendingModeration("news-pending-moderation"),
    @SerializedName("new-event") NewEvent("new-event"),
    @SerializedName("event-reminder") EventReminder("event-reminder"),
    @SerializedName("daily-transmission-for-child") DailyTransmissionForChild("daily-transmission-for-child"),
    @SerializedName("automatic-daily-transmission-published") AutomaticDailyTransmissionPublished("automatic-daily-transmission-published"),
    @SerializedName("new-postal-card") NewPostalCard("new-postal-card"),
    @SerializedName("news-reaction-level") NewsReactionLevel("news-reaction-level"),
    @SerializedName("guardian-registration-level") GuardianRegistrationLevel("guardian-registration-level"),

    /**
     * A wire string with no matching constant makes Gson leave type null rather than fail, so the
     * server can add types before the app knows them.
     */
    @SerializedName("chat-message") ChatMessage("chat-message"),

    @SerializedName("visitation-new-reservation") VisitationNewReservation("visitation-new-reservation"),
    @SerializedName("visitation-reservation-confirmed") VisitationReservationConfirmed("visitation-reservation-confirmed"),
    @SerializedName("visitation-reservation-cancelled") VisitationReservationCancelled("visitation-reservation-cancelled"),
    @SerializedName("visitation-reservation-denied") VisitationReservationDenied("visitation-reservation-denied"),
    @SerializedName("visitation-alert-before") VisitationAlertBefore("visitation-alert-before"),

    @SerializedName("conviviality-new-reservation") ConvivialityNewReservation("conviviality-new-reservation"),
    @SerializedName("conviviality-reservation-confirmed") ConvivialityReservationConfirmed("conviviality-reservation-confirmed"),
    @SerializedName("conviviality-reservation-cancelled") ConvivialityReservationCancelled("conviviality-reservation-cancelled"),
    @SerializedName("conviviality-reservation-denied") ConvivialityReservationDenied("conviviality-reservation-denied"),
    @SerializedName("conviviality-alert-before") ConvivialityAlertBefore("conviviality-alert-before"),

    /**
     * Extra-day state changes as seen by the family side, distinct from the manager-side constants
     * below.
     */
    @SerializedName("extra-days-state-accepted") ExtraDaysStateAccepted("extra-days-state-accepted"),
    @SerializedName("extra-days-state-refused") ExtraDaysStateRefused("extra-days-state-refused"),

    // Presence module
    @SerializedName("manager-new-absence") ManagerNewAbsence("manager-new-absence"),// Presence module notification that signal a new absence to a manager
    @SerializedName("manager-absence-cancelled") ManagerAbsenceCancelled("manager-absence-cancelled"),// Presence module notification that signal a canceled absence to a manager
    @SerializedName("manager-new-extra-day") ManagerNewExtraDay("manager-new-extra-day"),// Presence module notification that signal a new extra day to a manager
    @SerializedName("manager-extra-day-cancelled") ManagerExtraDayCancelled("manager-extra-day-cancelled"),// Presence module notification that signal a canceled extra day to a manager
    @SerializedName("manager-extra-day-status-change") ManagerExtraDayStatusChange("manager-extra-day-status-change"),// Presence module notification that signal a extra day status change to a manager
    @SerializedName("manager-new-suggestion") ManagerNewSuggestion("manager-new-suggestion"),// Presence module notification that signal a new suggestion to a manager
}
