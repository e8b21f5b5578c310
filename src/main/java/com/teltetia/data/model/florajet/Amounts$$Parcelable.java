/*
 * Wraps an Amounts so Android can pass it in a Parcel. write emits an identity int and then four
 * nullable Float fields, each as a marker int and then the value. read rebuilds them in the same
 * order: totalPrice, stripeFees, productPrice, deliveryFees. An instance already seen in the same
 * pass is written only as its identity and read back as the same object.
 */
package com.teltetia.data.model.florajet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Amounts$$Parcelable implements Parcelable, ParcelWrapper<Amounts> {

	@SuppressWarnings({ "unchecked" })
	public static final Parcelable.Creator<Amounts$$Parcelable> CREATOR = new Parcelable.Creator<Amounts$$Parcelable>() {

		public Amounts$$Parcelable createFromParcel(Parcel parcel$$14254) {
			 return new Amounts$$Parcelable(read(parcel$$14254, new IdentityCollection()));
		}

		public Amounts$$Parcelable[] newArray(int size) {
			 return new Amounts$$Parcelable[size];
		}
	};
	private Amounts amounts$$0;

	public Amounts$$Parcelable(Amounts amounts$$2) {
		amounts$$0 = amounts$$2;
	}

	public void writeToParcel(Parcel parcel$$14255, int flags) {
		write(amounts$$0, parcel$$14255, flags, new IdentityCollection());
	}

	 @SuppressWarnings({ "ConstantConditions" })
	public static void write(Amounts amounts$$1, Parcel parcel$$14256, int flags$$0, IdentityCollection identityMap$$8) {
		int identity$$17 = identityMap$$8.getKey(amounts$$1);
		if (identity$$17 != -1) {
			 parcel$$14256.writeInt(identity$$17);
			return;
		}
		parcel$$14256.writeInt(identityMap$$8.put(amounts$$1));
		// A null Float is written as the marker -1 with no value. A non-null one is written as 1
		// and then the float. For example, 4.5 becomes 1, 4.5, and null becomes just -1.
		if (amounts$$1.totalPrice == null) {
			 parcel$$14256.writeInt(-1);
		} else {
			parcel$$14256.writeInt(1);
			parcel$$14256.writeFloat(amounts$$1.totalPrice);
		}
		if (amounts$$1.stripeFees == null) {
			 parcel$$14256.writeInt(-1);
		} else {
			parcel$$14256.writeInt(1);
			parcel$$14256.writeFloat(amounts$$1.stripeFees);
		}
		if (amounts$$1.productPrice == null) {
			 parcel$$14256.writeInt(-1);
		} else {
			parcel$$14256.writeInt(1);
			parcel$$14256.writeFloat(amounts$$1.productPrice);
		}
		if (amounts$$1.deliveryFees == null) {
			 parcel$$14256.writeInt(-1);
		} else {
			parcel$$14256.writeInt(1);
			parcel$$14256.writeFloat(amounts$$1.deliveryFees);
		}
	}

	public int describeContents() {
		 return 0;
	}

	@SuppressWarnings({ "unchecked" })
	public static Amounts read(Parcel parcel$$14258, IdentityCollection identityMap$$9) {
		int identity$$18 = parcel$$14258.readInt();
		if (identityMap$$9.containsKey(identity$$18)) {
			if (identityMap$$9.isReserved(identity$$18)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Amounts) identityMap$$9.get(identity$$18);
		}
		// The object is registered under a reserved key before its fields are read, so it counts
		// as in progress during the read.
		int key$$25 = identityMap$$9.reserve();

		Amounts amounts$$3 = new Amounts();
		identityMap$$9.put(key$$25, amounts$$3);
		// A negative marker yields null and reads nothing more. Otherwise the next float is read,
		// which keeps the stream aligned with write.
		amounts$$3.totalPrice = (parcel$$14258.readInt() < 0) ? null : parcel$$14258.readFloat();
		amounts$$3.stripeFees = (parcel$$14258.readInt() < 0) ? null : parcel$$14258.readFloat();
		amounts$$3.productPrice = (parcel$$14258.readInt() < 0) ? null : parcel$$14258.readFloat();
		amounts$$3.deliveryFees = (parcel$$14258.readInt() < 0) ? null : parcel$$14258.readFloat();
		// Storing the object under the parcel's identity lets later back-references reuse it.
		identityMap$$9.put(identity$$18, amounts$$3);
		return amounts$$3;
	}

	public Amounts getParcel() {
		 return amounts$$0;
	}

}
