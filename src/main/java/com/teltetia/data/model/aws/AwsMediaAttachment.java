/*
 * Holds path, filename, int id and created/updated strings as public fields for Parceler.
 */
package com.teltetia.data.model.aws;

import org.parceler.Parcel;

@Parcel
public class AwsMediaAttachment {
    public String createdAt;

    public String path = null;

    public String filename;

    public int id;

    public String updatedAt;
}
