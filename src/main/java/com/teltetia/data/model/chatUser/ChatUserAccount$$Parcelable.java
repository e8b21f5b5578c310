/*
 * Flattens a ChatUserAccount, whose only field is the nullable Integer profile_cd, into a Parcel
 * and rebuilds it. Each instance is preceded by an IdentityCollection key, and a key already seen
 * in the same call stands for the same object. profile_cd is stored as a flag int, -1 for null or
 * 1 followed by the value, so null stays null after the round trip.
 */
package com.teltetia.data.model.chatUser;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatUserAccount$$Parcelable implements Parcelable, ParcelWrapper<ChatUserAccount>
{
    private ChatUserAccount chatUserAccount;
    public static final Parcelable.Creator<ChatUserAccount$$Parcelable> CREATOR =
            new Parcelable.Creator<ChatUserAccount$$Parcelable>()
            {
                public ChatUserAccount$$Parcelable createFromParcel(Parcel parcel)
                {
                    return new ChatUserAccount$$Parcelable(
                            read(parcel, new IdentityCollection()));
                }


                public ChatUserAccount$$Parcelable[] newArray(int size)
                {
                    return new ChatUserAccount$$Parcelable[size];
                }
            };


    public  ChatUserAccount$$Parcelable( ChatUserAccount  chatUserAccount )
    {
        this.chatUserAccount = chatUserAccount;
    }


    public  ChatUserAccount getParcel()
    {
        return chatUserAccount;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        // Because each top-level write gets a new IdentityCollection, shared instances are
        // detected only within this one call.
        write(chatUserAccount, parcel, flags, new IdentityCollection());}


    public static void write( ChatUserAccount  chatUserAccount , Parcel parcel, int flags, IdentityCollection identity)
    {
        int chatUserAccountid = identity.getKey(chatUserAccount);
        if(chatUserAccountid != -1)
        {
            parcel.writeInt(chatUserAccountid);
        }
        else
        {
            parcel.writeInt(identity.put(chatUserAccount));
            // A null writes one int, -1, and a value writes two. For example, profile_cd 2 becomes
            // 1, 2.
            if( chatUserAccount.profile_cd == null )
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(chatUserAccount.profile_cd);
            }
        }
    }


    public static  ChatUserAccount  read(Parcel parcel, IdentityCollection identity)
    {
        int identityKey = parcel.readInt();
        ChatUserAccount  chatUserAccount = null;
        if( identity.containsKey(identityKey) )
        {
            // A reserved key means the instance for it is still being built, so the read stops
            // with a ParcelerRuntimeException.
            if( identity.isReserved(identityKey) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (ChatUserAccount) identity.get(identityKey);
        }

        int key = identity.reserve();
        chatUserAccount = new ChatUserAccount();
        identity.put(key,  chatUserAccount);
        // When the flag read first is negative, no value is read and the field stays null.
        chatUserAccount.profile_cd = parcel.readInt() < 0 ? null : parcel.readInt();
        identity.put(identityKey, chatUserAccount);

        return  chatUserAccount;
    }


    public int describeContents()
    {
        return 0;
    }
}
