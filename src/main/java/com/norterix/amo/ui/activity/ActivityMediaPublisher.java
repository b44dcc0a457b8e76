package com.norterix.amo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Publishes the edit that the video editor handed to PublishManager. The publish form and its
 * upload are not in the tree (no file shows what it sends), so the screen closes at once.
 */
public class ActivityMediaPublisher extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
