/*
 * Wraps a CatalogItem so Android can pass it in a Parcel. write emits an identity int and then
 * every field in a fixed order. Lists, the nullable Boolean and primitive values each use their
 * own encoding. read must consume the fields in exactly that order, or every later value is
 * misread. An instance already seen in the same pass is written only as its identity and read back
 * as the same object.
 */
package com.teltetia.data.model.florajet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CatalogItem$$Parcelable implements Parcelable, ParcelWrapper<CatalogItem> {

	@SuppressWarnings({ "unchecked" })
	public static final Parcelable.Creator<CatalogItem$$Parcelable> CREATOR = new Parcelable.Creator<CatalogItem$$Parcelable>() {

		public CatalogItem$$Parcelable createFromParcel(Parcel parcel$$14259) {
			 return new CatalogItem$$Parcelable(read(parcel$$14259, new IdentityCollection()));
		}

		public CatalogItem$$Parcelable[] newArray(int size) {
			 return new CatalogItem$$Parcelable[size];
		}
	};
	private CatalogItem catalogItem$$0;

	public CatalogItem$$Parcelable(CatalogItem catalogItem$$2) {
		catalogItem$$0 = catalogItem$$2;
	}

	public void writeToParcel(Parcel parcel$$14260, int flags) {
		write(catalogItem$$0, parcel$$14260, flags, new IdentityCollection());
	}

	 @SuppressWarnings({ "ConstantConditions" })
	public static void write(CatalogItem catalogItem$$1, Parcel parcel$$14261, int flags$$0, IdentityCollection identityMap$$8) {
		int identity$$17 = identityMap$$8.getKey(catalogItem$$1);
		if (identity$$17 != -1) {
			 parcel$$14261.writeInt(identity$$17);
			return;
		}
		parcel$$14261.writeInt(identityMap$$8.put(catalogItem$$1));
		// A null list is written as -1. Otherwise the size goes first and then each string. For
		// example, ["a","b"] becomes 2, "a", "b", and an empty list becomes just 0.
		if (catalogItem$$1.medias == null) {
			 parcel$$14261.writeInt(-1);
		} else {
			parcel$$14261.writeInt(catalogItem$$1.medias.size());
			Iterator iterator$$11 = catalogItem$$1.medias.iterator();
			while (iterator$$11.hasNext()) {
				parcel$$14261.writeString((String)iterator$$11.next());
			}
		}
		parcel$$14261.writeString(catalogItem$$1.ref);
		// Primitive floats and ints are never null, so they are written directly with no marker.
		parcel$$14261.writeFloat(catalogItem$$1.deliveryFee);
		parcel$$14261.writeFloat(catalogItem$$1.price);
		parcel$$14261.writeFloat(catalogItem$$1.pricePreTax);
		parcel$$14261.writeString(catalogItem$$1.pictureUrl);
		parcel$$14261.writeString(catalogItem$$1.name);
		// The nullable Boolean takes up to two ints: -1 for null, or 1 followed by 1 or 0 for true
		// or false.
		if (catalogItem$$1.available == null) {
			 parcel$$14261.writeInt(-1);
		} else {
			parcel$$14261.writeInt(1);
			parcel$$14261.writeInt((catalogItem$$1.available) ? 1 : 0);
		}
		parcel$$14261.writeString(catalogItem$$1.description);
		parcel$$14261.writeInt(catalogItem$$1.id);
		parcel$$14261.writeInt(catalogItem$$1.categoryId);
		if (catalogItem$$1.deliveryDates == null) {
			 parcel$$14261.writeInt(-1);
		} else {
			parcel$$14261.writeInt(catalogItem$$1.deliveryDates.size());
			Iterator iterator$$12 = catalogItem$$1.deliveryDates.iterator();
			while (iterator$$12.hasNext()) {
				parcel$$14261.writeString((String)iterator$$12.next());
			}
		}
	}

	public int describeContents() {
		 return 0;
	}

	@SuppressWarnings({ "unchecked" })
	public static CatalogItem read(Parcel parcel$$14263, IdentityCollection identityMap$$9) {
		int identity$$18 = parcel$$14263.readInt();
		if (identityMap$$9.containsKey(identity$$18)) {
			if (identityMap$$9.isReserved(identity$$18)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CatalogItem) identityMap$$9.get(identity$$18);
		}
		// The item is registered under a reserved key before its fields are read, so it counts as
		// in progress during the read.
		int key$$25 = identityMap$$9.reserve();

		CatalogItem catalogItem$$3 = new CatalogItem();
		identityMap$$9.put(key$$25, catalogItem$$3);
		int int$$7 = parcel$$14263.readInt();
		// A negative size restores null rather than an empty list, so null and empty survive the
		// round trip as distinct values.
		ArrayList arrayList$$0 = (int$$7 < 0) ? null : new ArrayList(int$$7);
		if (arrayList$$0 != null) {
			for (int i$$0 = 0; (i$$0 < int$$7); i$$0++) {
				String string$$7 = parcel$$14263.readString();
				arrayList$$0.add(string$$7);
			}
		}
		catalogItem$$3.medias = arrayList$$0;
		catalogItem$$3.ref = parcel$$14263.readString();
		catalogItem$$3.deliveryFee = parcel$$14263.readFloat();
		catalogItem$$3.price = parcel$$14263.readFloat();
		catalogItem$$3.pricePreTax = parcel$$14263.readFloat();
		catalogItem$$3.pictureUrl = parcel$$14263.readString();
		catalogItem$$3.name = parcel$$14263.readString();
		// The second readInt runs only when the marker is non-negative, matching the one or two
		// ints that write emitted.
		catalogItem$$3.available = (parcel$$14263.readInt() < 0) ? null : (parcel$$14263.readInt() == 1);
		catalogItem$$3.description = parcel$$14263.readString();
		catalogItem$$3.id = parcel$$14263.readInt();
		catalogItem$$3.categoryId = parcel$$14263.readInt();
		// deliveryDates is the last field written, so it is read last with the same
		// size-then-strings layout as medias.
		int int$$8 = parcel$$14263.readInt();
		ArrayList arrayList$$1 = (int$$8 < 0) ? null : new ArrayList(int$$8);
		if (arrayList$$1 != null) {
			for (int i$$1 = 0; (i$$1 < int$$8); i$$1++) {
				String string$$8 = parcel$$14263.readString();
				arrayList$$1.add(string$$8);
			}
		}
		catalogItem$$3.deliveryDates = arrayList$$1;
		// Storing the item under the parcel's identity lets later back-references reuse it.
		identityMap$$9.put(identity$$18, catalogItem$$3);
		return catalogItem$$3;
	}

	public CatalogItem getParcel() {
		 return catalogItem$$0;
	}

}
