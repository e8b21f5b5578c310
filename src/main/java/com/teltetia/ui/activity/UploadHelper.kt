/*
 * Uploads local files to an S3 bucket. Each file first goes through compressImages, which shrinks
 * images and leaves other files as they are. A blocking API call then fetches a per-file AwsRole
 * holding the bucket, key, region, temporary session credentials and a media attachment id. That
 * role builds a new AmazonS3Client and TransferUtility for the file, and the upload starts with
 * the caller's TransferListener, so completion is reported through the listener rather than by the
 * return value. Because getAwsConfiguration runs its call with execute(), these methods should not
 * be called on the main thread.
 */
package com.teltetia.ui.activity

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.teltetia.data.model.aws.AwsRole
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.manager.model.UploadItem
import com.teltetia.util.FileOpen
import id.zelory.compressor.Compressor
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.Date

class UploadHelper {

    /**
     * Returns false on null or empty input, or as soon as any file's configuration or upload setup
     * throws. Files handled before the failure keep their started transfers and recorded ids. True
     * only means every transfer was started, not that any finished.
     */
    fun uploadFiles(
        files: ArrayList<File>?,
        attachmentIds: ArrayList<String> = ArrayList(),
        uploadTransferListener: TransferListener,
        listOrder: MutableList<String> = mutableListOf()
    ): Boolean {
        if (files.isNullOrEmpty()) {
            return false
        }

        // The result has one entry per input file, in the same order.
        val compressedFiles = compressImages(files)

        compressedFiles.forEach { file ->
            val fileName = generateFilename(file)
            val contentType = getFileContentType(file)
            try {
                val awsConfiguration = getAwsConfiguration(fileName, contentType)
                // The id is recorded before the client is built, so it stays in the lists even if
                // a later step in this block throws.
                updateAttachmentIds(awsConfiguration, attachmentIds, listOrder)

                val s3Client = createS3Client(awsConfiguration)
                val transferUtility = createTransferUtility(s3Client)

                val uploadObserver = transferUtility.upload(
                    awsConfiguration.bucketName,
                    awsConfiguration.key,
                    file
                )
                // This one listener gets the callbacks for every file, each with its own transfer
                // id.
                uploadObserver.setTransferListener(uploadTransferListener)

                // Both values are read right after the transfer is queued, so they show its state
                // at that moment only.
                Timber.tag("uploadFiles").d("Bytes Transferred: ${uploadObserver.bytesTransferred}")
                Timber.tag("uploadFiles").d("Bytes Total: ${uploadObserver.bytesTotal}")
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }
    /**
     * Uploads only items that have a file but no mediaAttachmentId, and writes the new id onto the
     * item so a later call skips it. Returns false when no item lacks an id, or when any step
     * throws; items handled before that keep their ids.
     */
    fun uploadAbsenceFiles(items: ArrayList<UploadItem>, uploadTransferListener: TransferListener): Boolean {
        // Nothing to do when every item already has an attachment id
        if (items.none { it.mediaAttachmentId == null }) {
            return false
        }

        for (upload in items) {
            if (upload.mediaAttachmentId != null) continue
            val file = upload.file ?: continue
            val compressedFiles = compressImages(listOf(file))

            compressedFiles.forEach { file ->
                val fileName = generateFilename(file)
                val contentType = getFileContentType(file)
                try {
                    val awsConfiguration = getAwsConfiguration(fileName, contentType)
                    // Set before the upload starts, so a failure after this still leaves the item
                    // marked as having an attachment.
                    upload.mediaAttachmentId = awsConfiguration.mediaAttachment.id

                    val s3Client = createS3Client(awsConfiguration)
                    val transferUtility = createTransferUtility(s3Client)

                    val uploadObserver = transferUtility.upload(
                        awsConfiguration.bucketName,
                        awsConfiguration.key,
                        file
                    )
                    uploadObserver.setTransferListener(uploadTransferListener)

                    Timber.tag("uploadFiles").d("Bytes Transferred: ${uploadObserver.bytesTransferred}")
                    Timber.tag("uploadFiles").d("Bytes Total: ${uploadObserver.bytesTotal}")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
        }
        return true
    }

    /**
     * When compressing an image throws IOException, the original file is used in its place.
     */
    fun compressImages(files: List<File>): List<File> {
        return files.map { file ->
            if (isImageFile(file)) {
                try {
                    compressImage(file)
                } catch (e: IOException) {
                    e.printStackTrace()
                    file
                }
            } else file
        }
    }

    private fun isImageFile(file: File): Boolean {
        // The type comes from the file name only, not from the file's contents.
        return getFileContentType(file).startsWith("image/")
    }

    fun getFileContentType(file: File): String {
        // A name that FileOpen cannot map falls back to the generic binary type.
        return FileOpen.getMimetype(file.name) ?: "application/octet-stream"
    }

    @Throws(IOException::class)
    private fun compressImage(file: File): File {
        return Compressor(TeltetiaApplication.instance)
            .setQuality(80)
            .setMaxWidth(1920)
            .setMaxHeight(1080)
            .compressToFile(file)
    }

    /**
     * A name shorter than five characters gets the current epoch milliseconds as a prefix, so
     * "a.jp" becomes "<millis>-a.jp". Longer names pass through unchanged.
     */
    fun generateFilename(file: File): String {
        val fileName = file.name
        return if (fileName.length < 5) {
            "${Date().time}-${fileName}"
        } else {
            fileName
        }
    }

    @Throws(IOException::class)
    private fun getAwsConfiguration(fileName: String, contentType: String): AwsRole {
        val call =
            TeltetiaApplication.globalInstance.apiClient.getAwsConfiguration(fileName, contentType)
        val response: Response<*> = call.execute()
        // An unsuccessful status or a null body becomes an IOException, which the upload methods
        // catch and turn into false.
        if (response.isSuccessful && response.body() != null && response.body() != null) {
            return response.body() as AwsRole
        } else {
            throw IOException("Failed to retrieve AWS configuration")
        }
    }

    // Puts the new attachment id in place of the first local path (not an http URL) in listOrder
    private fun updateAttachmentIds(
        awsConfiguration: AwsRole,
        attachmentIds: ArrayList<String>,
        listOrder: MutableList<String>
    ) {
        val mediaAttachmentId = awsConfiguration.mediaAttachment.id.toString()
        val index = listOrder.indexOfFirst { it != null && it.contains("/") && !it.startsWith("http") }
        if (index >= 0 && index < listOrder.size) {
            listOrder[index] = mediaAttachmentId
        }
        // With index 1, the id is appended if attachmentIds has one element, or inserted at 1 if
        // it has three. With no local path left, the id goes at the end.
        if (index >= 0)
            if (index > attachmentIds.size - 1)
                attachmentIds.add(mediaAttachmentId)
            else
                attachmentIds.add(index, mediaAttachmentId)
        else
            attachmentIds.add(mediaAttachmentId)

    }

    /**
     * Signs requests with the role's temporary session credentials. Timeouts are in milliseconds:
     * one hour for the socket and five minutes to connect, with up to five retries.
     */
    fun createS3Client(awsConfiguration: AwsRole): AmazonS3 {
        val s3ClientConfig = ClientConfiguration().apply {
            socketTimeout = 3600000
            connectionTimeout = 300000
            maxConnections = 100
            maxErrorRetry = 5
        }

        val s3Client = AmazonS3Client(
            BasicSessionCredentials(
                awsConfiguration.uploadCredentials.accessKeyId,
                awsConfiguration.uploadCredentials.accessKey,
                awsConfiguration.uploadCredentials.sessionToken
            ),
            Region.getRegion(awsConfiguration.bucketRegion), s3ClientConfig
        )
        s3Client.setRegion(Region.getRegion(awsConfiguration.bucketRegion))
        return s3Client
    }

    /**
     * A new TransferUtility is built per file, bound to the application context.
     */
    fun createTransferUtility(s3Client: AmazonS3): TransferUtility {
        return TransferUtility.builder()
            .transferUtilityOptions(TransferUtilityOptions())
            .s3Client(s3Client)
            .context(TeltetiaApplication.instance)
            .build()
    }
}
