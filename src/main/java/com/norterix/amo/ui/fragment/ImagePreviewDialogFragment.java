/*
 * Shows one image full-screen in a dialog. onCreate reads the path from the "EXTRA_IMAGE_PATH"
 * argument, onCreateDialog builds the dialog with the preview style, and onViewCreated wires the
 * close button and loads the image with Glide. onActivityCreated then stretches the dialog window
 * to fill the screen.
 */
package com.norterix.amo.ui.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.norterix.amo.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImagePreviewDialogFragment extends DialogFragment {

    private String imagePath;

    private ImageView imageView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateDialog, so the dialog and its window already exist when the size
        // is set.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); //填充父布局
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getArguments().getString("EXTRA_IMAGE_PATH");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.PreviewDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_preview, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.preview_image);
        view.findViewById(R.id.preview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close button still work after the host activity has
                // saved its state.
                ImagePreviewDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        // Without a path argument the image view is left empty.
        if (imagePath != null) {
            // Both the disk and memory caches are skipped, so each opening decodes the file again
            // instead of reusing an earlier result for the same path.
            Glide.with(getActivity()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(imageView);
        }
    }
}
