/*
 * Copies a Schedule into and out of an Android Parcel. CREATOR and writeToParcel each begin a
 * fresh IdentityCollection and call the static read and write methods. Those methods walk the
 * fields in one fixed order: identity, muid, duration, morningClosingTime, slots,
 * afternoonOpeningTime, afternoonClosingTime, morningOpeningTime, from, to. The slots map is
 * flattened to counts and strings and rebuilt as a HashMap, and an object met twice in one pass is
 * stored once and then referred to by its identity.
 */
package com.teltetia.data.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Schedule$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.data.model.schedule.Schedule>
{

    /**
     * This is the public static field the Parcelable contract requires; it is looked up
     * reflectively, so it appears unused.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Schedule$$Parcelable> CREATOR = new Creator<Schedule$$Parcelable>() {


        @Override
        public Schedule$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Schedule$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Schedule$$Parcelable[] newArray(int size) {
            return new Schedule$$Parcelable[size] ;
        }


    };
    private com.teltetia.data.model.schedule.Schedule schedule$$0;

    public Schedule$$Parcelable(com.teltetia.data.model.schedule.Schedule schedule$$2) {
        schedule$$0 = schedule$$2 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(schedule$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.data.model.schedule.Schedule schedule$$3, Parcel parcel$$4, int flags, IdentityCollection identityMap$$5) {
        // Only the identity int goes out for an object already written in this pass; a new object
        // gets a fresh identity and every field.
        int identity$$6 = identityMap$$5 .getKey(schedule$$3);
        if (identity$$6 != -1) {
            parcel$$4 .writeInt(identity$$6);
        } else {
            identity$$6 = identityMap$$5 .put(schedule$$3);
            parcel$$4 .writeInt(identity$$6);
            parcel$$4 .writeString(schedule$$3 .muid);
            parcel$$4 .writeFloat(schedule$$3 .duration);
            parcel$$4 .writeString(schedule$$3 .morningClosingTime);
            // A null map writes -1. Otherwise the entry count goes out, then for each entry its
            // key, its list size (or -1 for a null list) and the list's strings, so the map {"a":
            // ["x", "y"]} becomes 1, "a", 2, "x", "y".
            if (schedule$$3 .slots == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(schedule$$3 .slots.size());
                // Entries go out in the map's own iteration order, and read inserts them in that
                // order into a HashMap.
                for (java.util.Map.Entry<java.lang.String, ArrayList<java.lang.String>> entry$$7 : schedule$$3 .slots.entrySet()) {
                    parcel$$4 .writeString(entry$$7 .getKey());
                    if (entry$$7 .getValue() == null) {
                        parcel$$4 .writeInt(-1);
                    } else {
                        parcel$$4 .writeInt(entry$$7 .getValue().size());
                        for (String list$$8 : entry$$7 .getValue()) {
                            parcel$$4 .writeString(list$$8);
                        }
                    }
                }
            }
            parcel$$4 .writeString(schedule$$3 .afternoonOpeningTime);
            parcel$$4 .writeString(schedule$$3 .afternoonClosingTime);
            parcel$$4 .writeString(schedule$$3 .morningOpeningTime);
            parcel$$4 .writeString(schedule$$3 .from);
            parcel$$4 .writeString(schedule$$3 .to);
        }
    }

    public static com.teltetia.data.model.schedule.Schedule read(Parcel parcel$$9, IdentityCollection identityMap$$10) {
        int identity$$11 = parcel$$9 .readInt();
        // A seen identity returns its existing instance; a still-reserved one means a loop that
        // cannot be resolved, so read throws.
        if (identityMap$$10 .containsKey(identity$$11)) {
            if (identityMap$$10 .isReserved(identity$$11)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.data.model.schedule.Schedule) identityMap$$10 .get(identity$$11));
        }
        int reservation$$12 = identityMap$$10 .reserve();
        com.teltetia.data.model.schedule.Schedule schedule$$13;
        schedule$$13 = new com.teltetia.data.model.schedule.Schedule();
        // Registering the empty object first lets references back to it resolve while its fields
        // are read.
        identityMap$$10 .put(reservation$$12, schedule$$13);
        schedule$$13 .muid = parcel$$9 .readString();
        schedule$$13 .duration = parcel$$9 .readFloat();
        schedule$$13 .morningClosingTime = parcel$$9 .readString();
        int size$$14 = parcel$$9 .readInt();
        java.util.Map<java.lang.String,java.util.ArrayList<java.lang.String>> map$$17;
        if (size$$14 < 0) {
            map$$17 = null;
        } else {
            // Whatever Map type was written, the copy is a HashMap, presized by MapsUtil from the
            // entry count.
            map$$17 = new HashMap<java.lang.String,java.util.ArrayList<java.lang.String>>(MapsUtil.initialHashMapCapacity(size$$14));
            for (int i$$18 = 0; i$$18<size$$14; i$$18++) {
                java.lang.String key$$20 = parcel$$9 .readString();
                int size$$15 = parcel$$9 .readInt();
                ArrayList<java.lang.String> list$$19;
                // -1 restores a null list and 0 an empty one, so the two stay distinct.
                if (size$$15 < 0) {
                    list$$19 = null;
                } else {
                    list$$19 = new ArrayList<java.lang.String>(size$$15);
                    for (int i$$21 = 0; i$$21<size$$15; i$$21++) {
                        java.lang.String value$$22 = parcel$$9 .readString();
                        list$$19 .add(value$$22);
                    }
                }
                map$$17 .put(key$$20, list$$19);
            }
        }
        schedule$$13 .slots = map$$17;
        schedule$$13 .afternoonOpeningTime = parcel$$9 .readString();
        schedule$$13 .afternoonClosingTime = parcel$$9 .readString();
        schedule$$13 .morningOpeningTime = parcel$$9 .readString();
        schedule$$13 .from = parcel$$9 .readString();
        schedule$$13 .to = parcel$$9 .readString();
        // Filing the object under the identity read from the parcel lets later identity-only
        // entries return it.
        identityMap$$10 .put(identity$$11, schedule$$13);
        return schedule$$13;
    }

    /**
     * 0 declares that no file descriptors are in the parcel.
     */
    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.teltetia.data.model.schedule.Schedule getParcel() {
        return schedule$$0;
    }

}
