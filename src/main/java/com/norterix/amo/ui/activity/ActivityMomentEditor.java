/*
 * Lets the user write text and attach images, with the grid and the picker capping the count at
 * nine, then posts them through ModuleItem_PostMoment. Images arrive from an intent extra at
 * creation, from event-bus events with codes 11 and 12, and from system picker results, which are
 * sent back out on the bus rather than added directly. The images list is shared by the grid
 * adapter, its view holders, the post button state and postMoment. Posting copies the list, reads
 * each image's size on an io thread, hands everything to operate_postMoment and shows a loading
 * dialog. The item-observer callbacks then hide the dialog, and on success broadcast code 7 and
 * finish.
 */
package com.norterix.amo.ui.activity;

import app.res.StringRes;
import app.moment.payload.MomentPayload;
import app.util.ToastUtils;
import app.util.StringUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.item.ModuleItem_PostMoment;
import com.norterix.amo.model.item.moment.Image;
import com.norterix.amo.model.item.moment.ObjectInfo;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.fragment.ImagePreviewDialogFragment;
import com.norterix.amo.ui.view.DialogHelper;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.base.model.IModuleItem;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.AppEnvUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Acts as an event-bus handler for image events and as the observer of postMomentItem, so both
 * kinds of callback land here.
 */
public class ActivityMomentEditor extends BaseActivity implements EventHandler, IModuleItem.ItemObserver {

    /**
     * Mirrors the editor text through afterTextChanged. onBackPressed reads it to decide whether
     * leaving needs a discard confirmation.
     */
    private String content;
    /**
     * Both ids fall back to -1 in onCreate when the starting intent lacks the extra.
     */
    private long categoryId;
    private long tagId;
    private String tagName;
    /**
     * The grid's data source. Positions in the adapter map directly to indexes here, so every
     * change is followed by notifyDataSetChanged.
     */
    private final List<Image> images = new ArrayList<>();

    private EditText contentEdit;
    private RecyclerView recyclerView;
    private View postButton;
    private TextView countText;
    private Dialog loadingDialog;
    private ImageGridAdapter imageAdapter;
    /**
     * Attached with this activity as observer in onCreate and detached in onDestroy. Its results
     * arrive through the onItem callbacks below.
     */
    private ModuleItem_PostMoment postMomentItem;

    /**
     * Returns false after opening the login screen with the caller's tag as "from". Callers must
     * stop on false.
     */
    private boolean checkLoggedIn(String from) {
        if (!UserManager.getInstance(getApplicationContext()).getIsLogin()) {
            Intent intent = new Intent(this, ActivityLogin.class);
            intent.putExtra("from", from);
            startActivity(intent);
            return false;
        }
        return true;
    }

