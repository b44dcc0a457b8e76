package app.resource;

import c3.i_2;
import c3.k_2;

import e3.v_2;

import java.io.File;

/**
 * Wraps any File as a resource without reading it. Size and options are ignored, and every file is
 * accepted.
 */
public class FileResourceDecoder implements k_2 {

    @Override
    public v_2 a(Object source, int width, int height, i_2 options) {
        // source must be a File, or the cast throws ClassCastException.
        return decodeFile((File) source, width, height, options);
    }

    @Override
    public boolean b(Object source, i_2 options) {
        return isDecodable((File) source, options);
    }

    public v_2 decodeFile(File source, int width, int height, i_2 options) {
        return new FileResource(source);
    }

    public boolean isDecodable(File file, i_2 options) {
        return true;
    }

}
