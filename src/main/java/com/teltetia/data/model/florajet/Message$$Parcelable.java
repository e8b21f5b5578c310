/*
 * Wraps a Message so Android can pass it in a Parcel. write emits an identity int and then
 * signature and content as strings, and read restores them in that order. A message already
 * written in the same pass is sent only as its identity and comes back as the same instance.
 */
package com.teltetia.data.model.florajet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$$Parcelable implements Parcelable, ParcelWrapper<Message> {

	@SuppressWarnings({ "unchecked" })
	public static final Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {

		public Message$$Parcelable createFromParcel(Parcel parcel$$14269) {
			 return new Message$$Parcelable(read(parcel$$14269, new IdentityCollection()));
		}

		public Message$$Parcelable[] newArray(int size) {
			 return new Message$$Parcelable[size];
		}
	};
	private Message message$$0;

	public Message$$Parcelable(Message message$$2) {
		message$$0 = message$$2;
	}

	public void writeToParcel(Parcel parcel$$14270, int flags) {
		write(message$$0, parcel$$14270, flags, new IdentityCollection());
	}

	 @SuppressWarnings({ "ConstantConditions" })
	public static void write(Message message$$1, Parcel parcel$$14271, int flags$$0, IdentityCollection identityMap$$8) {
		int identity$$17 = identityMap$$8.getKey(message$$1);
		if (identity$$17 != -1) {
			 parcel$$14271.writeInt(identity$$17);
			return;
		}
		parcel$$14271.writeInt(identityMap$$8.put(message$$1));
		// signature goes before content, and read must keep that order. Null strings pass through
		// as null.
		parcel$$14271.writeString(message$$1.signature);
		parcel$$14271.writeString(message$$1.content);
	}

	public int describeContents() {
		 return 0;
	}

	@SuppressWarnings({ "unchecked" })
	public static Message read(Parcel parcel$$14273, IdentityCollection identityMap$$9) {
		int identity$$18 = parcel$$14273.readInt();
		if (identityMap$$9.containsKey(identity$$18)) {
			if (identityMap$$9.isReserved(identity$$18)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Message) identityMap$$9.get(identity$$18);
		}
		// The message is registered under a reserved key before its strings are read, so it counts
		// as in progress during the read.
		int key$$25 = identityMap$$9.reserve();

		Message message$$3 = new Message();
		identityMap$$9.put(key$$25, message$$3);
		message$$3.signature = parcel$$14273.readString();
		message$$3.content = parcel$$14273.readString();
		// Storing the message under the parcel's identity lets later back-references reuse it.
		identityMap$$9.put(identity$$18, message$$3);
		return message$$3;
	}

	public Message getParcel() {
		 return message$$0;
	}

}
