package com.teltetia.service;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.teltetia.data.model.aws.AwsRole;
import com.teltetia.global.TeltetiaApplication;
import com.teltetia.ui.activity.UploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Callback;

/**
 * The asynchronous form of UploadHelper used by the postal cards: building it asks the server for
 * an upload role per file (the callback receives it), Upload then sends a file to S3. Transfers
 * started and completed are counted in UploadStart and UploadSucceded (sets, so a repeated state
 * report counts once); the screen's listener compares them and calls uploadCompleted when they
 * match.
 */
public class AwsUploadingSystem {
    /**
     * Static, so every instance and screen shares the same counters. Only one batch can be tracked
     * at a time.
     */
    public static final Set<Integer> UploadStart = new HashSet<>();
    public static final Set<Integer> UploadSucceded = new HashSet<>();
    /** Receives the state changes of every transfer started by Upload. */
    public static TransferListener listener;

    private static final UploadHelper helper = new UploadHelper();

    /**
     * Sends one request per file, each answered through the same callback and in no fixed order.
     * An empty list sends nothing.
     */
    public AwsUploadingSystem(List<File> files, Callback<AwsRole> callback) {
        for (File file : files) {
            TeltetiaApplication.getGlobalInstance().apiClient
                    .getAwsConfiguration(helper.generateFilename(file), helper.getFileContentType(file))
                    .enqueue(callback);
        }
    }

    /** Images are compressed; other files, and images that fail to compress, are kept as they are. */
    public static ArrayList<File> CompressSystem(List<File> files) {
        return new ArrayList<>(helper.compressImages(files));
    }

    /** Starts the transfer of the file to the role's bucket and key, and counts it as started. */
    public static void Upload(AwsRole role, File file, Context context) {
        TransferUtility transferUtility = helper.createTransferUtility(helper.createS3Client(role));
        TransferObserver observer = transferUtility.upload(role.bucketName, role.key, file);
        // The id is counted before the listener is attached, so a state report never arrives for
        // an id missing from UploadStart.
        UploadStart.add(observer.getId());
        // A transfer started while listener is null reports to no one. Set listener before calling
        // Upload.
        if (listener != null) {
            observer.setTransferListener(listener);
        }
    }

    /** Clears the counters once every started transfer completed, ready for the next upload. */
    public static void uploadCompleted() {
        UploadStart.clear();
        UploadSucceded.clear();
        // The next batch must set listener again.
        listener = null;
    }
}
