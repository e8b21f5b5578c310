/*
 * Flattens a ChatSchools into a Parcel and rebuilds it with Parceler's keyed scheme. Two nullable
 * Integers, group_id and id, surround the name string, and each is written as a presence flag plus
 * an optional value. read consumes group_id, name and id in exactly that order. The flags decide
 * how many ints each field takes, so reordering on one side misreads everything after it.
 */
package com.teltetia.data.model.chatUser;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatSchools$$Parcelable implements Parcelable, ParcelWrapper<ChatSchools>
{
    private ChatSchools chatSchools;
    /**
     * Android rebuilds the wrapper through this field, and each createFromParcel starts from a new
     * IdentityCollection.
     */
    public static final Parcelable.Creator<ChatSchools$$Parcelable> CREATOR =
            new Parcelable.Creator<ChatSchools$$Parcelable>()
            {
                public ChatSchools$$Parcelable createFromParcel(Parcel parcel)
                {
                    return new ChatSchools$$Parcelable(
                            read(parcel, new IdentityCollection()));
                }


                public ChatSchools$$Parcelable[] newArray(int size)
                {
                    return new ChatSchools$$Parcelable[size];
                }
            };


    public  ChatSchools$$Parcelable( ChatSchools  chatSchools )
    {
        this.chatSchools = chatSchools;
    }


    public  ChatSchools getParcel()
    {
        return chatSchools;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        write(chatSchools, parcel, flags, new IdentityCollection());
    }


    public static void write( ChatSchools  chatSchools , Parcel parcel, int flags, IdentityCollection identity)
    {
        int chatSchoolsid = identity.getKey(chatSchools);
        if(chatSchoolsid != -1)
        {
            parcel.writeInt(chatSchoolsid);
        }
        else
        {
            parcel.writeInt(identity.put(chatSchools));
            // group_id comes first in the stream, ahead of the name, unlike its place among the
            // class's fields.
            if( chatSchools.group_id == null )
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(chatSchools.group_id);
            }
            parcel.writeString(chatSchools.name);
            if( chatSchools.id == null )
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(chatSchools.id);
            }
        }
    }


    public static  ChatSchools  read(Parcel parcel, IdentityCollection identity)
    {
        int identityKey = parcel.readInt();
        ChatSchools  chatSchools = null;
        if( identity.containsKey(identityKey) )
        {
            if( identity.isReserved(identityKey) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (ChatSchools) identity.get(identityKey);
        }

        // The empty instance is put under the reserved key before any field is read and under the
        // stream's key after the last field.
        int key = identity.reserve();
        chatSchools = new ChatSchools();
        identity.put(key,  chatSchools);
        // The flag comes first, and a negative flag yields null without reading a value. For
        // example, group_id 3 and a null id are written as 1, 3, name, -1, and read back as 3, the
        // name, then null.
        chatSchools.group_id = parcel.readInt() < 0 ? null : parcel.readInt();
        chatSchools.name = parcel.readString();
        chatSchools.id = parcel.readInt() < 0 ? null : parcel.readInt();
        identity.put(identityKey, chatSchools );

        return  chatSchools;
    }


    public int describeContents()
    {
        return 0;
    }
}
