package com.prilelor.photo.modules;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norterix.amo.ui.controller.FilterItem;
import com.prilelor.base.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** One video edit: the video, its audio and music, and the filter, theme and effects put on it. */
public class DiyFlow {
    public MediaItem mEditingVideo;
    public MediaUtils.VideoInfo mVideoInfo;
    public MediaItem mOriginalAudio;
    public MediaItem mMusicItem;
    public boolean mIsRecorded;
    public boolean mIsSlideshow;
    public String mIndicator;
    public FilterItem mSelectedFilter;
    public Object mFilter;
    public String mTheme;
    public int mRotation;
    public int mBlendMode;
    public int mBlendColor;
    public final List<Object> mEffects = new ArrayList<>();
    public float[] mSpeeds;
    public Bitmap mFilteredCover;
    public String mTagName;
    public long mTagId;
    public long mCategoryId;

    /** A flow can be edited only while its video file is there. */
    public boolean isValid() {
        return mEditingVideo != null && !TextUtils.isEmpty(mEditingVideo.path)
                && new File(mEditingVideo.path).isFile() && mVideoInfo != null;
    }

    public MediaItem selectedMusic() {
        return mMusicItem;
    }

    public MediaItem originalAudio() {
        return mOriginalAudio;
    }

    /** Music was added or the original audio's volume moved. */
    public boolean isAudibleChanged() {
        return mMusicItem != null || (mOriginalAudio != null && mOriginalAudio.volume != 1.0f);
    }

    /** The frames differ from the video's: a filter, a theme, a rotation or an effect of the type. */
    public boolean isVisibleChanged(Class<?> effectType) {
        if (mFilter != null || mTheme != null || mRotation != 0) {
            return true;
        }
        for (Object effect : mEffects) {
            if (effectType.isInstance(effect)) {
                return true;
            }
        }
        return false;
    }

    public String reportType() {
        return mIsRecorded ? "record" : mIsSlideshow ? "slideshow" : "import";
    }

    public void setAllSpeeds(float[] speeds) {
        mSpeeds = speeds;
    }

    public void setFilteredCover(Bitmap cover) {
        mFilteredCover = cover;
    }
}
