/*
 * Parceler-parcelled holder for a chat user's id, which may be null.
 */
package com.teltetia.data.model.chatUser;

import org.parceler.Parcel;

@Parcel
public class ChatUserId {
    public Integer id;
}
