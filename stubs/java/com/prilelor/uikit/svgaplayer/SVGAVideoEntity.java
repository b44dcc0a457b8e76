// Stand-in for the SVGA player SDK (not served): a parsed animation. The stand-in does not decode
// SVGA files, so the entity only names the file it was read from.
package com.prilelor.uikit.svgaplayer;

import java.io.File;

public class SVGAVideoEntity {
    private final File file;

    SVGAVideoEntity(File file) {
        this.file = file;
    }

    File getFile() { return file; }

    /** The stand-in holds no decoded frames, only the file's bytes count. */
    public int getMemorySize() { return file == null ? 0 : (int) file.length(); }

    public void clear() {}
}
