/*
 * Runs the one-to-one chat screen: onCreate fixes the peer in ChatUtils and in the funId and uid
 * fields that every send uses. Text goes straight to ChatUtils.sendMessage. A picture or voice
 * note takes three steps: upload the local file (upload), ask the server for that upload id's URL
 * (sendMedia), then build, send and list the IM message (sendServed). The package-level static
 * methods give other classes access to private state such as the follow state, the recording view
 * and the voice timer. The voice timer is one main-thread Handler plus a self-posting Runnable,
 * cancelled in onDestroy.
 */
package com.norterix.amo.ui.activity;

import app.util.PrefsHelper;
import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.ui.adatper.ChatCardAdapter;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.norterix.amo.util.IMLoginHelper;
import com.prilelor.apisdk.upload.UploadManager;
import com.prilelor.elrorio.model.voicerecord.UploadOSSApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.HttpEventListener;
import com.prilelor.elrorio.utils.retrofit.RequestParamsInterceptor;
import com.prilelor.im.base.EngineIM;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.CustomIMBuilder;
import com.prilelor.im.model.base.CustomImage;
import com.prilelor.im.model.base.CustomSound;
import com.prilelor.im.model.base.ItemImage;
import com.prilelor.im.model.customElem.CustomIMData;
import com.prilelor.im.module.IMManager;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The private chat with one user: history and live messages (ChatCardAdapter), text, pictures
 * and voice notes (uploaded first, then sent as IM messages carrying the file key), and the
 * follow button. The other party comes from the intent ("funId", "uid", "icon", "name") or, when
 * ChatUtils.startTalkActivity opened it, from the target ChatUtils holds.
 */
public class ActivityChat extends BaseActivity implements View.OnClickListener, ChatCardAdapter.ChatListener {
    /**
     * Request code that lets onActivityResult recognise the image picker's answer.
     */
    private static final int REQUEST_PICK_IMAGE = 7101;
    /** Upload business types of chat media on the fun host. */
    private static final String BIZ_CHAT_IMAGE = "3";
    /**
     * sendMedia picks between these two by whether a sound is set, so a file's upload and its URL
     * lookup use the same type.
     */
    private static final String BIZ_CHAT_VOICE = "4";

