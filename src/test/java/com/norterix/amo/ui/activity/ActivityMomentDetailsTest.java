/*
 * Robolectric tests of a moment's detail page on a stub server started per class. post writes a
 * moment with one photo through the editor and reads its id from the server log. openFromBanner
 * logs in, lays out the featured list (type 16) so its banner pager exists, clicks the page in
 * view, and returns the detail page once its text and comment count have loaded. get, detail and
 * authorOf read the server's state directly over HTTP, and comment sends text through the comment
 * dialog. Each test checks both what the page shows and what the server then holds.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.fragment.MomentListFragment2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A moment's detail page, opened from the moments tab's banner (the server's link to the
 * newest moments with pictures): like, comment, reply, and the author's delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMomentDetailsTest {
    /**
     * One server serves every test here, so each test posts a moment of its own before opening the
     * newest one.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppFlow.stopServer();
    }

    /** The author posts a moment with a photo from the moments tab: its id. */
    static String post(String phone, String text) throws Exception {
        ActivityMomentEditor editor = ActivityMomentEditorTest.openEditor(phone);
        // The log is marked before the post is sent. The line is then matched by the moment's text
        // and its picture count.
        AppFlow.markLog();
        AppFlow.type(editor, R.id.m2, text);
        ActivityMomentEditorTest.pickPhoto(editor);
        editor.findViewById(R.id.r0).performClick();
        String line = AppFlow.logLine(l -> l.contains(" moment ") && l.endsWith(": " + text + " (1 pictures)")); // its own: other classes post on the same server
        // The id is the word right after " moment ": in a line with " moment 42 by …", indexOf
        // plus 8 skips the eight characters " moment ", and split takes "42".
        return line.substring(line.indexOf(" moment ") + 8).split(" ")[0];
    }

    /** Logs in, taps the banner the moments tab shows first (the newest moment): its detail page. */
    static ActivityMomentDetails openFromBanner(String phone) throws Exception {
        ActivityMainPage home = (ActivityMainPage) AppFlow.loginByPhone(phone);
        MomentListFragment2 featured = null;
        // Among the moments tab's child fragments, this keeps the last MomentListFragment2 whose
        // moment_list_type argument is 16.
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("moment").getChildFragmentManager().getFragments()) {
            if (f instanceof MomentListFragment2 && f.getArguments().getInt("moment_list_type") == 16) featured = (MomentListFragment2) f;
        }
        RecyclerView list = featured.getView().findViewById(R.id.p5);
        AppFlow.waitFor(() -> {
            // Measuring and laying out at 1080 by 1920 on every poll turns the banner row into a
            // child view, so findViewById can reach the pager once data arrives.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            ViewPager pager = list.findViewById(R.id.eb);
            return pager != null && pager.getAdapter().getCount() > 0;
        });
        ViewPager banners = list.findViewById(R.id.eb);
        // The page whose left edge equals the pager's scroll offset is the one in view: with
        // scrollX 0, that is the page at left 0.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) banners.getChildAt(i).performClick();
        }
        ActivityMomentDetails details = (ActivityMomentDetails) AppFlow.next();
        // The page's text view has to be filled before the page is used.
        AppFlow.waitFor(() -> ((TextView) details.findViewById(R.id.Xa)).length() > 0);
        // the page's first comment list too: answered after a comment, it would set the count back
        AppFlow.waitFor(() -> ((TextView) details.findViewById(R.id.b1)).length() > 0);
        return details;
    }

    /** The server's answer to a GET of the path and query, as it stands now. */
    private static String get(String pathAndQuery) {
        try {
            // Paths are put after the server's "api/". An IOException becomes an AssertionError,
            // which keeps get free of checked exceptions so it can run inside the waitFor lambdas.
            return new String(new URL(AppFlow.SERVER + "api/" + pathAndQuery).openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String detail(String id, Object token) {
        // The token is appended with string conversion, so callers pass either a user's token or
        // an empty string.
        return get("moment/detail2?momentId=" + id + "&token=" + token);
    }

    /** The uid of the moment's author, as the server tells it. */
    private static String authorOf(String id) {
        // The regex takes the digits of the uid that comes first in apiPostUser: from
        // "apiPostUser":{"uid":"1234" it yields "1234". It finds nothing if the uid is not the
        // first key or is not quoted.
        java.util.regex.Matcher author = java.util.regex.Pattern.compile("\"apiPostUser\":\\{\"uid\":\"(\\d+)\"").matcher(detail(id, ""));
        assertTrue(author.find());
        return author.group(1);
    }

    /** Taps the one entry of the page's "more" menu, which says delete to the author and report to others. */
    private static void tapMoreMenuEntry(ActivityMomentDetails details, int label) {
        // The menu's only entry is checked against the expected label before the click, so the
        // test fails if the page shows the wrong action for this user.
        details.findViewById(R.id.m6).performClick();
        AppFlow.idle();
        TextView entry = ShadowDialog.getLatestDialog().findViewById(R.id.K8);
        assertEquals(details.getString(label), entry.getText().toString());
        entry.performClick();
    }

    /** Opens the comment box (the page's input, or a comment's row to reply) and sends the text: the box. */
    private static Dialog comment(View opener, String text) {
        opener.performClick();
        AppFlow.idle();
        // The comment box is the latest dialog: z7 takes the text and x7 sends it.
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.z7)).setText(text);
        box.findViewById(R.id.x7).performClick();
        AppFlow.idle();
        return box;
    }

    private static RecyclerView comments(ActivityMomentDetails details) {
        RecyclerView list = details.findViewById(R.id.p5);
        // The height is AT_MOST 1920, so the list measures to its content. Laying it out at that
        // height makes every bound comment row a child, and getChildCount counts those rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void anotherUserLikesAndCommentsAndTheAuthorReplies() throws Exception {
        // The author posts just before the other user opens the banner, so the banner's newest
        // moment is this one.
        String id = post("5553403", "Kites over the bay");

        ActivityMomentDetails details = openFromBanner("5553404");
        assertEquals("Kites over the bay", ((TextView) details.findViewById(R.id.R1)).getText().toString());
        details.findViewById(R.id.g5).performClick();
        // The like count changes on screen at the click. The server's own count is checked further
        // on.
        assertEquals("1", ((TextView) details.findViewById(R.id.l5)).getText().toString());
        Dialog box = comment(details.findViewById(R.id.B7), "Lovely colours");
        AppFlow.waitFor(() -> !box.isShowing());
        String token = UserManager.getInstance(details).getToken();
        // Polling with the viewer's token sees, in one answer, the like, that viewer's hasLike and
        // the one comment.
        AppFlow.waitFor(() -> detail(id, token).contains("\"like\":1,\"hasLike\":true,\"comment\":1"));
        TextView follow = details.findViewById(R.id.k3);
        follow.performClick();
        // The follow button's text changes to string p0, and the server must then report a follow
        // of the author's uid for this viewer.
        AppFlow.waitFor(() -> details.getString(R.string.p0).equals(follow.getText().toString()));
        assertTrue(get("followAction/hasFollow?followUid=" + authorOf(id) + "&token=" + token).contains("\"data\":true"));

        ActivityMomentDetails own = openFromBanner("5553403");
        assertEquals("1", ((TextView) own.findViewById(R.id.l5)).getText().toString());
        // The author's page polls until the one comment row exists. "Noor" is the name of the
        // commenting account.
        AppFlow.waitFor(() -> comments(own).getChildCount() == 1);
        View row = comments(own).getChildAt(0);
        assertEquals("Lovely colours", ((TextView) row.findViewById(R.id.i1)).getText().toString());
        assertEquals("Noor", ((TextView) row.findViewById(R.id.Bb)).getText().toString());
        row.findViewById(R.id.g5).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.l5)).getText().toString());
        String ownToken = UserManager.getInstance(own).getToken();
        AppFlow.waitFor(() -> get("post/listComment?postId=" + id + "&token=" + ownToken).contains("\"likeCount\":1,\"userLike\":true"));
        AppFlow.markLog();
        // Clicking the comment's row opens the box as a reply. The reply then comes first in the
        // list and quotes the comment it answers.
        comment(row, "Thank you!");
        AppFlow.waitFor(() -> "Thank you!".equals(((TextView) comments(own).getChildAt(0).findViewById(R.id.i1)).getText().toString()));
        // The reply has to appear in the server log against this moment's id.
        AppFlow.logLine(l -> l.contains(" on moment " + id + " ") && l.endsWith(": Thank you!"));
        View reply = comments(own).getChildAt(0);
        assertEquals("@Noor: Lovely colours", ((TextView) reply.findViewById(R.id.oa)).getText().toString());
        // The comment and the reply make a count of 2.
        assertEquals("2 " + own.getString(R.string.X), ((TextView) own.findViewById(R.id.b1)).getText().toString());
    }

    @Test
    public void theAuthorDeletesTheMomentFromItsMenu() throws Exception {
        String id = post("5553405", "A moment to take back");
        ActivityMomentDetails own = openFromBanner("5553405");
        // The author's menu entry is string c0. Once the page finishes, the server answers "No
        // such moment".
        tapMoreMenuEntry(own, R.string.c0);
        AppFlow.waitFor(own::isFinishing);
        assertTrue(detail(id, UserManager.getInstance(own).getToken()).contains("No such moment"));
    }

    @Test
    public void anotherUserReportsTheMomentsAuthor() throws Exception {
        String id = post("5553403", "Market day");
        ActivityMomentDetails details = openFromBanner("5553404");
        // The other user's menu entry is string e0. The report screen receives the author's uid as
        // extra_report_id, not the moment's id.
        tapMoreMenuEntry(details, R.string.e0);
        Activity reportScreen = AppFlow.next();
        assertEquals("com.prilelor.elrorio.ui.activity.ActivityReportNew", reportScreen.getClass().getName());
        assertEquals(authorOf(id), reportScreen.getIntent().getStringExtra("extra_report_id"));
    }

    @Test
    public void aCommenterDeletesTheirComment() throws Exception {
        String id = post("5553403", "Rain on the roofs");
        ActivityMomentDetails details = openFromBanner("5553404");
        Dialog box = comment(details.findViewById(R.id.B7), "Typo here");
        AppFlow.waitFor(() -> !box.isShowing() && comments(details).getChildCount() == 1);
        // A long click on the comment's row opens the dialog whose L1 entry deletes it. The count
        // then returns to 0 on the page and on the server.
        comments(details).getChildAt(0).performLongClick();
        AppFlow.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.L1).performClick();
        AppFlow.waitFor(() -> comments(details).getChildCount() == 0);
        assertEquals("0 " + details.getString(R.string.X), ((TextView) details.findViewById(R.id.b1)).getText().toString());
        assertTrue(detail(id, "").contains("\"comment\":0"));
    }

    @Test
    public void aUserTheAuthorBlockedCannotComment() throws Exception {
        String id = post("5553405", "Only for friends");
        // Right after post, the stored token belongs to the author, who logged in last. Opening
        // the banner then logs in the other user, whose uid is taken.
        String authorToken = UserManager.getInstance(ApplicationProvider.getApplicationContext()).getToken();
        String blocked = UserManager.getInstance(openFromBanner("5553404")).getUserId();
        get("blacklist/update?type=1&blackUid=" + blocked + "&token=" + authorToken); // the author blocks, from another device
        ActivityMomentDetails details = openFromBanner("5553404");
        // The page is opened again after the block, and Q7 becomes visible once it knows of the
        // block.
        AppFlow.waitFor(() -> details.findViewById(R.id.Q7).getVisibility() == View.VISIBLE);
        Dialog before = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.B7).performClick();
        AppFlow.idle();
        // The same latest dialog means the tap opened no comment box. The server still counts no
        // comments.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(detail(id, "").contains("\"comment\":0"));
    }

    /** With the cursor before an emoji, the emoji panel's delete key removes only the one letter before the cursor. */
    @Test
    public void theEmojiDeleteKeyRemovesOneLetterBeforeTheCursor() throws Exception {
        post("5553403", "Lanterns at dusk");
        ActivityMomentDetails details = openFromBanner("5553404");
        details.findViewById(R.id.U6).performClick(); // the page's emoji entry: the box with its emoji panel
        AppFlow.idle();
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = box.findViewById(R.id.z7);
        // The text is "Hi" followed by one emoji written as a surrogate pair, four chars in all.
        // Selection 2 puts the cursor between "i" and the emoji.
        input.setText("Hi\uD83D\uDE00");
        input.setSelection(2); // between "Hi" and the emoji
        box.findViewById(R.id.P1).performClick();
        // The delete key removes only the "i" before the cursor and leaves both halves of the
        // emoji intact.
        assertEquals("H\uD83D\uDE00", input.getText().toString());
    }

    @Test
    public void aBlankCommentIsRefused() throws Exception {
        String id = post("5553403", "Quiet morning");
        ActivityMomentDetails details = openFromBanner("5553404");
        // A comment of only spaces brings the a0 toast. The box stays open, and the server records
        // no comment.
        Dialog box = comment(details.findViewById(R.id.B7), "   ");
        assertEquals(details.getString(R.string.a0), ShadowToast.getTextOfLatestToast());
        assertTrue(box.isShowing());
        assertTrue(detail(id, "").contains("\"comment\":0"));
    }
}
