/*
 * Holds one nullable Integer, profile_cd, for Parceler to serialize.
 */
package com.teltetia.data.model.chatUser;

import org.parceler.Parcel;

@Parcel
public class ChatUserAccount {
    public Integer profile_cd;
}
