// Stand-in for Tencent VAP (not served): the configuration read from an animation file.
package com.prilelor.uikit.animplayer;

import java.io.File;

public class AnimConfig {
    private final File file;

    AnimConfig(File file) {
        this.file = file;
    }

    public File getFile() { return file; }
}
