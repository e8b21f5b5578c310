/*
 * Flattens a Views object, a list of user ids, into an Android Parcel and rebuilds it. The list is
 * written as a count, with -1 for a null list, then one entry per element: a null marker followed
 * by the value when one is present. Object identities from an IdentityCollection let an already
 * written Views appear again as its identity alone.
 */
package com.teltetia.data.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Views$$Parcelable implements Parcelable, ParcelWrapper<Views> {

    private Views views$$0;

    public Views$$Parcelable(Views views$$2) {
        views$$0 = views$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(views$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Views views$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(views$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(views$$1));
            // Example: a null list gives -1; an empty list gives 0 and reads back as an empty
            // list, not null; the list [5, null] gives 2, 1, 5, -1.
            if (views$$1.userIds == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(views$$1.userIds.size());
                for (Integer user_id$$0 : views$$1.userIds) {
                    // Elements are Integer and may be null, so each gets its own marker: -1 for
                    // null, or 1 followed by the value.
                    if (user_id$$0 == null) {
                        parcel$$1.writeInt(-1);
                    } else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeInt(user_id$$0);
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Views getParcel() {
        return views$$0;
    }

    public static final Creator<Views$$Parcelable> CREATOR = new Creator<Views$$Parcelable>() {


        @Override
        public Views$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Views$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Views$$Parcelable[] newArray(int size) {
            return new Views$$Parcelable[size];
        }
    };

    public static Views read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Views) identityMap$$1.get(identity$$1);
        }
        int reservation$$0 = identityMap$$1.reserve();
        Views views$$3 = new Views();
        identityMap$$1.put(reservation$$0, views$$3);
        List<Integer> user_id$$1;
        int count$$0 = parcel$$3.readInt();
        // A negative count stands for a null list; otherwise an ArrayList sized to the count is
        // filled.
        if (count$$0 >= 0) {
            user_id$$1 = new ArrayList<Integer>(count$$0);
            int i$$0 = 0;
            for (; i$$0 < count$$0; i$$0++) {
                // Each element reads a marker and reads the value only when the marker is not
                // negative, so the two reads per present element line up with write.
                user_id$$1.add((Integer) (parcel$$3.readInt() < 0
                        ? null : parcel$$3.readInt()));
            }
        } else {
            user_id$$1 = null;
        }
        views$$3.userIds = user_id$$1;
        identityMap$$1.put(identity$$1, views$$3);
        return views$$3;
    }
}
