/*
 * Shows one image, whose URL comes from the "IMAGES" string extra, loaded by Glide with no
 * animation; tapping the image closes the screen. With a missing or empty URL, nothing is loaded
 * and no tap handler is set, so only the back navigation closes it.
 */
package com.norterix.amo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norterix.amo.R;
import com.prilelor.base.ui.ActivityBaseAppCompat;

public class ActivityImagePreview extends ActivityBaseAppCompat {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p);

        String url = null;
        // Checks getIntent for null before reading the extra, so url stays null in that case.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("IMAGES");
        }
        if (!TextUtils.isEmpty(url)) {
            final ImageView swipeImageView = (ImageView) findViewById(R.id.E7);
            ((RequestBuilder) Glide.with(this).load(url).dontAnimate()).into(swipeImageView);
            // The click handler is attached only when an image was requested, making the image
            // itself the close control.
            swipeImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
