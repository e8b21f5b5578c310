/*
 * Flattens an Order into an Android Parcel and rebuilds it, writing the reference string, sender,
 * delivery date and message in a fixed order. Each object gets an integer identity from an
 * IdentityCollection that is shared with the nested Sender and Message writers and readers. An
 * instance reached twice in one pass is written once and afterwards appears only as its identity.
 * writeToParcel and the CREATOR each start a fresh collection for a top-level write or read.
 */
package com.teltetia.data.model.florajet;

public class Order$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.teltetia.data.model.florajet.Order> {

    private com.teltetia.data.model.florajet.Order order$$0;

    public Order$$Parcelable(com.teltetia.data.model.florajet.Order order$$2) {
        order$$0 = order$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(order$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.teltetia.data.model.florajet.Order order$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet written in this pass, so any other value means
        // only the identity goes into the parcel.
        int identity$$0 = identityMap$$0.getKey(order$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the object and returns its new identity; the field writes after it
            // must stay in the same order as the reads in read, because the parcel holds only
            // values.
            parcel$$1.writeInt(identityMap$$0.put(order$$1));
            parcel$$1.writeString(order$$1.ref);
            com.teltetia.data.model.florajet.Sender$$Parcelable.write(order$$1.sender, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(order$$1.deliveryDate);
            com.teltetia.data.model.florajet.Message$$Parcelable.write(order$$1.message, parcel$$1, flags, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.teltetia.data.model.florajet.Order getParcel() {
        return order$$0;
    }

    public static final android.os.Parcelable.Creator<com.teltetia.data.model.florajet.Order$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.teltetia.data.model.florajet.Order$$Parcelable>() {


        @Override
        public com.teltetia.data.model.florajet.Order$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new com.teltetia.data.model.florajet.Order$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.teltetia.data.model.florajet.Order$$Parcelable[] newArray(int size) {
            return new com.teltetia.data.model.florajet.Order$$Parcelable[size];
        }
    };

    public static com.teltetia.data.model.florajet.Order read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.teltetia.data.model.florajet.Order) identityMap$$1.get(identity$$1);
        }
        // The new Order is registered under a reservation before its fields are read, so the
        // reserved check above throws if a nested read loops back to it while it is still being
        // built.
        int reservation$$0 = identityMap$$1.reserve();
        com.teltetia.data.model.florajet.Order order$$3 = new com.teltetia.data.model.florajet.Order();
        identityMap$$1.put(reservation$$0, order$$3);
        order$$3.ref = parcel$$3.readString();
        order$$3.sender = com.teltetia.data.model.florajet.Sender$$Parcelable.read(parcel$$3, identityMap$$1);
        order$$3.deliveryDate = parcel$$3.readString();
        order$$3.message = com.teltetia.data.model.florajet.Message$$Parcelable.read(parcel$$3, identityMap$$1);
        // Registering under the identity read from the parcel lets a later reference to that
        // identity in the same parcel return this instance.
        identityMap$$1.put(identity$$1, order$$3);
        return order$$3;
    }
}
