/*
 * Flattens a Sender into an Android Parcel and rebuilds it, in the order first name, civility,
 * phone number, email, last name. The Order writer and reader call write and read with their own
 * IdentityCollection. That way a Sender shared within one parcel is written once and read back as
 * one instance. writeToParcel and the CREATOR instead start a fresh collection.
 */
package com.teltetia.data.model.florajet;

public class Sender$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.teltetia.data.model.florajet.Sender> {

    private com.teltetia.data.model.florajet.Sender sender$$0;

    public Sender$$Parcelable(com.teltetia.data.model.florajet.Sender sender$$2) {
        sender$$0 = sender$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(sender$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.teltetia.data.model.florajet.Sender sender$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // Any key other than -1 means this Sender was already written in this pass, so only its
        // identity is written.
        int identity$$0 = identityMap$$0.getKey(sender$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The field order here must match read exactly, since the parcel holds no field names;
            // civility is a primitive int and needs no null marker, while the strings go through
            // writeString, which accepts null.
            parcel$$1.writeInt(identityMap$$0.put(sender$$1));
            parcel$$1.writeString(sender$$1.firstname);
            parcel$$1.writeInt(sender$$1.civility);
            parcel$$1.writeString(sender$$1.phonenumber);
            parcel$$1.writeString(sender$$1.email);
            parcel$$1.writeString(sender$$1.lastname);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.teltetia.data.model.florajet.Sender getParcel() {
        return sender$$0;
    }

    public static final android.os.Parcelable.Creator<com.teltetia.data.model.florajet.Sender$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.teltetia.data.model.florajet.Sender$$Parcelable>() {


        @Override
        public com.teltetia.data.model.florajet.Sender$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new com.teltetia.data.model.florajet.Sender$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.teltetia.data.model.florajet.Sender$$Parcelable[] newArray(int size) {
            return new com.teltetia.data.model.florajet.Sender$$Parcelable[size];
        }
    };

    public static com.teltetia.data.model.florajet.Sender read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.data.model.florajet.Sender) identityMap$$1.get(identity$$1);
        }
        // Registered under a reservation first, so the reserved check above catches a read that
        // loops back to this Sender before it is complete; it is registered under the parcel's
        // identity at the end.
        int reservation$$0 = identityMap$$1.reserve();
        com.teltetia.data.model.florajet.Sender sender$$3 = new com.teltetia.data.model.florajet.Sender();
        identityMap$$1.put(reservation$$0, sender$$3);
        sender$$3.firstname = parcel$$3.readString();
        sender$$3.civility = parcel$$3.readInt();
        sender$$3.phonenumber = parcel$$3.readString();
        sender$$3.email = parcel$$3.readString();
        sender$$3.lastname = parcel$$3.readString();
        identityMap$$1.put(identity$$1, sender$$3);
        return sender$$3;
    }
}
