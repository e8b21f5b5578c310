/*
 * Flattens a ChatUserId, which holds the nullable Integer id, into a Parcel and rebuilds it. write
 * puts down an identity key and then, for an instance not yet seen in this IdentityCollection, a
 * presence flag and the id. read takes the key and either returns the instance already built for
 * it or builds a new one and fills in id. The wrapper methods start a new collection for each
 * top-level call.
 */
package com.teltetia.data.model.chatUser;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatUserId$$Parcelable implements Parcelable, ParcelWrapper<ChatUserId>
{
    private ChatUserId chatUserId;
    public static final Parcelable.Creator<ChatUserId$$Parcelable> CREATOR =
            new Parcelable.Creator<ChatUserId$$Parcelable>()
            {
                public ChatUserId$$Parcelable createFromParcel(Parcel parcel)
                {
                    return new ChatUserId$$Parcelable(read(parcel, new IdentityCollection()));
                }


                public ChatUserId$$Parcelable[] newArray(int size)
                {
                    return new ChatUserId$$Parcelable[size];
                }
            };


    /**
     * Wraps an already built instance so that Android can write it; getParcel hands back the same
     * reference.
     */
    public ChatUserId$$Parcelable(ChatUserId  chatUserId )
    {
        this.chatUserId = chatUserId;
    }


    public ChatUserId getParcel()
    {
        return chatUserId;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        write(chatUserId, parcel, flags, new IdentityCollection());
    }


    public static void write(ChatUserId  chatUserId , Parcel parcel, int flags, IdentityCollection identity)
    {
        // A result of -1 from getKey means not yet written; otherwise only the earlier key is
        // written.
        int chatUserIdid = identity.getKey(chatUserId);
        if(chatUserIdid != -1)
        {
            parcel.writeInt(chatUserIdid);
        }
        else
        {
            parcel.writeInt(identity.put(chatUserId));
            if( chatUserId.id == null )
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(chatUserId.id);
            }
        }
    }


    public static ChatUserId read(Parcel parcel, IdentityCollection identity)
    {
        int identityKey = parcel.readInt();
        ChatUserId  chatUserId = null;
        if( identity.containsKey(identityKey) )
        {
            if( identity.isReserved(identityKey) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChatUserId) identity.get(identityKey);
        }

        int key = identity.reserve();
        chatUserId = new ChatUserId();
        identity.put(key,  chatUserId);
        // The flag is read before the value, so id 5 is read from 1, 5, while a flag of -1 gives
        // null and consumes only that one int.
        chatUserId.id = parcel.readInt() < 0 ? null : parcel.readInt();
        identity.put(identityKey, chatUserId );

        return  chatUserId;
    }


    /**
     * A value of 0 reports no file descriptors among the flattened contents.
     */
    public int describeContents()
    {
        return 0;
    }
}
