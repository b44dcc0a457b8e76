package uc;

import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

/** Bytes an SVGA entity holds in memory, as SvgaCache counts them against its budget. */
public final class MemorySizer {

    private MemorySizer() {
    }

    public static int sizeOf(SVGAVideoEntity entity) {
        return entity.getMemorySize();
    }
}
