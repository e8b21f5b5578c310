/*
 * Describes one schedule: a muid string, a duration, morning and afternoon opening and closing
 * times, a from/to pair and a map of slot lists. All of these are public fields with plain
 * accessors and no logic. @Parcel ties the class to Schedule$$Parcelable, which copies the fields
 * directly.
 */
package com.teltetia.data.model.schedule;

import java.util.ArrayList;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class Schedule {
    public String muid;
    public float duration;
    public String morningClosingTime;
    /**
     * Maps a String key to a list of Strings, and either the map or any list may be null; the
     * parcel wrapper keeps null apart from empty. After a round trip through a Parcel, the map is
     * a HashMap whatever type was stored.
     */
    public Map<String, ArrayList<String>> slots;
    public String afternoonOpeningTime;
    public String afternoonClosingTime;
    /**
     * Times are unparsed Strings; nothing here checks that opening comes before closing.
     */
    public String morningOpeningTime;
    public String from;
    public String to;

    public String getAfternoonClosingTime() {
        return afternoonClosingTime;
    }

    public String getAfternoonOpeningTime() {
        return afternoonOpeningTime;
    }

    public float getDuration() {
        return duration;
    }

    public String getFrom() {
        return from;
    }

    public String getMorningClosingTime() {
        return morningClosingTime;
    }

    public String getMorningOpeningTime() {
        return morningOpeningTime;
    }

    public String getMuid() {
        return muid;
    }

    public Map<String, ArrayList<String>> getSlots() {
        return slots;
    }

    public String getTo() {
        return to;
    }

    public void setAfternoonClosingTime(String afternoonClosingTime) {
        this.afternoonClosingTime = afternoonClosingTime;
    }

    public void setAfternoonOpeningTime(String afternoonOpeningTime) {
        this.afternoonOpeningTime = afternoonOpeningTime;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMorningClosingTime(String morningClosingTime) {
        this.morningClosingTime = morningClosingTime;
    }

    public void setMorningOpeningTime(String morningOpeningTime) {
        this.morningOpeningTime = morningOpeningTime;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setSlots(Map<String, ArrayList<String>> slots) {
        this.slots = slots;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
