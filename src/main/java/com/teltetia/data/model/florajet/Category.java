/*
 * A catalog category, identified by a string id and carrying a display name.
 */
package com.teltetia.data.model.florajet;

import org.parceler.Parcel;

@Parcel
public class Category {
    public String id;
    public String name;

    public String getId() {
        return this.id;
    }
}
