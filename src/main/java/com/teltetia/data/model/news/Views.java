/*
 * Holds a list of user ids, written and read by Views$$Parcelable.
 */
package com.teltetia.data.model.news;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Views {
    public List<Integer> userIds;
}
