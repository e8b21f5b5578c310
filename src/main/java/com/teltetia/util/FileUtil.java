/*
 * Creates files in the app's external files directory and classifies paths as audio or video by
 * their lowercase extension.
 */
package com.teltetia.util;

import com.teltetia.global.TeltetiaApplication;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    public static final int PICK_VIDEO_RESULT_CODE = 103;

    /**
     * Returns the file even if it already existed, since the result of createNewFile is ignored;
     * it returns null only on an IOException.
     */
    public static File getTempFile(String fileName) {
        TeltetiaApplication app = TeltetiaApplication.Companion.getInstance();
        File tempFile = new File(app.getExternalFilesDir(null), fileName);
        try {
            tempFile.createNewFile();
            return tempFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null path counts as neither type.
     */
    public static boolean isMusicFile(final String path)  {
        String prePath = path != null ? path.toLowerCase() : "";
        return prePath.endsWith(".mp3") || prePath.endsWith(".aac") || prePath.endsWith(".m4a");
    }

    public static boolean isVideoFile(final String path)  {
        String prePath = path != null ? path.toLowerCase() : "";
        return prePath.endsWith(".mp4") || prePath.endsWith(".mov") || prePath.endsWith(".3gp") || prePath.endsWith(".avi");
    }
}
