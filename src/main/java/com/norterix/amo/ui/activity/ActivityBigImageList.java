/*
 * Opens a swipeable full-screen gallery of images from a list handed over in the intent.
 * startWithList puts the list, the starting index and an id into extras. onCreate reads them back
 * and gives the list, the id and the layout R.id.M4 to ImagePagerAdapter2, which also listens to
 * page changes on the ViewPager.
 */
package com.norterix.amo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.norterix.amo.R;
import com.norterix.amo.ui.adatper.ImagePagerAdapter2;
import com.prilelor.elrorio.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ActivityBigImageList extends BaseActivity {

    public static void startWithList(Context context, List<?> imageUrlList, String imageId, final int currentPosition) {
        Intent intent = new Intent(context, ActivityBigImageList.class);
        // The cast requires the caller's list to be Serializable, for example an ArrayList; any
        // other list type throws ClassCastException here.
        intent.putExtra("extra_big_image_list", (Serializable) imageUrlList);
        intent.putExtra("extra_big_image_pos", currentPosition);
        intent.putExtra("extra_big_image_fun_id", imageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.b);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.M4);
        ViewPager viewPager = findViewById(R.id.Rb);
        ImagePagerAdapter2 imagePagerAdapter = new ImagePagerAdapter2();
        viewPager.addOnPageChangeListener(imagePagerAdapter);
        // Keeps one page on each side of the visible page alive.
        viewPager.setOffscreenPageLimit(1);
        Intent intent = getIntent();
        int position = intent.getIntExtra("extra_big_image_pos", 0);

        // setData runs before setAdapter so the adapter already holds its items when the ViewPager
        // first asks for them.
        imagePagerAdapter.setData((List) intent.getSerializableExtra("extra_big_image_list"), linearLayout, intent.getStringExtra("extra_big_image_fun_id"));

        viewPager.setAdapter(imagePagerAdapter);
        // setCurrentItem must follow setAdapter; the position falls back to 0 when the extra is
        // missing.
        viewPager.setCurrentItem(position);
    }
}
