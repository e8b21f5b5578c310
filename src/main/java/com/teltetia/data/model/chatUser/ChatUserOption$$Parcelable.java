/*
 * Wraps a ChatUserOption so Android can pass it in a Parcel. writeToParcel and CREATOR each start
 * a new IdentityCollection and call the static write and read, which other wrappers also call with
 * a collection they pass in. Each object is written as an identity int followed by its three
 * flags, and read back in exactly that order.
 */
package com.teltetia.data.model.chatUser;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatUserOption$$Parcelable implements Parcelable, ParcelWrapper<ChatUserOption> {

	@SuppressWarnings({ "unchecked" })
	public static final Parcelable.Creator<ChatUserOption$$Parcelable> CREATOR = new Parcelable.Creator<ChatUserOption$$Parcelable>() {

		// A new identity map per call means objects are shared only within this one parcel.
		public ChatUserOption$$Parcelable createFromParcel(Parcel parcel$$14450) {
			 return new ChatUserOption$$Parcelable(read(parcel$$14450, new IdentityCollection()));
		}

		public ChatUserOption$$Parcelable[] newArray(int size) {
			 return new ChatUserOption$$Parcelable[size];
		}
	};
	private ChatUserOption chatUserOption$$0;

	public ChatUserOption$$Parcelable(ChatUserOption chatUserOption$$2) {
		chatUserOption$$0 = chatUserOption$$2;
	}

	public void writeToParcel(Parcel parcel$$14451, int flags) {
		write(chatUserOption$$0, parcel$$14451, flags, new IdentityCollection());
	}

	 @SuppressWarnings({ "ConstantConditions" })
	public static void write(ChatUserOption chatUserOption$$1, Parcel parcel$$14452, int flags$$0, IdentityCollection identityMap$$8) {
		// An object already written in this pass goes out as its identity alone, so a shared
		// instance is written once and read back as one object.
		int identity$$17 = identityMap$$8.getKey(chatUserOption$$1);
		if (identity$$17 != -1) {
			 parcel$$14452.writeInt(identity$$17);
			return;
		}
		parcel$$14452.writeInt(identityMap$$8.put(chatUserOption$$1));
		// Flags go out as 1 or 0, and read treats only 1 as true. The order sendEmailOnMessage,
		// otherFamilyCanContactMe, chatEnabled must match read.
		parcel$$14452.writeInt((chatUserOption$$1.sendEmailOnMessage) ? 1 : 0);
		parcel$$14452.writeInt((chatUserOption$$1.otherFamilyCanContactMe) ? 1 : 0);
		parcel$$14452.writeInt((chatUserOption$$1.chatEnabled) ? 1 : 0);
	}

	public int describeContents() {
		 return 0;
	}

	@SuppressWarnings({ "unchecked" })
	public static ChatUserOption read(Parcel parcel$$14454, IdentityCollection identityMap$$9) {
		int identity$$18 = parcel$$14454.readInt();
		if (identityMap$$9.containsKey(identity$$18)) {
			// A reserved identity belongs to an object whose fields are still being read, so
			// reaching it again is a loop that cannot be resolved.
			if (identityMap$$9.isReserved(identity$$18)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ChatUserOption) identityMap$$9.get(identity$$18);
		}
		// The empty object is registered under a reserved key before its fields are read, which
		// marks it as in progress.
		int key$$25 = identityMap$$9.reserve();

		ChatUserOption chatUserOption$$3 = new ChatUserOption();
		identityMap$$9.put(key$$25, chatUserOption$$3);
		chatUserOption$$3.sendEmailOnMessage = (parcel$$14454.readInt() == 1);
		chatUserOption$$3.otherFamilyCanContactMe = (parcel$$14454.readInt() == 1);
		chatUserOption$$3.chatEnabled = (parcel$$14454.readInt() == 1);
		// Storing the finished object under the parcel's identity lets later back-references
		// return this same instance.
		identityMap$$9.put(identity$$18, chatUserOption$$3);
		return chatUserOption$$3;
	}

	public ChatUserOption getParcel() {
		 return chatUserOption$$0;
	}

}
