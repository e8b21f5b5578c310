package com.teltetia.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common base of Account and Child: the server id as a string. Subclasses that parcel more fields
 * override writeToParcel.
 */
public abstract class BaseModel implements Parcelable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the id. Any subclass that parcels more must keep its reading order the same
        // as its writing order.
        parcel.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
