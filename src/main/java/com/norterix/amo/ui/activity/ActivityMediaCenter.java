package com.norterix.amo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The media center (record, pick a video, drafts), opened on one of its pages. Only the entry the
 * video editor calls is here: the pages themselves, which make the DiyFlow that the editor edits,
 * are not in the tree, so the screen closes at once.
 */
public class ActivityMediaCenter extends AppCompatActivity {

    public static void launch(Context context, String tagName, long tagId, int type, int categoryId, String page, boolean fromEditor) {
        Intent intent = new Intent(context, ActivityMediaCenter.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tag_name", tagName);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("type", type);
        intent.putExtra("category_id", (long) categoryId);
        intent.putExtra("page", page);
        intent.putExtra("from_editor", fromEditor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
