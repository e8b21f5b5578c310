/*
 * Flattens an AwsMediaAttachment into an Android Parcel and rebuilds it, following Parceler's
 * identity scheme. The static write and read methods do the work, and writeToParcel and CREATOR
 * wrap them with a fresh IdentityCollection so that each top-level call tracks its own instances.
 * Every object is preceded by an int key, and a key seen earlier stands for the same instance, so
 * a repeated reference is written only once. The five fields are written and read in one fixed
 * order, and that order is the only thing tying the two sides together.
 */
package com.teltetia.data.model.aws;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AwsMediaAttachment$$Parcelable implements Parcelable, ParcelWrapper<AwsMediaAttachment>
{
    private AwsMediaAttachment awsMediaAttachment;
    /**
     * Android finds this static field by name to rebuild the wrapper from a Parcel; newArray only
     * sizes a typed array.
     */
    public static final Parcelable.Creator<AwsMediaAttachment$$Parcelable> CREATOR =
            new Parcelable.Creator<AwsMediaAttachment$$Parcelable>()
            {
                public AwsMediaAttachment$$Parcelable createFromParcel(Parcel parcel)
                {
                    return new AwsMediaAttachment$$Parcelable(
                            read(parcel, new IdentityCollection()));
                }


                public AwsMediaAttachment$$Parcelable[] newArray(int size)
                {
                    return new AwsMediaAttachment$$Parcelable[size];
                }
            };


    public  AwsMediaAttachment$$Parcelable( AwsMediaAttachment  awsMediaAttachment )
    {
        this.awsMediaAttachment = awsMediaAttachment;
    }


    public  AwsMediaAttachment getParcel()
    {
        return awsMediaAttachment;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        write(awsMediaAttachment, parcel, flags, new IdentityCollection());
    }


    public static void write( AwsMediaAttachment  awsMediaAttachment , Parcel parcel, int flags, IdentityCollection identity)
    {
        // A result of -1 means this instance has not yet been written in this call. Any other
        // value is the key it got earlier, and only that key goes into the stream.
        int mediaAttId = identity.getKey(awsMediaAttachment);
        if(mediaAttId != -1)
        {
            parcel.writeInt(mediaAttId);
        }
        else
        {
            // The object must be non-null here, since its fields are read directly. The order
            // below must match read exactly: string, string, string, int, string.
            parcel.writeInt(identity.put(awsMediaAttachment));
            parcel.writeString(awsMediaAttachment.createdAt);
            parcel.writeString(awsMediaAttachment.path);
            parcel.writeString(awsMediaAttachment.filename);
            parcel.writeInt(awsMediaAttachment.id);
            parcel.writeString(awsMediaAttachment.updatedAt);
        }
    }


    public static  AwsMediaAttachment  read(Parcel parcel, IdentityCollection identity)
    {
        int identityKey = parcel.readInt();
        AwsMediaAttachment  awsMediaAttachment = null;
        if( identity.containsKey(identityKey) )
        {
            if( identity.isReserved(identityKey) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (AwsMediaAttachment) identity.get(identityKey);
        }

        int key = identity.reserve();
        awsMediaAttachment = new AwsMediaAttachment();
        identity.put(key,  awsMediaAttachment);
        awsMediaAttachment.createdAt = parcel.readString();
        awsMediaAttachment.path = parcel.readString();
        awsMediaAttachment.filename = parcel.readString();
        awsMediaAttachment.id = parcel.readInt();
        awsMediaAttachment.updatedAt = parcel.readString();
        identity.put(identityKey, awsMediaAttachment );

        return  awsMediaAttachment;
    }


    public int describeContents()
    {
        return 0;
    }
}
