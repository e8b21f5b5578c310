package com.teltetia.data.model.news;

import org.parceler.Parcel;

/**
 * A section as the server sends it; Section$$Parcelable writes schoolId, name, then id.
 */
@Parcel
public class Section {
    /**
     * An int here. The UI Section holds the same id as a string.
     */
    public int id;
    public String name;
    public int schoolId;
}
