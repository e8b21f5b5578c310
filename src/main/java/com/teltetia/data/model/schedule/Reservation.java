/*
 * Carries one reservation's identifiers, participant count, status and timestamps as public fields
 * with plain getters and setters and no checks. The @Parcel annotation lets
 * Reservation$$Parcelable copy the fields straight in and out of a Parcel, creating instances with
 * the no-argument constructor.
 */
package com.teltetia.data.model.schedule;

import org.parceler.Parcel;

@Parcel
public class Reservation {
    /**
     * Timestamps are kept as unparsed Strings; nothing here validates or compares them.
     */
    public String createdAt;
    public String endsAt;
    /**
     * id and schoolId are floats, which store every whole number up to 16,777,216 exactly.
     */
    public float id;
    public float participantsNumber;
    public float schoolId;
    public String startsAt;
    public String status;
    public String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public float getId() {
        return id;
    }

    public float getParticipantsNumber() {
        return participantsNumber;
    }

    public float getSchoolId() {
        return schoolId;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }

    public void setId(float id) {
        this.id = id;
    }

    public void setParticipantsNumber(float participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setSchoolId(float schoolId) {
        this.schoolId = schoolId;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
