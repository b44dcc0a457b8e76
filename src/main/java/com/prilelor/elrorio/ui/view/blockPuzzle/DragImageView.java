/*
 * Slider progress from 0 to 1000 becomes a sideways shift of the piece across the room the
 * background leaves for it. On release, that shift is scaled from view pixels to background-bitmap
 * pixels and passed to the DragListenner, which is told only then, never while dragging.
 * setBitmaps loads both pictures and resets, onVerifyFailed resets, and onVerifySuccess locks the
 * slider.
 */
package com.prilelor.elrorio.ui.view.blockPuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Slide-puzzle captcha: the background picture with the puzzle piece over it, and a slider below
 * that moves the piece sideways. Releasing the slider reports how far the piece moved, in
 * background-picture pixels; a failed check puts the piece back.
 */
public class DragImageView extends LinearLayout {

    public interface DragListenner {
        void onDrag(double x);
    }

    private final ImageView cover;
    private final ImageView block;
    private final SeekBar seekBar;
    private Bitmap coverBitmap;
    private DragListenner listener;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        cover = new ImageView(context);
        cover.setAdjustViewBounds(true);
        block = new ImageView(context);
        block.setAdjustViewBounds(true);
        frame.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(block, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        // With 1000 steps the piece moves in steps of one thousandth of the travel.
        seekBar.setMax(1000);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Example: cover 800px wide, piece 100px, progress 500 moves the piece
                // 700*500/1000 = 350px. travel() is read on every change, so a new size takes
                // effect on the next move.
                block.setTranslationX(travel() * progress / bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Skipped until a bitmap is set and the cover has been laid out, which also avoids
                // dividing by a zero width.
                if (listener != null && coverBitmap != null && cover.getWidth() > 0) {
                    // Example: a 350px move over a cover shown 800px wide for a 400px bitmap
                    // reports 350*400/800 = 175.
                    listener.onDrag(block.getTranslationX() * coverBitmap.getWidth() / cover.getWidth());
                }
            }
        });
    }

    /** How far, in view pixels, the piece can move. */
    private float travel() {
        // Clamped at 0, so a piece wider than the cover does not move.
        return Math.max(0, cover.getWidth() - block.getWidth());
    }

    public void setBitmaps(Bitmap coverBitmap, Bitmap blockBitmap) {
        this.coverBitmap = coverBitmap;
        cover.setImageBitmap(coverBitmap);
        block.setImageBitmap(blockBitmap);
        reset();
    }

    /** Whether the slider can be moved (locked while the pictures load). */
    public void setSBUnMove(boolean movable) {
        seekBar.setEnabled(movable);
    }

    public void setDragListenner(DragListenner listener) {
        this.listener = listener;
    }

    public void onVerifyFailed() {
        reset();
    }

    public void onVerifySuccess() {
        seekBar.setEnabled(false);
    }

    private void reset() {
        seekBar.setProgress(0);
        block.setTranslationX(0);
    }
}
