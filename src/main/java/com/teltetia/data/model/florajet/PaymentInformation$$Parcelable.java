/*
 * Flattens a PaymentInformation into an Android Parcel and rebuilds it: the nullable creation
 * time, then the amounts through the Amounts writer, then the client secret and id. An
 * IdentityCollection is passed down to the Amounts writer and reader and gives each object an
 * integer identity. An object met again in the same pass is written and read back as that identity
 * alone.
 */
package com.teltetia.data.model.florajet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentInformation$$Parcelable implements Parcelable, ParcelWrapper<PaymentInformation> {

    private PaymentInformation paymentInformation$$0;

    public PaymentInformation$$Parcelable(PaymentInformation paymentInformation$$2) {
        paymentInformation$$0 = paymentInformation$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(paymentInformation$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PaymentInformation paymentInformation$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(paymentInformation$$1);
        // A key other than -1 means this instance was already written in this pass, so only its
        // identity goes out.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(paymentInformation$$1));
            // createdAt is an Integer, so a -1 marker stands for null and a 1 marker precedes the
            // value; for 42 the parcel gets 1 then 42.
            if (paymentInformation$$1.createdAt == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(paymentInformation$$1.createdAt);
            }
            Amounts$$Parcelable.write(paymentInformation$$1.amounts, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(paymentInformation$$1.clientSecret);
            parcel$$1.writeString(paymentInformation$$1.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PaymentInformation getParcel() {
        return paymentInformation$$0;
    }

    public static final Creator<PaymentInformation$$Parcelable> CREATOR = new Creator<PaymentInformation$$Parcelable>() {


        @Override
        public PaymentInformation$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PaymentInformation$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public PaymentInformation$$Parcelable[] newArray(int size) {
            return new PaymentInformation$$Parcelable[size];
        }
    };

    public static PaymentInformation read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PaymentInformation) identityMap$$1.get(identity$$1);
        }
        // The instance is registered under a reservation before its fields are read; if a nested
        // read reaches it while it is still reserved, the check above throws.
        int reservation$$0 = identityMap$$1.reserve();
        PaymentInformation paymentInformation$$3 = new PaymentInformation();
        identityMap$$1.put(reservation$$0, paymentInformation$$3);
        // Reads the marker first and reads the value only when the marker is not negative,
        // matching write: -1 yields null, while 1 then 42 yields 42.
        paymentInformation$$3.createdAt = parcel$$3.readInt() < 0
                ? null : parcel$$3.readInt();
        paymentInformation$$3.amounts = Amounts$$Parcelable.read(parcel$$3, identityMap$$1);
        paymentInformation$$3.clientSecret = parcel$$3.readString();
        paymentInformation$$3.id = parcel$$3.readString();
        identityMap$$1.put(identity$$1, paymentInformation$$3);
        return paymentInformation$$3;
    }
}
