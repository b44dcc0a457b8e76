/*
 * Shows the picker's images full screen in a ViewPager, opened at the position that was tapped,
 * and lets the user confirm the selection from there. It passes the all-images and selected lists
 * of MomentImageStore to ImagePagerAdapter, along with the maximum count taken from the launching
 * intent. Each code-13 event on the bus refreshes the confirm button and the selected-count label.
 * Confirming sends the selection list over the bus and closes the screen.
 */
package com.norterix.amo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.moment.payload.MomentPayload;
import store.MomentImageStore;

import com.norterix.amo.R;
import com.norterix.amo.model.item.moment.Image;
import com.norterix.amo.ui.adatper.ImagePagerAdapter;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityMomentPickerDetailList extends BaseActivity implements View.OnClickListener, EventHandler {

    private View confirmButton;
    private ImagePagerAdapter pageAdapter;
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to come before any content is set, so it runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_moment_picker_detail_list);

        EventBus.getEventBus().registerObserver(this);

        findViewById(R.id.back).setOnClickListener(v->
            finish()
        );

        ViewPager pager = (ViewPager)findViewById(R.id.view_pager);
        pageAdapter = new ImagePagerAdapter();
        // The adapter also listens for page changes, and the pager keeps one page alive on each
        // side.
        pager.addOnPageChangeListener(pageAdapter);
        pager.setOffscreenPageLimit(1);

        Intent intent = getIntent();
        int pos = intent.getIntExtra("extra_big_image_pos", 0);

        // The limit defaults to 9 when the caller gave none; the label in updateCountText reads
        // the same extra with the same default.
        pageAdapter.setData(MomentImageStore.getInstance().getAllImages(),
                MomentImageStore.getInstance().getSelectedImages(),
                intent.getIntExtra("extra_max_count", 9));

        pager.setAdapter(pageAdapter);
        // setCurrentItem must come after setAdapter, because before that the pager has no pages to
        // move to.
        pager.setCurrentItem(pos);

        countText = (TextView)findViewById(R.id.selected_count);
        confirmButton = findViewById(R.id.done);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送选择的图片
                if(pageAdapter == null || pageAdapter.getSelectedImages() == null)
                    return;

                List<Image> selectedImages = pageAdapter.getSelectedImages();
                ArrayList<Image> selected = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();
                for(Image image : selectedImages) {
                    if(image != null) {
                        selected.add(image);
                        paths.add(image.path);
                    }
                }

                // With no draft directory the click does nothing: no event is sent and the screen
                // stays open.
                if(MomentImageStore.getInstance().getLastDraftDir() == null) {
                    return;
                }

                EventBus.getEventBus().sendEvent(MomentPayload.ofList(selected));
                finish();
            }
        });

        updateConfirmButton();
        updateCountText();
    }

    private void updateConfirmButton() {
        if(confirmButton != null) {
            // Enabled only while the adapter reports at least one selection.
            confirmButton.setEnabled(pageAdapter != null
                    && pageAdapter.getSelectedImages().size() > 0);
        }
    }

    private void updateCountText() {
        if(countText != null && pageAdapter != null) {
            // Builds the label followed by (count/max), with only the count coloured. Example: 2
            // selected with a limit of 9 shows (2/9), and only the 2 is coloured.
            SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.HM_string_finish));
            SpannableStringBuilder countSB = new SpannableStringBuilder("" + pageAdapter.getSelectedImages().size());
            ForegroundColorSpan span = new ForegroundColorSpan(0xfffe8b59);
            countSB.setSpan(span, 0, countSB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("(");
            sb.append(countSB);
            sb.append("/" + getIntent().getIntExtra("extra_max_count", 9) + ")");
            countText.setText(sb);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The grid picker opens this screen through this method; index is the store position to show
     * first and maxImage the selection limit.
     */
    public static void start(Context context, int maxImage, int index) {
        Intent intent = new Intent(context, ActivityMomentPickerDetailList.class);
        intent.putExtra("extra_big_image_pos", index);
        intent.putExtra("extra_max_count", maxImage);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public boolean getSupportedEventTypes(Object payload) {
        if(payload instanceof MomentPayload) {
            // Only code 13 is handled; handleEvent casts without checking and relies on this
            // filter.
            return ((MomentPayload)payload).code == 13L;
        }
        return false;
    }

    @Override
    public void handleEvent(Object payload) {
        MomentPayload event  = ((MomentPayload)payload);
        if(event.code == 13L){
            // Posted to the UI thread because both refreshes change views.
            runOnUiThread(()-> {
                updateConfirmButton();
                updateCountText();
            });
        }
    }

    @Override
    public void handleError(Throwable e) {

    }
}
