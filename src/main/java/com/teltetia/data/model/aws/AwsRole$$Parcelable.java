/*
 * Flattens an AwsRole into a Parcel and rebuilds it, including its nested UploadCredential and
 * AwsMediaAttachment. The nested objects go through their own wrappers' static write and read with
 * the same IdentityCollection, so an instance reached twice is written once and read back as one
 * shared object. writeToParcel and CREATOR start a fresh collection for each top-level call.
 * Strings and nested objects share one stream in a fixed order, so write and read must list them
 * identically.
 */
package com.teltetia.data.model.aws;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AwsRole$$Parcelable implements Parcelable, ParcelWrapper<AwsRole>
{
    private AwsRole awsRole;
    public static final Parcelable.Creator<AwsRole$$Parcelable> CREATOR =
            new Parcelable.Creator<AwsRole$$Parcelable>()
            {
                public AwsRole$$Parcelable createFromParcel(Parcel parcel)
                {
                    return new AwsRole$$Parcelable(
                            read(parcel, new IdentityCollection()));
                }


                public AwsRole$$Parcelable[] newArray(int size)
                {
                    return new AwsRole$$Parcelable[size];
                }
            };


    public  AwsRole$$Parcelable( AwsRole  awsRole )
    {
        this.awsRole = awsRole;
    }


    public  AwsRole getParcel()
    {
        return awsRole;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        write(awsRole, parcel, flags, new IdentityCollection());
    }


    public static void write( AwsRole  awsRole , Parcel parcel, int flags, IdentityCollection identity)
    {
        // getKey returns -1 for a role not yet written in this call; a role that is already known
        // is reduced to its key.
        int awsRoleid = identity.getKey(awsRole);
        if(awsRoleid != -1)
        {
            parcel.writeInt(awsRoleid);
        }
        else
        {
            // The order here is region, credentials, bucket name, key, attachment. read consumes
            // the same sequence, so adding a field on one side only shifts every later value.
            parcel.writeInt(identity.put(awsRole));
            parcel.writeString(awsRole.bucketRegion);
            UploadCredential$$Parcelable.write(awsRole.uploadCredentials, parcel, flags, identity);
            parcel.writeString(awsRole.bucketName);
            parcel.writeString(awsRole.key);
            AwsMediaAttachment$$Parcelable.write(awsRole.mediaAttachment, parcel, flags, identity);
        }
    }


    public static  AwsRole  read(Parcel parcel, IdentityCollection identity)
    {
        int identityKey = parcel.readInt();
        AwsRole  awsRole = null;
        if( identity.containsKey(identityKey) )
        {
            if( identity.isReserved(identityKey) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (AwsRole) identity.get(identityKey);
        }

        int key = identity.reserve();
        awsRole = new AwsRole();
        identity.put(key,  awsRole);
        awsRole.bucketRegion = parcel.readString();
        // The nested read takes its own key and fields from the current stream position and shares
        // this identity collection.
        awsRole.uploadCredentials = UploadCredential$$Parcelable.read(parcel, identity);
        awsRole.bucketName = parcel.readString();
        awsRole.key = parcel.readString();
        awsRole.mediaAttachment = AwsMediaAttachment$$Parcelable.read(parcel, identity);
        identity.put(identityKey, awsRole );

        return  awsRole;
    }


    public int describeContents()
    {
        return 0;
    }
}
