/*
 * Shows one image full screen with screenshots blocked, first asking BigImageApi for a face image
 * URL by the id passed in the intent and falling back to the URL passed alongside it. start packs
 * the URL and id into the intent, and onCreate reads them back, subscribes to the lookup and hands
 * whichever URL wins to ImageLoader together with a weak reference to imageLoadListener. The
 * listener only hides the progress bar, on success and on failure alike. A tap on the image or on
 * the view R.id.S closes the screen.
 */
package com.norterix.amo.ui.activity;

import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;

import com.norterix.amo.R;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultBigImage;
import com.norterix.amo.model.retrofit.BigImageApi;
import com.prilelor.elrorio.ui.base.BaseActivity;

import com.bumptech.glide.load.engine.GlideException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class ActivityBigImage extends BaseActivity implements View.OnClickListener {

    private ProgressBar progressBar;

    /**
     * Both callbacks return false, so Glide still hands the drawable or the error to the target as
     * usual; the listener only adds the hiding of the progress bar.
     */
    RequestListener<Drawable> imageLoadListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // The check skips the view update when the activity is already finishing or
            // progressBar has not been assigned yet.
            if (!isFinishing() && progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Hide the loading indicator once the image is ready
            if (!isFinishing() && progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }
    };

    /**
     * The field imageLoadListener holds the listener strongly, so this weak reference is not
     * cleared while the activity instance is reachable.
     */
    WeakReference<RequestListener<Drawable>> listenerRef = new WeakReference<>(imageLoadListener);

    /**
     * The extra keys "big_image_url" and "big_image_uid" must match the getStringExtra calls in
     * onCreate and in the observer below.
     */
    public static void start(Context context, String url, String name, String imageId) {
        Intent intent = new Intent(context, ActivityBigImage.class);
        intent.putExtra("big_image_url", url);
        intent.putExtra("big_image_uid", imageId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_SECURE is added before setContentView, so the content is excluded from screenshots
        // from the first frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.a);

        findViewById(R.id.S).setOnClickListener(this);
        final ImageView imageView = (ImageView) findViewById(R.id.R);
        progressBar = findViewById(R.id.N7);

        imageView.setOnClickListener(this);

        // The response decides which URL loads: a non-blank faceImgUrl wins, otherwise the
        // "big_image_url" extra is used, and on error the extra is loaded directly. Each callback
        // checks isFinishing first, so a response that arrives after the user closed the screen
        // loads nothing.
        BigImageApi.getBigImageUrl(getIntent().getStringExtra("big_image_uid"))
                .subscribe(new Observer<Gson_Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    private void showBigImage(Gson_Result result) {
                        if (isFinishing()) return;
                        // result.data is cast to ResultBigImage, so the response must carry that
                        // type; a faceImgUrl of " " counts as blank and falls through to the
                        // intent URL.
                        if (result != null
                                && result.data != null
                                && !StringUtils.isBlank(((ResultBigImage) result.data).faceImgUrl)) {
                            ImageLoader.loadImageWithListener(getApplicationContext(),
                                    ((ResultBigImage) result.data).faceImgUrl, imageView, listenerRef
                            );
                        } else {
                            ImageLoader.loadImageWithListener(getApplicationContext(),
                                    getIntent().getStringExtra("big_image_url"), imageView, listenerRef);
                        }
                    }

                    @Override
                    public void onNext(Gson_Result gson_result) {
                        showBigImage(gson_result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) return;
                        ImageLoader.loadImageWithListener(getApplicationContext(),
                                getIntent().getStringExtra("big_image_url"), imageView, listenerRef);
                        // The log line runs after the fallback load has started, so a failed
                        // lookup still shows the passed-in image.
                        LogUtils2.Logger.log("============onError = " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
