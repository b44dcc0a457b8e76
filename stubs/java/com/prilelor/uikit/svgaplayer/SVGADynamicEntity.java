// Stand-in for the SVGA player SDK (not served): texts and images to put into an animation's slots.
// They are kept by key; the stand-in renders no frames.
package com.prilelor.uikit.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, Object> texts = new HashMap<>();
    final Map<String, Object> images = new HashMap<>();

    public void setDynamicText(String text, TextPaint textPaint, String forKey) { texts.put(forKey, text); }

    public void setDynamicText(StaticLayout layout, String forKey) { texts.put(forKey, layout); }

    public void setDynamicImage(String url, String forKey) { images.put(forKey, url); }

    public void setDynamicImage(Bitmap bitmap, String forKey) { images.put(forKey, bitmap); }
}
