/*
 * Moves a Reservation into and out of an Android Parcel. writeToParcel and CREATOR each start
 * their own IdentityCollection and delegate to the static write and read methods. Both methods
 * must keep the same field order: identity, createdAt, participantsNumber, schoolId, startsAt, id,
 * endsAt, status, updatedAt. Reordering either method without the other shifts every later value
 * into the wrong field.
 */
package com.teltetia.data.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Reservation$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.data.model.schedule.Reservation>
{

    /**
     * The Parcelable contract requires this public static field, and it is reached by reflection,
     * hence the suppressed unused warning.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Reservation$$Parcelable> CREATOR = new Creator<Reservation$$Parcelable>() {


        @Override
        public Reservation$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Reservation$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Reservation$$Parcelable[] newArray(int size) {
            return new Reservation$$Parcelable[size] ;
        }


    };
    private com.teltetia.data.model.schedule.Reservation reservation$$0;

    public Reservation$$Parcelable(com.teltetia.data.model.schedule.Reservation reservation$$2) {
        reservation$$0 = reservation$$2 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(reservation$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.data.model.schedule.Reservation reservation$$3, Parcel parcel$$4, int flags, IdentityCollection identityMap$$5) {
        // A repeat of an object already written in this pass costs only its identity int. A new
        // object gets an identity from put, followed by all its fields.
        int identity$$6 = identityMap$$5 .getKey(reservation$$3);
        if (identity$$6 != -1) {
            parcel$$4 .writeInt(identity$$6);
        } else {
            identity$$6 = identityMap$$5 .put(reservation$$3);
            parcel$$4 .writeInt(identity$$6);
            // writeString accepts null and readString returns it, so the String fields need no
            // separate presence marker.
            parcel$$4 .writeString(reservation$$3 .createdAt);
            parcel$$4 .writeFloat(reservation$$3 .participantsNumber);
            parcel$$4 .writeFloat(reservation$$3 .schoolId);
            parcel$$4 .writeString(reservation$$3 .startsAt);
            parcel$$4 .writeFloat(reservation$$3 .id);
            parcel$$4 .writeString(reservation$$3 .endsAt);
            parcel$$4 .writeString(reservation$$3 .status);
            parcel$$4 .writeString(reservation$$3 .updatedAt);
        }
    }

    public static com.teltetia.data.model.schedule.Reservation read(Parcel parcel$$7, IdentityCollection identityMap$$8) {
        int identity$$9 = parcel$$7 .readInt();
        // A known identity returns the instance built earlier. One that is still only reserved is
        // needed before it has finished being built, which cannot be resolved, so read throws.
        if (identityMap$$8 .containsKey(identity$$9)) {
            if (identityMap$$8 .isReserved(identity$$9)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.data.model.schedule.Reservation) identityMap$$8 .get(identity$$9));
        }
        // The reserved slot holds the new, empty object while its fields are filled.
        int reservation$$10 = identityMap$$8 .reserve();
        com.teltetia.data.model.schedule.Reservation reservation$$11;
        reservation$$11 = new com.teltetia.data.model.schedule.Reservation();
        identityMap$$8 .put(reservation$$10, reservation$$11);
        reservation$$11 .createdAt = parcel$$7 .readString();
        reservation$$11 .participantsNumber = parcel$$7 .readFloat();
        reservation$$11 .schoolId = parcel$$7 .readFloat();
        reservation$$11 .startsAt = parcel$$7 .readString();
        reservation$$11 .id = parcel$$7 .readFloat();
        reservation$$11 .endsAt = parcel$$7 .readString();
        reservation$$11 .status = parcel$$7 .readString();
        reservation$$11 .updatedAt = parcel$$7 .readString();
        // Filing the object under the parcel's identity lets a later identity-only entry return
        // this same object.
        identityMap$$8 .put(identity$$9, reservation$$11);
        return reservation$$11;
    }

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.teltetia.data.model.schedule.Reservation getParcel() {
        return reservation$$0;
    }

}
