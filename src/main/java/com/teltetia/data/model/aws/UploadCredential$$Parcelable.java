/*
 * Flattens an UploadCredential's three strings into a Parcel and rebuilds them, using the keyed
 * scheme shared by the other wrappers. write emits a key and, only for an instance not yet seen in
 * this IdentityCollection, the access key id, access key and session token in that order. read
 * takes the key and either returns the instance already built for it or reads the three strings
 * back in the same order. AwsRole's wrapper calls these static methods directly with its own
 * collection.
 */
package com.teltetia.data.model.aws;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UploadCredential$$Parcelable implements Parcelable, ParcelWrapper<UploadCredential>
{
    private UploadCredential uploadCredential;
    public static final Parcelable.Creator<UploadCredential$$Parcelable> CREATOR =
            new Parcelable.Creator<UploadCredential$$Parcelable>()
            {
                public UploadCredential$$Parcelable createFromParcel(Parcel parcel)
                {
                    // Each top-level read gets a new IdentityCollection; nested use goes through
                    // read with the caller's collection instead.
                    return new UploadCredential$$Parcelable(read(parcel, new IdentityCollection()));
                }


                public UploadCredential$$Parcelable[] newArray(int size)
                {
                    return new UploadCredential$$Parcelable[size];
                }
            };


    public UploadCredential$$Parcelable(UploadCredential  uploadCredential )
    {
        this.uploadCredential = uploadCredential;
    }


    public UploadCredential getParcel()
    {
        return uploadCredential;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        write(uploadCredential, parcel, flags, new IdentityCollection());
    }


    public static void write(UploadCredential  uploadCredential , Parcel parcel, int flags, IdentityCollection identity)
    {
        // A known instance writes only its key. For example, the same credential held twice in one
        // write costs a single int the second time.
        int uploadCredentialId = identity.getKey(uploadCredential);
        if(uploadCredentialId != -1)
        {
            parcel.writeInt(uploadCredentialId);
        }
        else
        {
            parcel.writeInt(identity.put(uploadCredential));
            parcel.writeString(uploadCredential.accessKeyId);
            parcel.writeString(uploadCredential.accessKey);
            parcel.writeString(uploadCredential.sessionToken);
        }
    }


    public static UploadCredential read(Parcel parcel, IdentityCollection identity)
    {
        int identityKey = parcel.readInt();
        UploadCredential  uploadCredential = null;
        if( identity.containsKey(identityKey) )
        {
            // A reserved key here belongs to an instance that is not yet finished, so reading
            // stops with a ParcelerRuntimeException instead of returning it.
            if( identity.isReserved(identityKey) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UploadCredential) identity.get(identityKey);
        }

        int key = identity.reserve();
        uploadCredential = new UploadCredential();
        identity.put(key,  uploadCredential);
        uploadCredential.accessKeyId = parcel.readString();
        uploadCredential.accessKey = parcel.readString();
        uploadCredential.sessionToken = parcel.readString();
        identity.put(identityKey, uploadCredential );

        return  uploadCredential;
    }


    public int describeContents()
    {
        return 0;
    }
}
