/*
 * Wraps a ChatUserOptions, whose only content is the nested jsonb option, for passing in a Parcel.
 * write and read handle this object's identity and then delegate to ChatUserOption$$Parcelable
 * with the same flags and identity map. Both objects therefore share one numbering within the
 * parcel. A ChatUserOption already written elsewhere in the same pass is written only as a
 * back-reference.
 */
package com.teltetia.data.model.chatUser;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatUserOptions$$Parcelable implements Parcelable, ParcelWrapper<ChatUserOptions> {

	@SuppressWarnings({ "unchecked" })
	public static final Parcelable.Creator<ChatUserOptions$$Parcelable> CREATOR = new Parcelable.Creator<ChatUserOptions$$Parcelable>() {

		public ChatUserOptions$$Parcelable createFromParcel(Parcel parcel$$14455) {
			 return new ChatUserOptions$$Parcelable(read(parcel$$14455, new IdentityCollection()));
		}

		public ChatUserOptions$$Parcelable[] newArray(int size) {
			 return new ChatUserOptions$$Parcelable[size];
		}
	};
	private ChatUserOptions chatUserOptions$$0;

	public ChatUserOptions$$Parcelable(ChatUserOptions chatUserOptions$$2) {
		chatUserOptions$$0 = chatUserOptions$$2;
	}

	public void writeToParcel(Parcel parcel$$14456, int flags) {
		write(chatUserOptions$$0, parcel$$14456, flags, new IdentityCollection());
	}

	 @SuppressWarnings({ "ConstantConditions" })
	public static void write(ChatUserOptions chatUserOptions$$1, Parcel parcel$$14457, int flags$$0, IdentityCollection identityMap$$8) {
		int identity$$18 = identityMap$$8.getKey(chatUserOptions$$1);
		if (identity$$18 != -1) {
			 parcel$$14457.writeInt(identity$$18);
			return;
		}
		parcel$$14457.writeInt(identityMap$$8.put(chatUserOptions$$1));
		// The nested option's identity and flags follow directly after this object's identity.
		// read must consume them in the same place.
		ChatUserOption$$Parcelable.write(chatUserOptions$$1.jsonb, parcel$$14457, flags$$0, identityMap$$8);
	}

	public int describeContents() {
		 return 0;
	}

	@SuppressWarnings({ "unchecked" })
	public static ChatUserOptions read(Parcel parcel$$14459, IdentityCollection identityMap$$9) {
		int identity$$19 = parcel$$14459.readInt();
		if (identityMap$$9.containsKey(identity$$19)) {
			if (identityMap$$9.isReserved(identity$$19)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ChatUserOptions) identityMap$$9.get(identity$$19);
		}
		// The container is registered before its nested option is read, so it counts as in
		// progress during that nested read.
		int key$$26 = identityMap$$9.reserve();

		ChatUserOptions chatUserOptions$$3 = new ChatUserOptions();
		identityMap$$9.put(key$$26, chatUserOptions$$3);
		// The same map is passed in, so a nested option already read in this parcel comes back as
		// the same instance.
		chatUserOptions$$3.jsonb = ChatUserOption$$Parcelable.read(parcel$$14459, identityMap$$9);
		identityMap$$9.put(identity$$19, chatUserOptions$$3);
		return chatUserOptions$$3;
	}

	public ChatUserOptions getParcel() {
		 return chatUserOptions$$0;
	}

}
