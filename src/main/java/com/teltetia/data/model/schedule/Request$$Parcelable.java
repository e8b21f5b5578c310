/*
 * Wraps a Request so it can travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static write
 * and read methods. Those two methods must visit fields in exactly the same order: identity,
 * total, data list, offset, limit, hasMore, count, pageSize, page. An object already met in the
 * same pass is stored as just its identity number, so an instance shared twice comes back as one
 * instance.
 */
package com.teltetia.data.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Request$$Parcelable
    implements Parcelable, ParcelWrapper<com.teltetia.data.model.schedule.Request>
{

    /**
     * Android looks this field up by reflection when unmarshalling, which is why the unused
     * warning is suppressed.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Request$$Parcelable> CREATOR = new Creator<Request$$Parcelable>() {


        @Override
        public Request$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Request$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Request$$Parcelable[] newArray(int size) {
            return new Request$$Parcelable[size] ;
        }


    };
    private com.teltetia.data.model.schedule.Request request$$0;

    public Request$$Parcelable(com.teltetia.data.model.schedule.Request request$$2) {
        request$$0 = request$$2 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(request$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.teltetia.data.model.schedule.Request request$$3, Parcel parcel$$4, int flags, IdentityCollection identityMap$$5) {
        // An object already written in this pass costs only its earlier identity int. getKey
        // answers -1 for an unseen object, which then gets a new identity from put, followed by
        // its full field list.
        int identity$$6 = identityMap$$5 .getKey(request$$3);
        if (identity$$6 != -1) {
            parcel$$4 .writeInt(identity$$6);
        } else {
            identity$$6 = identityMap$$5 .put(request$$3);
            parcel$$4 .writeInt(identity$$6);
            parcel$$4 .writeFloat(request$$3 .total);
            if (request$$3 .data == null) {
                // Null and empty lists stay distinct on the wire: null writes -1, while an empty
                // list writes 0 and no elements.
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(request$$3 .data.size());
                for (Demande demande$$7 : request$$3 .data) {
                    parcel$$4 .writeParcelable(demande$$7, flags);
                }
            }
            if (request$$3 .offset == null) {
                // Boxed fields use a presence marker: null writes -1 alone, and a value writes 1
                // then the value, so offset 20 becomes the ints 1, 20.
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(request$$3 .offset);
            }
            if (request$$3 .limit == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(request$$3 .limit);
            }
            if (request$$3 .hasMore == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(1);
                // True becomes the ints 1, 1 and false becomes 1, 0; read turns the second int
                // back into a Boolean by comparing it with 1.
                parcel$$4 .writeInt(request$$3 .hasMore ? 1 : 0);
            }
            parcel$$4 .writeFloat(request$$3 .count);
            parcel$$4 .writeFloat(request$$3 .pageSize);
            parcel$$4 .writeFloat(request$$3 .page);
        }
    }

    public static com.teltetia.data.model.schedule.Request read(Parcel parcel$$8, IdentityCollection identityMap$$9) {
        int identity$$10 = parcel$$8 .readInt();
        // An identity seen earlier in this pass returns the same instance. If its slot is still
        // only reserved, the object would be needed before it exists, so reading stops with an
        // exception.
        if (identityMap$$9 .containsKey(identity$$10)) {
            if (identityMap$$9 .isReserved(identity$$10)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.teltetia.data.model.schedule.Request) identityMap$$9 .get(identity$$10));
        }
        // The empty instance is registered before any field is read, so nested data that points
        // back to it resolves instead of looping.
        int reservation$$11 = identityMap$$9 .reserve();
        com.teltetia.data.model.schedule.Request request$$12;
        request$$12 = new com.teltetia.data.model.schedule.Request();
        identityMap$$9 .put(reservation$$11, request$$12);
        request$$12 .total = parcel$$8 .readFloat();
        int size$$13 = parcel$$8 .readInt();
        ArrayList<com.teltetia.data.model.schedule.Demande> demande$$15;
        // A negative count restores null, matching the -1 written for a null list.
        if (size$$13 < 0) {
            demande$$15 = null;
        } else {
            demande$$15 = new ArrayList<com.teltetia.data.model.schedule.Demande>(size$$13);
            for (int i = 0; i<size$$13; i++) {
                com.teltetia.data.model.schedule.Demande value$$16 = ((com.teltetia.data.model.schedule.Demande) parcel$$8 .readParcelable((Request$$Parcelable.class).getClassLoader()));
                demande$$15 .add(value$$16);
            }
        }
        request$$12 .data = demande$$15;
        int integer$$17 = parcel$$8 .readInt();
        // The marker int is always consumed first; the value int is read only when the marker is
        // not negative.
        request$$12 .offset = (integer$$17<0)?null:parcel$$8 .readInt();
        int integer$$18 = parcel$$8 .readInt();
        request$$12 .limit = (integer$$18<0)?null:parcel$$8 .readInt();
        int integer$$19 = parcel$$8 .readInt();
        request$$12 .hasMore = (integer$$19<0)?null:parcel$$8 .readInt()==1;
        request$$12 .count = parcel$$8 .readFloat();
        request$$12 .pageSize = parcel$$8 .readFloat();
        request$$12 .page = parcel$$8 .readFloat();
        // Filing the object under the identity read from the parcel lets later identity-only
        // entries return this instance.
        identityMap$$9 .put(identity$$10, request$$12);
        return request$$12;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.teltetia.data.model.schedule.Request getParcel() {
        return request$$0;
    }

}
