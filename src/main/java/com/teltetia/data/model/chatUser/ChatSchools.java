/*
 * Holds a nullable Integer id and group_id plus a name for Parceler.
 */
package com.teltetia.data.model.chatUser;

import org.parceler.Parcel;

@Parcel
public class ChatSchools {
    public Integer id;
    public String name;
    public Integer group_id;
}
