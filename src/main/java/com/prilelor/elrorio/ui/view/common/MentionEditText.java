package com.prilelor.elrorio.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input line, in which users are mentioned by name.
 */
public class MentionEditText extends AppCompatEditText {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A user mentioned in the text: their uid and the "@name" shown for them. */
    public static class MentionRange {
        private final String uid;
        private final String name;

        public MentionRange(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }
    }

    private final List<String> mentionUids = new ArrayList<>();
    private final List<MentionRange> mentionRanges = new ArrayList<>();

    public List<String> getMentionUids() {
        return mentionUids;
    }

    public List<MentionRange> getMentionRanges() {
        return mentionRanges;
    }

    /** Empties the text with its mentions, as after a send. */
    public void clearMentions() {
        mentionUids.clear();
        mentionRanges.clear();
        setText("");
    }
}
