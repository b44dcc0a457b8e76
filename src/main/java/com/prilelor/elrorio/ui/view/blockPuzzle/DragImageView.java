package com.prilelor.elrorio.ui.view.blockPuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The slider puzzle of the login captcha: the picture with a gap, the piece that fits it, and a
 * slider that moves the piece along. Letting go of the slider reports the piece's x offset in the
 * picture's pixels.
 */
public class DragImageView extends LinearLayout {

    public interface DragListenner {
        void onDrag(double position);
    }

    private final ImageView cover;
    private final ImageView block;
    private final SeekBar seekBar;
    private Bitmap coverBitmap;
    private Bitmap blockBitmap;
    private DragListenner dragListenner;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout picture = new FrameLayout(context);
        cover = new ImageView(context);
        block = new ImageView(context);
        picture.addView(cover, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        picture.addView(block, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(picture);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                block.setTranslationX((float) (cover.getWidth() - block.getWidth()) * progress / bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (dragListenner != null) dragListenner.onDrag(position());
            }
        });
    }

    /** The piece's offset from the picture's left edge, in the picture's own pixels. */
    private double position() {
        if (coverBitmap == null || blockBitmap == null) return 0;
        return (double) (coverBitmap.getWidth() - blockBitmap.getWidth()) * seekBar.getProgress() / seekBar.getMax();
    }

    public void setBitmaps(Bitmap coverBitmap, Bitmap blockBitmap) {
        this.coverBitmap = coverBitmap;
        this.blockBitmap = blockBitmap;
        cover.setImageBitmap(coverBitmap);
        block.setImageBitmap(blockBitmap);
        seekBar.setProgress(0);
    }

    /** false locks the slider (while the pictures load); true lets the user move it. */
    public void setSBUnMove(boolean movable) {
        seekBar.setEnabled(movable);
    }

    public void setDragListenner(DragListenner dragListenner) {
        this.dragListenner = dragListenner;
    }

    /** A wrong position: the piece goes back to the start. */
    public void onVerifyFailed() {
        seekBar.setProgress(0);
    }

    /** The right position: the piece stays where it is and the slider locks. */
    public void onVerifySuccess() {
        seekBar.setEnabled(false);
    }
}
