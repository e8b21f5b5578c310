/*
 * Flattens a Section into an Android Parcel and rebuilds it as school id, name and id, in that
 * order. Each object is tagged with an identity from an IdentityCollection, so a Section met twice
 * in one pass is written once and read back as the same instance.
 */
package com.teltetia.data.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Section$$Parcelable implements Parcelable, ParcelWrapper<Section> {

    private Section section$$0;

    public Section$$Parcelable(Section section$$2) {
        section$$0 = section$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(section$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Section section$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(section$$1);
        // A key other than -1 means the Section is already in the parcel, so only its identity is
        // written.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // These writes and the reads in read must stay in the same order, because the parcel
            // holds only the values.
            parcel$$1.writeInt(identityMap$$0.put(section$$1));
            parcel$$1.writeInt(section$$1.schoolId);
            parcel$$1.writeString(section$$1.name);
            parcel$$1.writeInt(section$$1.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Section getParcel() {
        return section$$0;
    }

    public static final Creator<Section$$Parcelable> CREATOR = new Creator<Section$$Parcelable>() {


        @Override
        public Section$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Section$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Section$$Parcelable[] newArray(int size) {
            return new Section$$Parcelable[size];
        }
    };

    public static Section read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Section) identityMap$$1.get(identity$$1);
        }
        // Reserving before reading the fields makes a read that loops back here throw above; the
        // final put under the parcel's identity lets later references resolve to this instance.
        int reservation$$0 = identityMap$$1.reserve();
        Section section$$3 = new Section();
        identityMap$$1.put(reservation$$0, section$$3);
        section$$3.schoolId = parcel$$3.readInt();
        section$$3.name = parcel$$3.readString();
        section$$3.id = parcel$$3.readInt();
        identityMap$$1.put(identity$$1, section$$3);
        return section$$3;
    }
}
