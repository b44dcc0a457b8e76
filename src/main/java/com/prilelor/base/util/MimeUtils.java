package com.prilelor.base.util;

import android.webkit.MimeTypeMap;

/**
 * The MIME type sent with an uploaded file.
 */
public abstract class MimeUtils {

    /** The type of a file extension ("jpg" gives "image/jpeg"); unknown ones are binary data. */
    public static String getMimeType(String extension) {
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }
}
