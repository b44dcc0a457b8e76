// Stand-in for libpag (com.tencent.tav:libpag; its renderer is native code that cannot load here):
// a .pag file found in the assets or on disk; Load answers null when there is none. It does not
// decode the file.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public String path() { return path; }

    public static PAGFile Load(AssetManager manager, String fileName) {
        try (InputStream ignored = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(String path) {
        return path != null && new File(path).isFile() ? new PAGFile(path) : null;
    }
}
