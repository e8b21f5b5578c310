/*
 * Flattens a ChatGroups into a Parcel and rebuilds it with Parceler's keyed scheme. After the
 * instance key, the name string is written, then the nullable Integer id as a flag int, followed
 * by the value only when one is present. read undoes this in the same order, so a null id survives
 * the round trip instead of becoming 0.
 */
package com.teltetia.data.model.chatUser;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatGroups$$Parcelable implements Parcelable, ParcelWrapper<ChatGroups>
{
    private ChatGroups chatGroups;
    public static final Parcelable.Creator<ChatGroups$$Parcelable> CREATOR = new Parcelable.Creator<ChatGroups$$Parcelable>()
    {
        public ChatGroups$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ChatGroups$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }


        public ChatGroups$$Parcelable[] newArray(int size)
        {
            return new ChatGroups$$Parcelable[size];
        }
    };


    public  ChatGroups$$Parcelable( ChatGroups  chatGroups )
    {
        this.chatGroups = chatGroups;
    }


    public  ChatGroups getParcel()
    {
        return chatGroups;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        write(chatGroups, parcel, flags, new IdentityCollection());
    }


    public static void write( ChatGroups  chatGroups , Parcel parcel, int flags, IdentityCollection identity)
    {
        int chatGroupsid = identity.getKey(chatGroups);
        if(chatGroupsid != -1)
        {
            parcel.writeInt(chatGroupsid);
        }
        else
        {
            parcel.writeInt(identity.put(chatGroups));
            parcel.writeString(chatGroups.name);
            // A null id is written as the single int -1, and a set id as 1 and then the value. The
            // stream length therefore depends on whether id is set.
            if( chatGroups.id == null )
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(chatGroups.id);
            }
        }
    }


    public static  ChatGroups  read(Parcel parcel, IdentityCollection identity)
    {
        int identityKey = parcel.readInt();
        ChatGroups  chatGroups = null;
        if( identity.containsKey(identityKey) )
        {
            if( identity.isReserved(identityKey) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (ChatGroups) identity.get(identityKey);
        }

        int key = identity.reserve();
        chatGroups = new ChatGroups();
        identity.put(key,  chatGroups);
        chatGroups.name = parcel.readString();
        // The first readInt reads the flag, and the second readInt is evaluated only when the flag
        // is not negative. For example, id 7 was written as 1, 7 and reads back as 7, while null
        // was written as -1 and gives null without reading another int.
        chatGroups.id = parcel.readInt() < 0 ? null : parcel.readInt();
        identity.put(identityKey, chatGroups );

        return  chatGroups;
    }


    public int describeContents()
    {
        return 0;
    }
}
