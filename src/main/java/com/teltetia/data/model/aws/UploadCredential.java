/*
 * Holds the access key id, access key and session token strings for Parceler.
 */
package com.teltetia.data.model.aws;

import org.parceler.Parcel;

@Parcel
public class UploadCredential {
    public String accessKeyId;
    public String accessKey;
    public String sessionToken;
}
