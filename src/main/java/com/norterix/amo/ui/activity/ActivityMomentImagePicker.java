/*
 * Lets the user pick images from the device's media store in a three-column grid. The choice goes
 * either straight to the moment editor or, as a list event, out over the event bus. Selections
 * live in the shared MomentImageStore: this screen fills its all-images list and edits its
 * selected list, and the full-screen detail pager reads the same store. A tap on a tile's mask
 * only sends an image event, and the selection itself changes only when a code-13 payload arrives
 * in handleEvent; codes 11 and 12 close the screen. Images load only once the storage permission
 * is granted, and on Android 13 or above the screen closes at once with RESULT_CANCELED.
 */
package com.norterix.amo.ui.activity;

import app.moment.payload.MomentPayload;
import store.MomentImageStore;
import app.util.ToastUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norterix.amo.R;
import com.norterix.amo.model.item.moment.Image;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.AppEnvUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityMomentImagePicker extends BaseActivity implements EventHandler {
    private ImagePickerAdapter adapter;
    private RecyclerView imageGrid;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_image_picker);

        // Registration is paired with unregisterObserver in onDestroy, so the two calls must stay
        // together.
        EventBus.getEventBus().registerObserver(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        // Resets the store that the detail pager also reads, before the activity goes away.
        MomentImageStore.getInstance().reset();
        super.onDestroy();
    }

    @Override
    public boolean getSupportedEventTypes(Object payload) {
        // Accepts only MomentPayload with code 11, 12 or 13; handleEvent casts without checking
        // and relies on this filter.
        return payload instanceof MomentPayload
                && (((MomentPayload)payload).code == 11L
                || ((MomentPayload)payload).code == 12L
                || ((MomentPayload)payload).code == 13L);
    }

    @Override
    public void handleEvent(Object payload) {
        MomentPayload momentPayload = (MomentPayload) payload;
        if(momentPayload.code == 11L
                || momentPayload.code == 12L) {
            // Both branches post to the UI thread because finish and toggleSelection touch views
            // and the adapter; runOnUiThread runs at once when already on that thread.
            runOnUiThread(()->{
                onCloseEvent();
            });
        } else if(momentPayload.code == 13L) {
            runOnUiThread(()->{
                onSelectionEvent(payload);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 carries a single image path back in EXTRA_IMAGE_PATH; a result other than
        // OK is ignored and the picker stays open.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                String path = data.getStringExtra("EXTRA_IMAGE_PATH");
                finishWithImage(path);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void finishWithImage(String path) {
        Intent intent = getIntent();

        int type = intent.getIntExtra("EXTRA_MAX_IMAGE_SIZE", 0);
        // -2 表示直接进入编辑页
        if(type == -2) {
            // Forwards the tag and category extras unchanged, with -1 when the caller gave none,
            // and sets the image type to 1; finish afterwards removes the picker from the back
            // stack.
            Intent editor = new Intent(this, ActivityMomentEditor.class);
            editor.putExtra("EXTRA_IMAGE_PATH", path);
            editor.putExtra("EXTRA_IMAGE_TYPE", 1);
            editor.putExtra("tag_name", intent.getStringExtra("tag_name"));
            editor.putExtra("category_id", intent.getLongExtra("category_id", -1));
            editor.putExtra("tag_id", intent.getLongExtra("tag_id", -1));
            startActivity(editor);
            finish();
        } else {
            // Any other mode returns the one path as a one-element EXTRA_IMAGE_PATHS list, put on
            // the launching intent itself, so the caller also gets its own extras back.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            intent.putExtra("EXTRA_IMAGE_PATHS", paths);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private void onCloseEvent() {
        finish();
    }

    private void onSelectionEvent(Object payload) {
        Image image = ((MomentPayload)payload).image;
        toggleSelection(image);
    }

    private void loadImages() {
        // Runs the media query on an I/O thread and delivers exactly one list on the main thread;
        // nothing is emitted if the subscription was disposed in the meantime.
        Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List> emitter) throws Exception {
                String[] projection = new String[] {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.ORIENTATION
                };
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Keeps only PNG and JPEG rows by ORing three MIME conditions; DATE_ADDED DESC
                // puts the newest image first.
                String filter = MediaStore.Images.Media.MIME_TYPE + "='image/png' OR "
                        + MediaStore.Images.Media.MIME_TYPE + "='image/jpeg' OR "
                        + MediaStore.Images.Media.MIME_TYPE + "='image/jpg'";

                Cursor cur = getContentResolver().query(contentUri, projection, filter, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                Log.i("MomentImagePicker", " query count=" + cur.getCount());

                List<Image> imagesList = new ArrayList<Image>();
                try {
                    // On an empty result moveToFirst returns false, so an empty gallery yields an
                    // empty list and no row is read.
                    if (cur.moveToFirst()) {
                        int idColumn = cur.getColumnIndex(MediaStore.Images.Media._ID);
                        int formatColumn = cur.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
                        int widthColumn = cur.getColumnIndex(MediaStore.Images.Media.WIDTH);
                        int heightColumn = cur.getColumnIndex(MediaStore.Images.Media.HEIGHT);
                        int orientationColumn = cur.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                        int pathColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);

                        do {
                            Image image = new Image();
                            image._id = cur.getLong(idColumn);
                            // The URI is the base content URI followed by / and the row id, and
                            // Glide later loads each thumbnail from it; path keeps the DATA
                            // column, which is what selection matching and the done button use.
                            image.uri = contentUri.toString() + "/" + image._id;
                            image.width = cur.getInt(widthColumn);
                            image.height = cur.getInt(heightColumn);
                            image.mime = cur.getString(formatColumn);
                            image.orientation = cur.getInt(orientationColumn);
                            image.path = cur.getString(pathColumn);
                            Log.d("MomentImagePicker", String.format("image width=%d height=%d mime=%s orientation=%d",
                                    image.width, image.height, image.mime, image.orientation));
                            imagesList.add(image);
                        } while (cur.moveToNext());
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a column throws.
                    cur.close();
                }

                if(!emitter.isDisposed()) {
                    emitter.onNext(imagesList);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List data) throws Exception {

                        // The query can finish after the user has left, so touching the store and
                        // adapter is skipped then.
                        if(isFinishing() || isDestroyed())
                            return;

                        // Rebuilds the store list from scratch on each load: the placeholder at
                        // index 0, then the query rows. Store index n is therefore grid position
                        // n; with 3 photos the list holds 4 entries and the first photo sits at 1.
                        MomentImageStore.getInstance().getAllImages().clear();
                        // 第一项为拍照入口占位
                        Image first = new Image();
                        first.path = "add";
                        MomentImageStore.getInstance().getAllImages().add(first);
                        MomentImageStore.getInstance().getAllImages().addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Failures are only logged, and the grid keeps whatever the store held
                        // before.
                        throwable.printStackTrace();
                        Log.e("MomentImagePicker", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Matches by path, not by identity. An image already in the selected list is removed; any
     * other image is appended after the limit check. A null image is ignored and nothing is
     * redrawn.
     */
    public void toggleSelection(Image image) {
        boolean remove = false;
        if(image != null) {
            for(Image i : MomentImageStore.getInstance().getSelectedImages()) {
                if(i.path.equals(image.path)) {
                    // The break right after remove ends the loop before the iterator is used
                    // again, which on standard Java lists would otherwise throw
                    // ConcurrentModificationException.
                    MomentImageStore.getInstance().getSelectedImages().remove(i);
                    remove = true;
                    break;
                }
            }
            // The limit comes from EXTRA_MAX_IMAGE_SIZE and defaults to 0; a value of 0 or below
            // is a mode, not a limit. Example: with 3 selected and a limit of 3, a new pick shows
            // the tip and nothing is added.
            if(!remove) {
                int max = getIntent().getIntExtra("EXTRA_MAX_IMAGE_SIZE", 0);
                if(max > 0 && MomentImageStore.getInstance().getSelectedImages().size() >= max) {
                    ToastUtils.showShortResId(this, R.string.HM_string_select_tips);
                    return;
                }
                MomentImageStore.getInstance().getSelectedImages().add(image);
            }
            // Redraws the whole grid because removing one selection changes the number shown on
            // every later selected tile.
            adapter.notifyDataSetChanged();
            updateDoneButton();
        }
    }

    private void updateDoneButton() {
        // Enabled only while at least one image is selected.
        doneButton.setEnabled(MomentImageStore.getInstance().getSelectedImages().size() > 0);
    }

    private void initView() {
        // The null check makes this setup run only once per instance.
        if(imageGrid == null) {
            imageGrid = (RecyclerView)findViewById(R.id.image_grid);
            imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new ImagePickerAdapter();
            imageGrid.setAdapter(adapter);

            doneButton = findViewById(R.id.done);
            updateDoneButton();
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops null entries, which keeps selected and paths index-aligned.
                    ArrayList<Image> selected = new ArrayList<>();
                    ArrayList<String> paths = new ArrayList<>();
                    for(Image i : MomentImageStore.getInstance().getSelectedImages()) {
                        if(i != null) {
                            selected.add(i);
                            paths.add(i.path);
                        }
                    }
                    // A missing draft directory is only logged here; the flow goes on regardless.
                    if(MomentImageStore.getInstance().getLastDraftDir() == null) {
                        Log.e("MomentImagePicker", "getLastDraftDir return null");
                    }
                    Intent intent = getIntent();
                    int type = intent.getIntExtra("EXTRA_MAX_IMAGE_SIZE", 0);
                    // In mode -2 only the first selected path reaches the editor; with nothing
                    // selected the button is disabled, so paths is normally non-empty here.
                    if(type == -2) {
                        Intent editor = new Intent(ActivityMomentImagePicker.this, ActivityMomentEditor.class);
                        if(paths.size() > 0) {
                            // 验证图片尺寸
                            try {
                                BitmapFactory.Options opt = new BitmapFactory.Options();
                                // inJustDecodeBounds reads only the image header and fills
                                // outWidth and outHeight without allocating pixels. A file that
                                // cannot be decoded leaves them at 0 or below, so the toast shows
                                // and the picker stays open.
                                opt.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(paths.get(0), opt);
                                if (opt.outWidth <= 0 || opt.outHeight <= 0) {
                                    ToastUtils.showShort(getApplicationContext(), getString(R.string.invalid_image_tip));
                                    return;
                                }
                            } catch (Exception e) {
                                // 忽略解码异常
                            }
                            editor.putExtra("EXTRA_IMAGE_PATH", paths.get(0));
                        }
                        editor.putExtra("tag_name", intent.getStringExtra("tag_name"));
                        editor.putExtra("category_id", intent.getLongExtra("category_id", -1l));
                        editor.putExtra("tag_id", intent.getLongExtra("tag_id", -1l));

                        startActivity(editor);
                        finish();
                    } else {
                        // This branch does not finish the activity; it closes only when a code 11
                        // or 12 event reaches handleEvent.
                        EventBus.getEventBus().sendEvent(MomentPayload.ofList(selected));
                    }
                }
            });

            // On Android 13 or above the picker closes at once with RESULT_CANCELED and never
            // queries the media store.
            if (AppEnvUtils.isAndroid13OrAbove()) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                // Request code 12 here must match the check in onRequestPermissionsResult.
                String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 12);
                } else {
                    loadImages();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            // An empty grantResults, as when the request is interrupted, counts as denial, and the
            // screen closes with RESULT_CANCELED.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public boolean asyncObserver() {
        // Returns false here; handleEvent still posts its work to the UI thread itself.
        return false;
    }

    @Override
    public void handleError(Throwable e) {}

    /**
     * A tap on the tile opens the full-screen pager at that position; a tap on the mask only sends
     * a selection event.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        View selectMask;
        TextView indexText;
        ImageView checkIcon;

        ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView)itemView.findViewById(R.id.image);
            selectMask = itemView.findViewById(R.id.select_mask);
            indexText = (TextView)itemView.findViewById(R.id.index);
            checkIcon = (ImageView)itemView.findViewById(R.id.checkbox_img);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // NO_POSITION appears while the item is being removed or rebound, and such
                    // taps are dropped.
                    if(pos == RecyclerView.NO_POSITION)
                        return;

                    // The adapter position equals the store index, because the placeholder takes
                    // index 0 in both; the limit defaults to 9 here. Example: tapping the first
                    // photo (position 1) opens the pager on store index 1.
                    ActivityMomentPickerDetailList.start(v.getContext(),
                            getIntent().getIntExtra("EXTRA_MAX_IMAGE_SIZE", 9),
                            pos);
                }
            });

            selectMask.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if(pos == RecyclerView.NO_POSITION)
                        return;
                    // The bounds check covers a store that was rebuilt smaller since this tile was
                    // bound.
                    if(pos < MomentImageStore.getInstance().getAllImages().size()) {
                        Image image = MomentImageStore.getInstance().getAllImages().get(pos);
                        EventBus.getEventBus().sendEvent(MomentPayload.ofImage(image));
                    }
                }
            });
        }
    }

    private class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCameraClick(v);
                }
            });
        }

        private static void onCameraClick(View v) {
        }
    }

    private class ImagePickerAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the camera tile (type 0) and every other position an image tile (type
            // 1), matching the placeholder at store index 0.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_picker_camera, parent, false);
                return new CameraViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_picker_image, parent, false);
                return new ImageViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Camera holders have nothing to bind.
            if(holder instanceof ImageViewHolder) {
                Image image = MomentImageStore.getInstance().getAllImages().get(position);
                if(image == null)
                    return;

                Glide.with(ActivityMomentImagePicker.this)
                        .load(Uri.parse(image.uri))
                        .centerCrop()
                        .into(((ImageViewHolder) holder).thumbnail);

                ((ImageViewHolder)holder).selectMask.setVisibility(View.VISIBLE);
                // selectIndex is the 1-based place of this image in the selected list, matched by
                // path, or -1 when it is not selected. Example: with selections [A, B], binding B
                // shows 2 and the checked icon, while an unselected tile shows empty text.
                int selectIndex = -1;
                for(int i = 0; i < MomentImageStore.getInstance().getSelectedImages().size(); i++) {
                    if(MomentImageStore.getInstance().getSelectedImages().get(i).path.equals(image.path)) {
                        selectIndex = i + 1;
                        break;
                    }
                }

                if(selectIndex > 0) {
                    ((ImageViewHolder) holder).indexText.setText("" + selectIndex);
                    ((ImageViewHolder) holder).checkIcon.setBackgroundResource(R.drawable.ic_picker_checked);
                } else {
                    ((ImageViewHolder) holder).indexText.setText("");
                    ((ImageViewHolder) holder).checkIcon.setBackgroundResource(R.drawable.ic_picker_unchecked);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder, so a gallery of 3 photos gives 4 items.
            return MomentImageStore.getInstance().getAllImages().size();
        }
    }
}
