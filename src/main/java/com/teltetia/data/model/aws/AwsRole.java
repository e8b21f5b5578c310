/*
 * Holds bucket region, name and key strings plus a nested credential and media attachment for
 * Parceler.
 */
package com.teltetia.data.model.aws;

import org.parceler.Parcel;

@Parcel
public class AwsRole {

    public String bucketRegion;
    public UploadCredential uploadCredentials;
    public String bucketName;
    public String key;
    public AwsMediaAttachment mediaAttachment;

}