    /**
     * Chat id the IM messages go to; uid below is the peer's user id, used for the follow calls
     * and in the message payload.
     */
    private String funId;
    private String uid;
    private ChatCardAdapter adapter;
    private RecyclerView chatList;
    private EditText input;
    private TextView followButton;
    private View recordingView;
    private TextView voiceTimer;
    /**
     * Mirrors the button text; onClick reads it to choose between follow and unfollow.
     */
    private boolean following;
    /**
     * Seconds shown on the recording timer, counted up by voiceTick.
     */
    private int voiceSeconds;
    /**
     * Bound to the main looper, so voiceTick runs on the UI thread and may update voiceTimer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Adds one second on each run and posts itself again a second later, so it keeps ticking until
     * removeCallbacks stops it; three runs show 3".
     */
    private final Runnable voiceTick = new Runnable() {
        @Override
        public void run() {
            voiceSeconds++;
            voiceTimer.setText(String.valueOf(voiceSeconds) + "\"");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ChatUtils chat = ChatUtils.getInstance();
        // Only an intent with "uid" replaces the target; otherwise the target ChatUtils already
        // holds is used, as when startTalkActivity opened the screen.
        if (intent.hasExtra("uid")) {
            chat.setTarget(intent.getStringExtra("funId"), intent.getStringExtra("uid"),
                    intent.getStringExtra("icon"), intent.getStringExtra("name"));
        }
        funId = chat.getFunId();
        uid = chat.getTargetUid();
        setContentView(R.layout.activity_chat);
        ((TextView) findViewById(R.id.chat_title)).setText(chat.getTargetNickName());
        findViewById(R.id.chat_back).setOnClickListener(this);
        followButton = (TextView) findViewById(R.id.chat_follow);
        followButton.setOnClickListener(this);
        input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this);
        findViewById(R.id.chat_image).setOnClickListener(this);
        recordingView = findViewById(R.id.chat_recording);
        voiceTimer = (TextView) findViewById(R.id.chat_voice_timer);
        findViewById(R.id.chat_voice).setOnTouchListener(new VoiceRecordTouchListener(this, new int[2]));
        chatList = (RecyclerView) findViewById(R.id.chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to funId here; the target's name and icon are passed just after.
        adapter = new ChatCardAdapter(funId, this);
        adapter.setTarget(chat.getTargetNickName(), chat.getTargetIcon());
        chatList.setAdapter(adapter);
        // The button shows "follow" until the server answers; Boolean.TRUE.equals counts null data
        // as not following, and a failed reply keeps the default.
        setFollowState(false);
        UserApi.getHasFollow(uid).subscribe(result -> {
            if (result.isOk()) setFollowState(Boolean.TRUE.equals(result.data));
        }, Throwable::printStackTrace);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_back) {
            finish();
        } else if (id == R.id.chat_send) {
            // Trimmed, so input of only spaces sends nothing; the box is cleared only after a
            // send.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            ChatUtils.sendMessage(this, adapter, text, funId);
            input.setText("");
        } else if (id == R.id.chat_image) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        } else if (id == R.id.chat_follow) {
            // The current flag picks the request: unfollow when followed, follow otherwise.
            if (following) {
                FollowFragment.requestDisFollow(this, uid, new ToggleOffCallback(this));
            } else {
                FollowFragment.requestFollow(this, uid, new ToggleOnCallback(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and answers without a Uri are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The content Uri is copied to a file of its own because the upload takes file paths;
            // a null path, meaning the copy failed, aborts the send.
            String path = copyToCache(data.getData());
            if (path != null) {
                CustomImage image = new CustomImage();
                image.setLocalUrl(path);
                // Pictures always upload with extension jpg and biz type 3; the path and image are
                // passed along with the listener for the later send.
                upload(path, "jpg", BIZ_CHAT_IMAGE, new ImageUploadStartListener(this, path, image));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick so none runs after the activity is destroyed.
        handler.removeCallbacks(voiceTick);
        super.onDestroy();
    }

    /**
     * Math.max keeps the target at position 0 when the list is empty instead of -1.
     */
    @Override
    public void onUnreadChanged(int unreadAdded) {
        // The first page can come back while the adapter is still being made: scroll once it is set.
        chatList.post(() -> chatList.scrollToPosition(Math.max(adapter.getItemCount() - 1, 0)));
    }

    @Override
    public void onReceiveStateChanged(Boolean isDisabled) {
        // Null counts as not disabled, so input stays enabled unless the flag is exactly true.
        input.setEnabled(isDisabled == null || !isDisabled);
    }

    private void setFollowState(boolean state) {
        following = state;
        // The label names the action the next click takes: unfollow while following.
        followButton.setText(state ? R.string.chat_unfollow : R.string.chat_follow);
    }

    /**
     * Wraps the single path in a list for UploadManager, which uploads it to the fun host; ext and
     * bizType tell the server the file kind.
     */
    private void upload(String path, String ext, String bizType, UploadManager.OnUploadStartListener listener) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        UploadManager.Companion.getInstance().uploadFile(this, paths, AppConfig.getFunHost(), ext, bizType,
                "bizParams", new FunHostInterceptor(), listener, new RequestParamsInterceptor(),
                HttpEventListener.FACTORY, false);
    }

    /** The picked picture as a file of its own, or null (with a toast) when it cannot be read. */
    private String copyToCache(Uri uri) {
        // A timestamped name in the cache dir gives each pick its own file.
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            ToastUtils.showShort(getApplicationContext(), e.getMessage());
            return null;
        }
    }

    /**
     * Sends a media message once its file is uploaded under fileKey (the upload id); sound or image
     * is set. The message carries the file's URL, which the server gives for the upload id, since
     * the other user's chat plays the sound's url and shows the image's imageInfoArray.
     */
    private void sendMedia(String fileKey, String path, CustomSound sound, CustomImage image) {
        // The lookup's biz type follows the media kind: a voice note uses "4", a picture "3".
        Observable<BasicResponse<String>> url = UploadOSSApiImpl.Companion.get()
                .getUrlByUploadId(fileKey, sound != null ? BIZ_CHAT_VOICE : BIZ_CHAT_IMAGE);
        url.subscribe(response -> {
            // A failed or empty answer stops here with the server's message and nothing is sent.
            if (!response.isOk() || TextUtils.isEmpty(response.data)) {
                ToastUtils.showShort(getApplicationContext(), response.message);
            } else if (sound != null) {
                sound.setUrl(response.data);
                sendServed(fileKey, path, sound, null);
            } else {
                // The served URL goes in as one ItemImage appended to the image's imageInfoArray.
                ItemImage item = new ItemImage();
                item.setUrl(response.data);
                image.getImageInfoArray().add(item);
                sendServed(fileKey, path, null, image);
            }
        }, error -> ToastUtils.showShort(getApplicationContext(), error.getMessage()));
    }

    private void sendServed(String fileKey, String path, CustomSound sound, CustomImage image) {
        // The sender's nickname, id, language ("en" when none is chosen) and country come from
        // local preferences and go into the payload.
        Context context = getApplicationContext();
        String nickname = GeneralPreference.getNickname(context);
        String userId = GeneralPreference.getUserId(context);
        String language = PrefsHelper.getSelectAppLanguage(context, "en");
        String country = GeneralPreference.getCountryCode(context);
        final CustomIMData message;
        if (sound != null) {
            // The upload id becomes the media's uuid, for sound and image alike.
            sound.setUuid(fileKey);
            message = CustomIMBuilder.Companion.buildSoundMessageFun("im-4fun", nickname, funId, userId,
                    uid, false, language, country, 0, sound);
        } else {
            image.setUuid(fileKey);
            // The image message carries the local path next to the served URL.
            image.setLocalUrl(path);
            message = CustomIMBuilder.Companion.buildImageMessageFun("im-4fun", nickname, funId, userId,
                    uid, false, language, country, 0, image);
        }
        // The message goes over IM as the UTF bytes of its Gson JSON.
        String json = new Gson().toJson(message, CustomIMData.class);
        String messageId = IMManager.Companion.get().sendMessage(json.getBytes(), funId, new EngineIM.SendMessageListener() {
            @Override
            public void onSuccess(ChatInfo info) {
                // The message the IM confirms is added to the adapter with false.
                adapter.addMessage(info, false);
            }

            @Override
            public void onFailed(ChatInfo chatInfo, int code, String desc) {
                // A failed send is only reported through IMLoginHelper; this listener does not
                // touch the adapter.
                IMLoginHelper.reportImError("Chat_sendMedia", code, desc);
            }
        });
        // When sendMessage returns an id, the message is added at once, built locally under that
        // id and flagged true; a null id adds nothing here.
        if (messageId != null) {
            adapter.addMessage(ChatUtils.buildChatInfo(messageId, message, ""), true);
        }
    }

    /**
     * The package-level static helpers from here on let other classes in this package reach this
     * activity's private members.
     */
    static void setFollowStateFor(ActivityChat activity, boolean state) {
        activity.setFollowState(state);
    }

    static void uploadMedia(ActivityChat activity, String fileKey, String path, CustomSound sound, CustomImage image) {
        activity.sendMedia(fileKey, path, sound, image);
    }

    static View getRecordingView(ActivityChat activity) {
        return activity.recordingView;
    }

    /**
     * Jumps the view to fromScale, then animates both axes to toScale over 150 ms.
     */
    static void animateScaleFor(ActivityChat activity, View view, float fromScale, float toScale) {
        view.setScaleX(fromScale);
        view.setScaleY(fromScale);
        view.animate().scaleX(toScale).scaleY(toScale).setDuration(150).start();
    }

    /**
     * Resets the count and schedules the first tick a second later, so the label reads 0" and then
     * 1".
     */
    static void startVoiceTimerFor(ActivityChat activity) {
        activity.voiceSeconds = 0;
        activity.voiceTimer.setText("0\"");
        activity.handler.postDelayed(activity.voiceTick, 1000);
    }

    /**
     * Cancels pending ticks and clears the label to empty text, not 0".
     */
    static void resetVoiceTimerFor(ActivityChat activity) {
        activity.handler.removeCallbacks(activity.voiceTick);
        activity.voiceSeconds = 0;
        activity.voiceTimer.setText("");
    }

    /** Uploads the recorded note; the message goes out when the upload is done. */
    static void sendVoiceFor(ActivityChat activity, String path, long seconds) {
        // An empty path or a missing recording is dropped silently.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        CustomSound sound = new CustomSound();
        sound.setSecond(seconds);
        // The size is the recorded file's length in bytes when the note is sent.
        sound.setSize(new File(path).length());
        // Voice notes upload with extension aac and biz type 4.
        activity.upload(path, "aac", BIZ_CHAT_VOICE, new AudioUploadStartListener(activity, path, sound));
    }
}
