/*
 * A container that carries one ChatUserOption in its jsonb field.
 */
package com.teltetia.data.model.chatUser;

import org.parceler.Parcel;

@Parcel
public class ChatUserOptions {
    public ChatUserOption jsonb;

    public ChatUserOptions() {
    }
}
