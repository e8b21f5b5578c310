/*
 * Holds a user's three chat settings as public flags, each true until it is changed.
 */
package com.teltetia.data.model.chatUser;

import org.parceler.Parcel;

@Parcel
public class ChatUserOption {
    public boolean chatEnabled = true;
    public boolean otherFamilyCanContactMe = true;
    public boolean sendEmailOnMessage = true;
    public boolean isChatEnabled(){
        return chatEnabled;
    }

    public ChatUserOption() {
    }
}
