// Stand-in for the video engine's filter (a renderer: its GL shaders are not rebuilt). It is a
// plain GPUImage filter that leaves the frames as they are.
package com.norterix.amo.editor.engine;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class VideoFilter extends GPUImageFilter {
}
