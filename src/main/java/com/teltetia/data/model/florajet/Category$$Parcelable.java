/*
 * Wraps a Category so Android can pass it in a Parcel. write emits an identity int and then name
 * and id as strings, and read restores them in that same order. A category already written in the
 * same pass appears only as its identity and comes back as the same instance.
 */
package com.teltetia.data.model.florajet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category> {

	@SuppressWarnings({ "unchecked" })
	public static final Parcelable.Creator<Category$$Parcelable> CREATOR = new Parcelable.Creator<Category$$Parcelable>() {

		public Category$$Parcelable createFromParcel(Parcel parcel$$14264) {
			 return new Category$$Parcelable(read(parcel$$14264, new IdentityCollection()));
		}

		public Category$$Parcelable[] newArray(int size) {
			 return new Category$$Parcelable[size];
		}
	};
	private Category category$$0;

	public Category$$Parcelable(Category category$$2) {
		category$$0 = category$$2;
	}

	public void writeToParcel(Parcel parcel$$14265, int flags) {
		write(category$$0, parcel$$14265, flags, new IdentityCollection());
	}

	 @SuppressWarnings({ "ConstantConditions" })
	public static void write(Category category$$1, Parcel parcel$$14266, int flags$$0, IdentityCollection identityMap$$8) {
		int identity$$17 = identityMap$$8.getKey(category$$1);
		if (identity$$17 != -1) {
			 parcel$$14266.writeInt(identity$$17);
			return;
		}
		parcel$$14266.writeInt(identityMap$$8.put(category$$1));
		// Parcel strings may be null, so both fields need no separate marker. The order name, then
		// id, must match read.
		parcel$$14266.writeString(category$$1.name);
		parcel$$14266.writeString(category$$1.id);
	}

	public int describeContents() {
		 return 0;
	}

	@SuppressWarnings({ "unchecked" })
	public static Category read(Parcel parcel$$14268, IdentityCollection identityMap$$9) {
		int identity$$18 = parcel$$14268.readInt();
		if (identityMap$$9.containsKey(identity$$18)) {
			if (identityMap$$9.isReserved(identity$$18)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Category) identityMap$$9.get(identity$$18);
		}
		// The category is registered under a reserved key before its fields are read, so it counts
		// as in progress during the read.
		int key$$25 = identityMap$$9.reserve();

		Category category$$3 = new Category();
		identityMap$$9.put(key$$25, category$$3);
		// The strings are read in write order. Swapping these lines would put the name into id and
		// the id into name.
		category$$3.name = parcel$$14268.readString();
		category$$3.id = parcel$$14268.readString();
		identityMap$$9.put(identity$$18, category$$3);
		return category$$3;
	}

	public Category getParcel() {
		 return category$$0;
	}

}
