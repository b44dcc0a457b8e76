package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.chat.ChatUtils;
import com.prilelor.elrorio.ui.activity.ActivitySendImgPreview;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.im.module.IMManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import media.SoundPlayer;
import voice.VoiceRecorder;

/**
 * Two new users, Asha M (91-5553320, no picture chosen) and Vikram S (91-5553321): Vikram
 * opens her page and writes to her from its message button; when Asha logs in, her messages tab
 * shows the conversation with one unread message, and it opens the chat with his text. Each chat
 * here opens that way, from the other user's page. Mira (91-5553310) sends Kabir (91-5553311) a
 * picture and Sana (91-5553312) sends Ravi (91-5553313) a voice note: both are uploaded, and the
 * other user's chat loads the picture and plays the note from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityChatTest {
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Logs the phone's user in and opens the home page's messages tab: its list. */
    static RecyclerView messages(String phone) throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone(phone);
        home.findViewById(R.id.main_page_tab_message).performClick();
        AppFlow.idle();
        return home.findViewById(R.id.W5);
    }

    /** The list's row that shows the text, once it shows. */
    static View rowWith(RecyclerView list, String text) throws Exception {
        View[] row = new View[1];
        AppFlow.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Logs the phone's user in from the launcher (a new one fills the profile guide with the name)
     * and opens the chat with the user of uid, named other, from that user's page and its message button.
     */
    static ActivityChat chatWith(String phone, String name, String uid, String other) throws Exception {
        ActivityUserPage page = SocialGraphTest.userPage(SocialGraphTest.home(phone, name), uid, other);
        page.findViewById(R.id.H0).performClick();
        return (ActivityChat) AppFlow.next();
    }

    @Test
    public void aTextWrittenFromANewUsersPageReachesTheirListAndChat() throws Exception {
        String asha = UserManager.getInstance(SocialGraphTest.home("5553320", "Asha M")).getUserId();

        ActivityChat chat = chatWith("5553321", "Vikram S", asha, "Asha M");
        AppFlow.type(chat, R.id.chat_input, "Are you coming tonight?");
        chat.findViewById(R.id.chat_send).performClick();
        RecyclerView sent = chat.findViewById(R.id.chat_list);
        AppFlow.waitFor(() -> texts(sent).contains("Are you coming tonight?"));
        assertEquals("", ((TextView) chat.findViewById(R.id.chat_input)).getText().toString());
        String vikramFunId = GeneralPreference.getFunId(chat);
        UserManager.getInstance(chat).logout();

        View row = rowWith(messages("5553320"), "Are you coming tonight?");
        // The message list screen, over the same adapter, still shows it once it takes the unread card off.
        rowWith(Robolectric.buildActivity(ActivityMessageList.class).setup().get().findViewById(R.id.W5), "Are you coming tonight?");
        List<String> shown = texts(row);
        assertTrue(shown.toString(), shown.contains(vikramFunId) && shown.contains("1")); // the IM service names the sender by id
        row.performClick();
        ActivityChat received = (ActivityChat) AppFlow.next();
        RecyclerView list = received.findViewById(R.id.chat_list);
        AppFlow.waitFor(() -> texts(list).contains("Are you coming tonight?"));
    }

    /** The first view with the id under the list's rows that shows, once one shows. */
    static View shown(RecyclerView list, int id) throws Exception {
        View[] found = new View[1];
        AppFlow.waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                View v = list.getChildAt(i).findViewById(id);
                if (v != null && v.getVisibility() == View.VISIBLE && v.getParent() != null) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs the user of the phone in and out: his uid. */
    static String uid(String phone) throws Exception {
        Activity home = AppFlow.loginByPhone(phone);
        String uid = UserManager.getInstance(home).getUserId();
        UserManager.getInstance(home).logout();
        return uid;
    }

    @Test
    public void aSentPictureIsUploadedAndShownInTheOtherUsersChat() throws Exception {
        ActivityChat chat = chatWith("5553310", "Mira", uid("5553311"), "Kabir");
        byte[] png = ActivityMomentEditorTest.png(40, 30, 0xff2e8b57);
        Uri photo = Uri.parse("content://media/external/images/media/55310");
        shadowOf(chat.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        chat.findViewById(R.id.chat_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shown(chat.findViewById(R.id.chat_list), R.id.self_image);
        String miraFunId = GeneralPreference.getFunId(chat);
        UserManager.getInstance(chat).logout();

        rowWith(messages("5553311"), miraFunId).performClick();
        ActivityChat received = (ActivityChat) AppFlow.next();
        View picture = shown(received.findViewById(R.id.chat_list), R.id.other_image);
        View row = (View) picture.getParent();
        assertEquals(View.GONE, row.findViewById(R.id.empty_image_view).getVisibility()); // the message names the picture's URL
        // loaded: the placeholder and the failure picture are colours
        AppFlow.waitFor(() -> ((ImageView) picture).getDrawable() instanceof BitmapDrawable);
        picture.performClick();
        Intent preview = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ActivitySendImgPreview.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("IMAGES");
        assertTrue(url, url.startsWith(AppFlow.SERVER + "upload/"));
        assertArrayEquals(png, new URL(url).openStream().readAllBytes()); // the picked picture, as the server keeps it
    }

    /** The chat has no bubble pictures: a sent text shows in the default bubble, not one loaded from the target's name. */
    @Test
    public void aSentTextShowsInTheDefaultBubble() throws Exception {
        ActivityChat chat = chatWith("5553322", "Nila", uid("5553302"), "Arun");
        AppFlow.type(chat, R.id.chat_input, "Hello Arun");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("normalTag", shown(chat.findViewById(R.id.chat_list), R.id.self_bubble).getTag());
    }

    /** A chat with a user already followed shows the follow button as following. */
    @Test
    public void aChatWithAFollowedUserShowsFollowing() throws Exception {
        String arun = uid("5553302");
        ActivityUserPage page = SocialGraphTest.userPage(SocialGraphTest.home("5553934", "Lila"), arun, "Arun");
        TextView follow = page.findViewById(R.id.i3);
        AppFlow.waitFor(() -> follow.getCompoundDrawablesRelative()[1] != null); // the page's own hasFollow answer first
        follow.performClick();
        AppFlow.waitFor(() -> page.getString(R.string.followingText).contentEquals(follow.getText()));
        page.findViewById(R.id.H0).performClick();
        ActivityChat chat = (ActivityChat) AppFlow.next();
        TextView button = chat.findViewById(R.id.chat_follow);
        AppFlow.waitFor(() -> chat.getString(R.string.chat_unfollow).contentEquals(button.getText()));
    }

    /** Touches the view at (x, y) with the action, as a finger does. */
    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        AppFlow.idle();
    }

    @Test
    public void aRecordedVoiceNoteReachesTheOtherUsersChatWithItsLength() throws Exception {
        ActivityChat chat = chatWith("5553312", "Sana", uid("5553313"), "Ravi");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        byte[] note = {(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80, 0x02, 0x1f, (byte) 0xfc, 1, 2, 3};
        recordNote(chat, 3200, note, 500, 1500);
        TextView mine = (TextView) shown(chat.findViewById(R.id.chat_list), R.id.V9);
        assertEquals("3", mine.getText().toString());
        String sanaFunId = GeneralPreference.getFunId(chat);
        UserManager.getInstance(chat).logout();

        rowWith(messages("5553313"), sanaFunId).performClick();
        ActivityChat received = (ActivityChat) AppFlow.next();
        TextView length = (TextView) shown(received.findViewById(R.id.chat_list), R.id.l8);
        assertEquals("3", length.getText().toString());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the device plays any note
        ((View) length.getParent()).findViewById(R.id.d8).performClick();
        String url = SoundPlayer.instance.getPlayer().getUrl();
        assertTrue(url, url.startsWith(AppFlow.SERVER + "upload/"));
        assertArrayEquals(note, new URL(url).openStream().readAllBytes());
    }

    /** Records a note of the milliseconds (the recorder's file written as the device would) and lets go at (x, y). */
    static void recordNote(ActivityChat chat, long millis, byte[] note, float x, float y) throws Exception {
        View voice = chat.findViewById(R.id.chat_voice);
        touch(voice, MotionEvent.ACTION_DOWN, 500, 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try (OutputStream file = new FileOutputStream(VoiceRecorder.Companion.getInstance().getRecordPath())) {
            file.write(note);
        }
        touch(voice, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void aVoiceNoteLetGoOnTheCancelMarkIsNotSent() throws Exception {
        ActivityChat chat = chatWith("5553314", "Uma", uid("5553302"), "Arun");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        int[] mark = new int[2];
        chat.findViewById(R.id.q8).getLocationOnScreen(mark);
        recordNote(chat, 3200, new byte[] {1, 2, 3}, mark[0], mark[1]);
        assertEquals(View.GONE, chat.findViewById(R.id.chat_recording).getVisibility());
        recordNote(chat, 2200, new byte[] {4, 5, 6}, 500, 1500); // the next note goes out
        RecyclerView list = chat.findViewById(R.id.chat_list);
        assertEquals("2", ((TextView) shown(list, R.id.V9)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount()); // the header row and the second note
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        ActivityChat chat = chatWith("5553303", "Isha", uid("5553302"), "Arun");
        AppFlow.type(chat, R.id.chat_input, "   ");
        chat.findViewById(R.id.chat_send).performClick();
        AppFlow.idle();
        assertEquals("   ", ((TextView) chat.findViewById(R.id.chat_input)).getText().toString());
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter().getItemCount()); // the header row alone
    }

    /** A message another client sent without the app's tag (so of no chat type) still opens in the receiver's chat. */
    @Test
    public void aMessageOfNoChatTypeStillOpensInTheReceiversChat() throws Exception {
        ActivityChat received = receivedRaw("5553361", "Rani", "5553362", "Dev", "{\"ext\":\"other-app\"}");
        assertEquals(2, ((RecyclerView) received.findViewById(R.id.chat_list)).getAdapter().getItemCount()); // the header row and the message
    }

    /** A picture message that carries no picture data shows the empty-picture mark in the receiver's chat. */
    @Test
    public void aPictureMessageWithoutItsDataShowsTheEmptyPictureMark() throws Exception {
        ActivityChat received = receivedRaw("5553363", "Tara", "5553364", "Neel", "{\"ext\":\"im-4fun\",\"customData\":{\"type\":5}}");
        View picture = shown(received.findViewById(R.id.chat_list), R.id.other_image);
        assertEquals(View.VISIBLE, ((View) picture.getParent()).findViewById(R.id.empty_image_view).getVisibility());
    }

    /** The sender opens a chat with a new receiver and sends the raw message as another client would; the receiver then opens it. */
    private static ActivityChat receivedRaw(String senderPhone, String senderName, String receiverPhone, String receiverName, String message) throws Exception {
        String receiver = UserManager.getInstance(SocialGraphTest.home(receiverPhone, receiverName)).getUserId();
        ActivityChat chat = chatWith(senderPhone, senderName, receiver, receiverName);
        IMManager.Companion.get().sendMessage(message.getBytes(), ChatUtils.getInstance().getFunId(), null);
        AppFlow.idle();
        String senderFunId = GeneralPreference.getFunId(chat);
        UserManager.getInstance(chat).logout();

        rowWith(messages(receiverPhone), senderFunId).performClick();
        return (ActivityChat) AppFlow.next();
    }
}