    private void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Does nothing when the user is not logged in. Otherwise the post runs on a background thread,
     * and the loading dialog is shown on the UI thread.
     */
    private void postMoment() {
        if (!checkLoggedIn("moment_post_btn_click")) {
            return;
        }
        // Copies the list before leaving the UI thread, so later additions or removals in the grid
        // do not change what this post iterates.
        final List<Image> imagesSnapshot = new ArrayList<>(images);
        // Reading image headers touches files and content providers, so the work is kept off the
        // main thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                List<ObjectInfo> sourcePaths = new ArrayList<>();
                // Gets one "jpg" entry per image, whatever the file's actual format.
                List<String> postions = new ArrayList<>();
                // Stays an empty string when there are no images. With two readable images it
                // becomes "jpg,jpg".
                String postTypes = "";
                if (!imagesSnapshot.isEmpty()) {
                    for (Image image : imagesSnapshot) {
                        ObjectInfo sourcePath = new ObjectInfo();
                        sourcePath.source = image.source;

                        // only the bounds are decoded to read the image size
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;

                        // Picker images carry only a uri and are opened through the content
                        // resolver. An IOException is only logged, which leaves the size at zero,
                        // so the check below stops the post.
                        if (StringUtils.isEmpty(image.path)) {
                            Uri u = Uri.parse(image.uri);
                            try (InputStream in = getContentResolver().openInputStream(u)) {
                                BitmapFactory.decodeStream(in, null, options);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            BitmapFactory.decodeFile(image.path, options);
                        }

                        // The chained assignments store the size in the ObjectInfo and keep a
                        // local copy for the check.
                        int imageWidth = (sourcePath.width = options.outWidth);
                        int imageHeight = (sourcePath.height = options.outHeight);
                        if ((imageWidth <= 0) || (imageHeight <= 0)) {
                            // image could not be decoded
                            ToastUtils.showShort(getApplicationContext(), getString(R.string.j1));
                            // Stops the post at the first image whose size cannot be read, so
                            // nothing is posted with incomplete sourcePaths or postions.
                            return;
                        }
                        postions.add("jpg");
                        sourcePaths.add(sourcePath);
                    }
                    postTypes = StringUtils.join(postions, ",");
                }
                // A second copy of the snapshot is what operate_postMoment receives.
                List<Image> imagesCopy = new ArrayList<>();
                imagesCopy.addAll(imagesSnapshot);
                // A fresh random UUID is generated on every call, so each tap of the post button
                // sends a new id.
                postMomentItem.operate_postMoment(imagesCopy, UUID.randomUUID().toString(), postTypes,
                        sourcePaths, tagName, categoryId, tagId, contentEdit.getText().toString(), null, "1");
                // Posting through the view moves dialog creation back onto the main thread from
                // the io thread.
                contentEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(getResources().getString(StringRes.s4), false);
                            }
                        }
                );
            }
        });
    }

    /**
     * Returns one uri per ClipData item, in the order the picker listed them.
     */
    private ArrayList getUrisFromClip(ClipData clipData) {
        ArrayList uris = new ArrayList();
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            uris.add(item.getUri());
        }
        return uris;
    }

    /**
     * Request code 12 comes from onAddClick. If permission is denied, the grant array is empty, or
     * any other code arrives, the activity finishes with RESULT_CANCELED.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            cancelAndFinish();
        }
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    /**
     * Only MomentPayload events with codes 11 or 12 pass, so handleEvent can cast without checking
     * the type.
     */
    @Override
    public boolean getSupportedEventTypes(Object event) {
        if(event instanceof MomentPayload) {
            MomentPayload e = (MomentPayload)event;
            // 11: a single image was added, 12: a list of images was picked
            return (e.code == 11) || (e.code == 12);
        }
        return false;
    }

    /**
     * Both branches move the work onto the UI thread with runOnUiThread, because it mutates images
     * and notifies the adapter.
     */
    @Override
    public void handleEvent(Object arg) {
        if(((MomentPayload)arg).code == 11) {
            runOnUiThread(() -> addImageFromEvent(arg));
        }
        else if(((MomentPayload)arg).code == 12) {
            runOnUiThread(() -> onImagesPickedEvent(arg));
        }
    }

    @Override
    public void handleError(Throwable t) {

    }

    /**
     * Tells the picker how many slots remain. For example, with 3 images already attached it
     * passes 6.
     */
    private void openImagePicker() {
        Intent intent = new Intent(this, ActivityMomentImagePicker.class);
        intent.putExtra("EXTRA_MAX_IMAGE_SIZE", 9 - images.size());
        startActivity(intent);
    }

    /**
     * The payload's text is used as the file path and its kind as the source type.
     */
    private void addImageFromEvent(Object arg) {
        MomentPayload payload = (MomentPayload)arg;
        addImage(payload.text, payload.kind);
    }

    /**
     * Ignores null or empty lists. Adding stops once nine images are held, so with 7 already
     * present and 4 picked, only the first 2 are added. Each accepted image has its source set to
     * 1.
     */
    private void onImagesPickedEvent(Object arg) {
        MomentPayload payload = (MomentPayload)arg;
        List<Image> imagesPicked = payload.list;
        if (imagesPicked == null || imagesPicked.isEmpty()) {
            return;
        }
        for (Image image :imagesPicked) {
            if (images.size() >= 9) {
                break;
            }
            image.source = 1;
            images.add(image);
        }
        imageAdapter.notifyDataSetChanged();
        updatePostButtonState();
    }

    /**
     * Positions 0 to size-1 show images, and one trailing add cell appears while fewer than nine
     * are held.
     */
    private class ImageGridAdapter extends RecyclerView.Adapter {
        // view type 0 is the add button, 1 is an image
        @Override
        public int getItemViewType(int position) {
            // With 4 images, position 4 is the add cell. With 9 images, no position reaches type
            // 0.
            if (position >= images.size() && images.size() < 9) {
                return 0;
            }
            return 1;
        }

        public int getItemCount() {
            // 4 images give 5 cells, including the add cell. 9 images give exactly 9.
            return images.size() >= 9 ? images.size() : images.size() + 1;
        }

        /**
         * Loads the uri when present and falls back to the path. Skipping the memory cache means
         * rebinding reloads from the disk cache or the source. Load errors are only logged, which
         * leaves that cell's image unbound.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                try {
                    RequestBuilder builder = Glide.with(ActivityMomentEditor.this)
                            .load(images.get(position).uri != null ? images.get(position).uri : images.get(position).path)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .skipMemoryCache(true)
                            .centerCrop();
                    builder.into(((ImageViewHolder) holder).image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new AddImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.k1, parent, false));
            }
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.j1, parent, false));
        }
    }

    /**
     * Holds one image cell. A tap opens a preview, and the remove button deletes that image from
     * the list.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View removeButton;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.I4);
            this.removeButton = itemView.findViewById(R.id.S0);
            this.removeButton.setOnClickListener(this::onRemoveClick);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned while the adapter is mid-update. The preview prefers
                    // the uri over the path and opens nothing if both are null.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (images.get(position).uri != null) {
                            showImagePreview(images.get(position).uri);
                        } else if (images.get(position).path != null) {
                            showImagePreview(images.get(position).path);
                        }
                    }
                }
            });
        }

        /**
         * The bounds check also rejects the trailing add-cell position. The full refresh lets the
         * add cell reappear once the count drops below nine.
         */
        private void onRemoveClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position >= images.size()) {
                return;
            }
            images.remove(position);
            imageAdapter.notifyDataSetChanged();
            updatePostButtonState();
        }
    }

    /**
     * Uris and file paths are passed under the same extra key, so the preview fragment receives
     * whichever the image has.
     */
    private void showImagePreview(String uri) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_IMAGE_PATH", uri);
        ImagePreviewDialogFragment imagePreviewDialogFragment = new ImagePreviewDialogFragment();
        imagePreviewDialogFragment.setArguments(bundle);
        imagePreviewDialogFragment.show(getSupportFragmentManager(), "FragmentMomentImagePreview");
    }

    private class AddImageViewHolder extends RecyclerView.ViewHolder {

        AddImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onAddClick);
        }

        /**
         * On Android 13 and above, the system photo picker is launched without asking for storage
         * permission. Older versions request READ_EXTERNAL_STORAGE with code 12 first, continuing
         * in onRequestPermissionsResult, or open the picker at once if it is already granted.
         */
        private void onAddClick(View view) {
            if (AppEnvUtils.isAndroid13OrAbove()) {
                launchPhotoPicker();
            } else {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityMomentEditor.this, permissions, 12);
                } else {
                    openImagePicker();
                }
            }
        }
    }

    /**
     * Dismisses any dialog still showing before creating the new one, so repeated calls do not
     * stack dialogs.
     */
    private void showLoading(String text, boolean canCancel) {
        hideLoading();
        loadingDialog = com.prilelor.elrorio.ui.base.view.DialogHelper.createMessageDialog(this, text, canCancel);
    }

    /**
     * Safe to call when no dialog exists or it is already closed, which the observer callbacks
     * rely on.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks for up to nine images, whatever is already attached. If ACTION_PICK_IMAGES has no
     * handler, it falls back to ACTION_PICK with multiple selection. Both routes use request code
     * 3.
     */
    private void launchPhotoPicker() {
        try {
            final Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 9);
            intent.setType("image/*");
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * The result code is not examined. Any request-3 result that carries data becomes a list of
     * uri-only Image objects.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isSelectedImage = data != null &&
                requestCode == 3;
        // Only results carrying ClipData or a single data uri, under request code 3, are turned
        // into images.
        if (isSelectedImage&& (data.getClipData() != null || data.getData() != null)) {
            ArrayList<Uri> uris;
            // Multi-selection results arrive as ClipData. A single pick may come back only as the
            // data uri.
            if (data.getClipData() != null) {
                uris = getUrisFromClip(data.getClipData());
            } else {
                uris = new ArrayList<>();
                uris.add(data.getData());
            }
            List<Image> list = new ArrayList<>();
            Image imagePicked = null;
            for (Uri uri : uris) {
                imagePicked = new Image();
                imagePicked.uri = uri.toString();
                list.add(imagePicked);
            }
            // The images are broadcast on the event bus instead of being added here. This activity
            // adds them only if the event passes getSupportedEventTypes.
            EventBus.getEventBus().sendEvent(MomentPayload.ofList(list));
        }
    }

    /**
     * Must run before addImageFromIntent, which needs imageAdapter and postButton to exist.
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.G4);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageGridAdapter();
        recyclerView.setAdapter(imageAdapter);
        postButton = findViewById(R.id.r0);
        contentEdit = (EditText) findViewById(R.id.m2);
        // Keeps content, the counter and the post button in step with every edit.
        contentEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                content = s.toString();
                updateCountText();
                updatePostButtonState();
            }
        });
        // countText must be found before the setText call below, because setText fires the
        // watcher, which calls updateCountText.
        countText = (TextView) findViewById(R.id.lb);
        // Routes the on-screen back control through onBackPressed, so the discard confirmation
        // applies to it as well.
        findViewById(R.id.G).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityMomentEditor.this.onBackPressed();
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A failure to report usage is caught and logged so posting still proceeds.
                try {
                    UsageApiImplFun.get().report(v.getContext(), "event_start_upload_image", "");
                }catch (Exception E){
                    E.printStackTrace();
                }
                ActivityMomentEditor.this.postMoment();
            }
        });
        // content is null on first entry. The watcher then fires and sets content to the editor
        // text.
        contentEdit.setText(this.content);
        updatePostButtonState();
        updateCountText();
    }

    private void updateCountText() {
        // Shows the characters remaining out of 500. For example, 20 typed characters display as
        // "480/500".
        this.countText.setText(String.format(Locale.ENGLISH, "%d/%d", new Object[]{Integer.valueOf(500 - this.contentEdit.getText().toString().length()), Integer.valueOf(500)}));
    }

    private void updatePostButtonState() {
        // Text is trimmed, so whitespace alone with no images leaves the button disabled.
        if (this.contentEdit.getText().toString().trim().length() > 0 || this.images.size() > 0) {
            this.postButton.setEnabled(true);
        } else {
            this.postButton.setEnabled(false);
        }
    }

    /**
     * Adds the image given by the intent extras, if there is one.
     */
    public void addImageFromIntent(Intent intent) {
        String imagePath = intent.getStringExtra("EXTRA_IMAGE_PATH");
        if (!TextUtils.isEmpty(imagePath)) {
            // Source type defaults to 2 when the extra is absent. An empty or missing path adds
            // nothing.
            int sourceType = intent.getIntExtra("EXTRA_IMAGE_TYPE", 2);
            Image image = new Image();
            image.path = imagePath;
            image.source = sourceType;
            images.add(image);
            imageAdapter.notifyDataSetChanged();
            updatePostButtonState();
        }
    }

    /**
     * Ignores empty paths. addImageFromEvent calls this with the payload's fields.
     */
    public void addImage(String imagePath, int sourceType) {
        if (!TextUtils.isEmpty(imagePath)) {
            Image image = new Image();
            image.path = imagePath;
            image.source = sourceType;
            images.add(image);
            imageAdapter.notifyDataSetChanged();
            updatePostButtonState();
        }
    }

    /**
     * Closes at once only when there is no text and no image. Because content is untrimmed,
     * whitespace-only text still triggers the confirmation. The positive button finishes without
     * setting a result, and the other button only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(this.content) && this.images.isEmpty()) {
            super.onBackPressed();
        } else {
            DialogHelper.showTwoButtonDialog(this, getString(R.string.l1), getString(R.string.n0), getString(StringRes.I), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                        ActivityMomentEditor.this.finish();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Reads the tag and category extras, wires postMomentItem to this activity, builds the views,
     * then adds any image passed in the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z);

        Intent intent = getIntent();
        // Registered here and unregistered in onDestroy, so image events reach the activity only
        // during that span.
        EventBus.getEventBus().registerObserver(this);

        this.tagName = intent.getStringExtra("tag_name");
        this.categoryId = intent.getLongExtra("category_id", -1);
        this.tagId = intent.getLongExtra("tag_id", -1);
        this.postMomentItem = new ModuleItem_PostMoment(this);
        this.postMomentItem.attach(this);

        initView();
        addImageFromIntent(getIntent());
    }

    /**
     * Unregistering and detaching here stops bus events and post results from reaching a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        ModuleItemBase moduleItemBase = this.postMomentItem;
        if (moduleItemBase != null) {
            moduleItemBase.detach( this);
        }
        super.onDestroy();
    }

    /**
     * On failure, only the dialog is hidden. Text and images stay, so the user can tap post again.
     */
    @Override
    public void onItemError(IModuleItem item, IModuleItem.IWhichOperate operate, int errCode, String errMsg) {
        hideLoading();
    }

    /**
     * On success, the dialog is hidden, an event with code 7 is broadcast on the bus, and the
     * editor closes.
     */
    @Override
    public void onItemOperated(IModuleItem item, IModuleItem.IWhichOperate operate) {
        hideLoading();
        EventBus.getEventBus().sendEvent(MomentPayload.ofCode(7L));
        finish();
    }

    @Override
    public void onItemProgress(IModuleItem item, IModuleItem.IWhichOperate operate, float percent) {

    }

    @Override
    public void onItemStarted(IModuleItem item, IModuleItem.IWhichOperate operate) {

    }
}
