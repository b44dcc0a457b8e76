/*
 * A Glide ResourceDecoder that accepts every source and wraps the File as a FileResource, ignoring
 * the width, height and options.
 */
package app.resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder {

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        // The cast requires a File source; any other type throws ClassCastException.
        return decodeFile((File) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        return isDecodable((File) source, options);
    }

    public Resource decodeFile(File source, int width, int height, Options options) {
        return new FileResource(source);
    }

    public boolean isDecodable(File file, Options options) {
        // Always true, so every File source is accepted whatever the options.
        return true;
    }

}
