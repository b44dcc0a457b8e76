// Stand-in for libpag (com.tencent.tav:libpag; its renderer is native code that cannot load here):
// a view that draws nothing. play() runs the (empty) animation: with a repeat count it ends at once
// and tells the listeners on the main thread; with repeat count 0 (endless) it runs until stop().
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGComposition composition) { this.composition = composition; }

    public PAGComposition getComposition() { return composition; }

    /** Sets a .pag file on disk; false when there is none. */
    public boolean setPath(String path) {
        composition = PAGFile.Load(path);
        return composition != null;
    }

    public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }

    public void addListener(PAGViewListener listener) { listeners.add(listener); }

    public void removeListener(PAGViewListener listener) { listeners.remove(listener); }

    public boolean isPlaying() { return playing; }

    public void play() {
        if (playing) return;
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        if (repeatCount != 0) {
            post(() -> {
                if (!playing) return;
                playing = false;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
            });
        }
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
    }
}
