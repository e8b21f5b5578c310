/*
 * Maps the text after the last dot of a path or URL to a MIME type, or to null when it is unknown.
 */
package com.teltetia.util;

import android.webkit.MimeTypeMap;

public class FileOpen {

    public static String getMimetype(String fileUrl) {
        String extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
