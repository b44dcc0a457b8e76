/*
 * Drives a post's comment section: a paged comment list inside the host layout, plus a
 * bottom-sheet dialog for writing new comments and replies with an emoji panel. The host builds it
 * with an activity, root view and listener, then must call init() to bind views and create the
 * adapter, and setPostId/setPost to supply the post, before loading. loadComments and loadNextPage
 * request pages through CommentApi, and onCommentsLoaded merges them into the cached list and
 * adapter. The same path also chains the second page and updates the count header.
 * showCommentDialog builds the writing dialog, and sendComment posts the text through
 * onCommentPosted. Across these calls the shared fields page, hasMore, commentCount, posting and
 * replyCommentId carry the paging, counting and sending state.
 */
package app.comment;

import com.prilelor.elrorio.utils.FontManager;
import app.util.AnalyticsHelper;
import app.util.AppUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norterix.amo.R;
import com.norterix.amo.model.ActivityUtils;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.ItemPostComment;
import com.norterix.amo.model.item.ResultGetPostComments;
import com.norterix.amo.model.item.entity.ResultEmojiList;
import com.norterix.amo.model.item.entity.ResultPostComment;
import com.norterix.amo.model.retrofit.CommentApi;
import com.norterix.amo.model.retrofit.PostActionApi;
import com.norterix.amo.ui.activity.ActivityLogin;
import com.norterix.amo.ui.adatper.BaseCommentAdapter;
import com.norterix.amo.ui.adatper.PostCommentAdapter;
import com.norterix.amo.ui.adatper.EmojiAdapter;
import com.norterix.amo.ui.view.CustomScrollView;
import com.norterix.amo.ui.view.Listen2PasteEditText;
import com.prilelor.elrorio.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 文章评论组件：负责评论列表加载、输入框与 emoji 面板、回复/发送等操作。
 */
public class CommentSheet implements View.OnClickListener{
    
    /**
     * Input field inside the dialog; null until showCommentDialog first runs, which is why
     * hideKeyboard, showKeyboard and onCommentPosted check it.
     */
    private Listen2PasteEditText inputEditText;
    
    private RecyclerView commentList;

    private TextView commentCountView;

    private ProgressBar loadingBar;

    /**
     * Created once on first opening and then reused; its listeners and views are looked up and
     * reassigned on every opening.
     */
    private BottomSheetDialog commentDialog;

    private Button sendButton;

    private Activity activity;

    // 为 true 时加载完成后隐藏进度条
    public boolean loadingHidden = false;

    /**
     * Bound in init; onCommentsLoaded shows it only when page 1 reports a total of zero and the
     * cached list is empty, and hides it when comments arrive.
     */
    public TextView emptyView;

    // 文章id
    private String postId;

    // 需要定位的评论id
    private String highlightCommentId;

    // 评论动画
    private boolean animateNew = false;

    // 当前页码
    private int page = 1;

    // 是否还有评论可拉取
    private boolean hasMore = false;

    // 评论适配器
    private PostCommentAdapter commentAdapter;

    // 评论列表
    private List comments  = new ArrayList();

    // 跳转到评论
    private boolean pendingScroll = false;

    // 禁止自动滚动
    private boolean scrollSuppressed = false;

    /**
     * Its visibility doubles as the "commenting blocked" flag: tryOpenComment and reply clicks
     * refuse to open the dialog while it is visible.
     */
    private TextView commentDisabledView;

    /**
     * Receives each filtered page after a load; refreshComments also replays the whole cached list
     * to it.
     */
    private PageListener pageListener;
    
    // 回复的评论id
    private long replyCommentId;

    /**
     * Its comment counter is incremented and decremented together with commentCount when comments
     * are posted or deleted.
     */
    private ItemPost post;

    /**
     * Server total, seeded from post.comment in setPost, overwritten by every successful page, and
     * adjusted locally on post and delete; loadNextPage refuses to page while it is zero.
     */
    private int commentCount;

    /**
     * Host layout holding the list, count header, loading bar, the inline input B7 and the U6
     * button, all looked up by id.
     */
    private View rootView;

    /**
     * Public and cleared by release, so every callback checks it for null before use.
     */
    public Listener listener;

    // 提交状态
    private boolean posting;

    // 发送评论阶段
    private int sendStage;

    private RecyclerView emojiGrid;

    // emoji 列表
    private static List emojiList;

    // emoji 列表适配器
    private EmojiAdapter emojiAdapter;

    /**
     * Kept so a new opening can remove the previous listener first, leaving only one attached to
     * the decor view at a time.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Only stores the references; init must run before any method that touches views or the
     * adapter.
     */
    public CommentSheet(Activity activity, View rootView, Listener listener){
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
    }

    /**
     * Returns true when a user is logged in; otherwise starts ActivityLogin with fromTag in the
     * "from" extra and returns false so the caller stops.
     */
    private boolean ensureLoggedIn(String fromTag) {
        if(!UserManager.getInstance(activity).getIsLogin()){
            Intent intent = new Intent(activity, ActivityLogin.class);
            intent.putExtra("from", fromTag);
            activity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Compiles the pattern on each call and reports whether any character of source falls in the
     * listed ranges, including the surrogate-pair ranges; the emoji delete button uses it to
     * decide whether to remove two chars instead of one.
     */
    private boolean containsEmoji(String source) {
        String numreg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]";
        return Pattern.compile(numreg).matcher(source).find();
    }

    /**
     * Scrolls the host scroll view so the comment count header reaches the top; posted 300 ms
     * after a load that had pendingScroll set.
     */
    private class ScrollToCommentTask implements Runnable {

        @Override
        public void run() {
            if (rootView == null) {
                return;
            }
            // The cast expects the view with id h9 to be a CustomScrollView; when no such view is
            // found nothing scrolls.
            CustomScrollView parentScrollView = (CustomScrollView)rootView.findViewById(R.id.h9);
            if(parentScrollView != null) {
                parentScrollView.smoothScrollTo(0, commentCountView.getTop());
            }
        }
    }

    /**
     * Success handler for a page request: page 1 replaces the cached list and adapter rows, later
     * pages append, then paging, empty view, count label, footer and the pending scroll are
     * updated.
     */
    private void onCommentsLoaded(Gson_Result<ResultGetPostComments> result) {
        if (result.isOk()) {
            ResultGetPostComments data = result.data;
            if(data != null && data.comments != null) {
                if(data.comments.size() > 0) {
                    List<ItemPostComment> filtered =  filterComments(data.comments, highlightCommentId, page);
                    // Page 1 is a full refresh, so both the cached list and the adapter's rows are
                    // replaced rather than appended.
                    if (page == 1) {
                        if(this.emptyView != null && this.emptyView.getVisibility() == View.VISIBLE) {
                            this.emptyView.setVisibility(View.GONE);
                        }
                        this.comments.clear();
                        this.comments.addAll(filtered);
                        commentAdapter.replaceComments(filtered);
                    } else {
                        this.comments.addAll(filtered);
                        commentAdapter.appendComments(filtered);
                    }
                    // More pages remain while fewer comments are cached than the server total;
                    // e.g. total 45 with 20 cached gives true, and after the cache reaches 45 it
                    // gives false.
                    hasMore =  comments.size() < data.commentCount;
                    if(pageListener != null) {
                        pageListener.onPageLoaded(page, filtered);
                    }
                } else {
                    // An empty page ends paging even when the reported total is larger.
                    hasMore = false;
                }
                commentCount = data.commentCount;
                if(page == 1) {
                    if(data.commentCount == 0 && comments.size() == 0) {
                        this.emptyView.setVisibility(View.VISIBLE);
                    }
                    // Right after page 1, page 2 is requested through loadNextPage(0), which only
                    // proceeds when commentCount > 0 and hasMore; with 45 total and 20 received,
                    // page 2 loads at once.
                    loadNextPage(0);
                }
                // A positive total is shown as "N " before the label string; zero shows the label
                // alone.
                if(data.commentCount > 0){
                    commentCountView.setText(data.commentCount + " " + activity.getString(R.string.X));
                } else {
                    commentCountView.setText(activity.getString(R.string.X));
                }
            } else {
                hasMore = false;
            }
            // The loading footer goes away once no further pages will be requested.
            if (!hasMore) {
                commentAdapter.removeFooter();
            }
            // pendingScroll comes from onCommentPosted, so the view scrolls to the header on the
            // load that follows a new comment.
            if(pendingScroll && !scrollSuppressed) {
                commentList.postDelayed(new ScrollToCommentTask(), 300);
            }
        } else {
            // On a non-ok result only the server message is shown; paging fields stay as they
            // were.
            ToastUtils.showShort(activity.getApplicationContext(), result.message);
        }
        // The bar is hidden only after showLoading has set loadingHidden; resetComments clears
        // that flag.
        if(loadingHidden) {
            loadingBar.setVisibility(View.GONE);
        }
        // Cleared on both outcomes so one request triggers at most one scroll.
        pendingScroll  = false;
    }

    private static void onCommentsLoadError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Rolls back the page increment done by loadNextPage and re-enables hasMore so the same page
     * can be asked for again; e.g. a failed page 3 leaves page at 2, and the next loadNextPage
     * requests 3 again. A failed page 1 changes no paging state.
     */
    private void onCommentsRequestFailed(Throwable throwable) {
        if (page > 1) {
            page--;
            hasMore = true;
            commentAdapter.removeFooter();
        }
        if(loadingHidden) {
            loadingBar.setVisibility(View.GONE);
        }
        onCommentsLoadError(throwable);
    }

    /**
     * A data string equal to "true" makes commentDisabledView visible, which blocks opening the
     * input; any other string hides it. A null or failed result leaves the view unchanged.
     */
    private void onCanCommentLoaded(Gson_Result<String> result) {
        if(result != null && result.isOk()) {
            String canComment = result.data;
            if (!StringUtils.isBlank(canComment) && canComment.equals("true")) {
                commentDisabledView.setVisibility(View.VISIBLE);
            } else {
                commentDisabledView.setVisibility(View.GONE);
            }
        }
    }

    private static void onCanCommentError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Result handler for a submitted comment; it ignores the result when the activity is gone or
     * finishing.
     */
    private void onCommentPosted(Gson_Result<ResultPostComment> result) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // Success needs an ok result whose data carries a true result flag.
        if (result.isOk() && result.data != null && result.data.result) {
            ToastUtils.showShort(activity.getApplicationContext(), activity.getString(R.string.Y));
            if(post != null) {
                post.comment++;
            }
            // Pre-increment so the label shows the new total, e.g. a count of 4 becomes "5 " plus
            // the label.
            commentCountView.setText(++commentCount + " " + activity.getString(R.string.X));
            // The new comment is inserted at the top directly; page is reset to 1 and
            // pendingScroll set so the next page-1 load starts fresh and scrolls to the header.
            page = 1;
            pendingScroll = true;
            if(this.emptyView != null && this.emptyView.getVisibility() == View.VISIBLE) {
                this.emptyView.setVisibility(View.GONE);
            }
            commentAdapter.addTopComment(result.data.comment);
            if(listener != null) {
                listener.onCommentAdded();
            }
        }  else {
            // Failures route to the login screen, the locked-account screen or a toast with the
            // server message, in that order of checks.
            if(result.needLogin()) {
                ActivityUtils.gotoLoginActivity(activity);
            } else if(result.accountLocked()) {
                ActivityUtils.gotoLockedActivity(activity);
            } else {
                ToastUtils.showShort(activity.getApplicationContext(), result.message);
            }
        }
        // Whatever the outcome, the text and reply target are cleared, the keyboard hidden and the
        // dialog dismissed, and posting is reset so another send is allowed.
        if(inputEditText != null) {
            resetInput();
            inputEditText.clearFocus();
        }
        hideKeyboard();
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        posting = false;
    }

    /**
     * Clears posting so the user can retry; the typed text stays in the field.
     */
    private void onPostError(Throwable throwable) {
        posting = false;
        throwable.printStackTrace();
    }

    /**
     * 根据 highlightCommentId 与页码筛选列表：目标评论只在第一页首位时保留。
     */
    private List filterComments(List sourceComments, String highlightCommentId, int pageIndex) {
        // No highlighted comment means nothing to filter.
        if(TextUtils.isEmpty(highlightCommentId)) {
            return sourceComments; 
        }
        long commentId;
        // A non-numeric highlight id also leaves the list unfiltered.
        try {
            commentId = Long.parseLong(highlightCommentId);
        } catch (NumberFormatException e) {
            return sourceComments;
        }
        List<ItemPostComment> filteredList = new ArrayList<ItemPostComment>();

        int size = sourceComments.size();
        // Keeps every comment except the highlighted one, which is kept only as the first item of
        // page 1; e.g. highlight 77 with page 1 [77, 12, 30] keeps all, while page 2 [5, 77]
        // yields [5], so the highlighted comment sits only at the top.
        for(int i = 0; i < size; i++) {
            ItemPostComment comment = (ItemPostComment)sourceComments.get(i);
            if(comment.commentId != commentId) {
                filteredList.add(comment);
            } else {
                if(pageIndex == 1 && i == 0) {
                    // Marks it for the entry animation only when the last loadComments call asked
                    // for animateNew.
                    if (animateNew) {
                        comment.needAnim = true;
                    }
                    filteredList.add(comment);
                }
            }
        }
        return filteredList;
    }

    /**
     * Needs the post and its author; the server is asked by the author's uid, and
     * onCanCommentLoaded applies the answer.
     */
    private void checkCanComment() {
        if(post == null || post.apiPostUser == null) {
            return;
        }
        String postUid = post.apiPostUser.uid;
        CommentApi.getCanComment(postUid).subscribe(this::onCanCommentLoaded, CommentSheet::onCanCommentError);
    }
    
    /**
     * Stores the fetched list in the static emojiList, shared by every instance, so later openings
     * reuse it without a request; errors are ignored and the next opening tries again while the
     * list is still empty.
     */
    private void loadEmojiList() {
        CommentApi.getEmojiList().subscribe(new Observer<Gson_Result<ResultEmojiList>>(){

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Gson_Result<ResultEmojiList> result) {
                if(result != null && result.data != null) {
                    emojiList = result.data.result;
                    // The adapter is updated only while the activity is alive; the static list is
                    // stored either way.
                    if(emojiAdapter != null && activity != null && !activity.isFinishing()) {
                        emojiAdapter.setData(emojiList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empties the text, restores the default hint C1 and zeroes replyCommentId, so the next send
     * goes out as a top-level comment rather than a reply.
     */
    private void resetInput() {
        if(inputEditText != null) {
            inputEditText.setText("");
            inputEditText.setHint(this.activity.getString(R.string.C1));
        }
        replyCommentId = 0;
    }

    /**
     * Opens the writing dialog after a login check; hintText overrides the default hint, and
     * openEmoji opens the emoji panel instead of the keyboard.
     */
    private void showCommentDialog(String hintText, String tag, boolean openEmoji) {
        if (!ensureLoggedIn("details_comment")) {
            return;
        }
        // setCancelable(false) disables the back key's default cancel, so back is handled by the
        // key listener set below; on Marshmallow or later the window does not resize for the
        // keyboard and the layout listener pads the input instead.
        if (commentDialog == null) {
            commentDialog = new BottomSheetDialog(activity);
            commentDialog.setContentView(R.layout.f0);
            commentDialog.setCancelable(false);
            commentDialog.setCanceledOnTouchOutside(true);
            if (AppUtils.isMarshmallowOrLater()) {
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }

        sendButton = commentDialog.findViewById(R.id.x7);
        sendButton.setOnClickListener(this);
        inputEditText = commentDialog.findViewById(R.id.z7);
        // Hint precedence: an explicit hint such as the reply prompt, then D1 when comments exist,
        // else C1.
        if(!StringUtils.isBlank(hintText)) {
            inputEditText.setHint(hintText);
        } else {
            if(commentCount > 0) {
                inputEditText.setHint(this.activity.getString(R.string.D1));
            } else {
                inputEditText.setHint(this.activity.getString(R.string.C1));
            }
        }
        // Pasted text is reported for the current post when postId is set; the result is ignored.
        inputEditText.setClipCallback(new Listen2PasteEditText.ClipListener() {

            @Override
            public void onPaste(CharSequence text) {
                if(!StringUtils.isBlank(postId)) {
                    PostActionApi.postPasteReport(postId, text == null ? "" : text.toString())
                            .subscribe(CommentSheet::onPasteReportResult, CommentSheet::onPasteReportError);
                }
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Swaps the send button background between g1 for empty text and f1 otherwise.
            @Override
            public void afterTextChanged(Editable s) {
                if (inputEditText.getText().length() == 0) {
                    sendButton.setBackgroundResource(R.drawable.g1);
                } else {
                    sendButton.setBackgroundResource(R.drawable.f1);
                }

            }
        });
        // Pressing delete on a blank field while replying leaves reply mode: resetInput restores
        // the default hint and zeroes replyCommentId, and the key event is consumed.
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        String text = inputEditText.getText().toString();
                        if(StringUtils.isBlank(text) && replyCommentId > 0) {
                            resetInput();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Needed because the dialog is not cancelable; back closes it only while it is showing.
        commentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(commentDialog != null && commentDialog.isShowing()) {
                        commentDialog.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        // In keyboard mode the field is focused and the keyboard shown 300 ms after the dialog
        // appears; emoji mode clears the listener so a reused dialog does not pop the keyboard.
        if(!openEmoji) {
            commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    android.os.Handler handler=new android.os.Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if(activity != null && !activity.isFinishing()) {
                                if(inputEditText != null) {
                                    inputEditText.requestFocus();
                                    showKeyboard();
                                }
                            }
                        }
                    },300);
                }
            });
        } else {
            commentDialog.setOnShowListener(null);
        }

        // After dismissal, posted to the main looper, hides the keyboard for the input and then
        // for whatever view holds focus in the activity.
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                        if (activity == null) {
                            return;
                        }
                        if (null == activity.getCurrentFocus()) {
                            return;
                        }
                        if (null == activity.getCurrentFocus().getWindowToken()) {
                            return;
                        }
                        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                });
            }
        });
        commentDialog.show();

        // Panel state and toggle icon start from openEmoji: M0 when the panel is open, L0 when
        // closed.
        final View emojiPanel = commentDialog.findViewById(R.id.t2);
        final ImageView toggleButton = commentDialog.findViewById(R.id.U6);
        emojiPanel.setVisibility(openEmoji ? View.VISIBLE : View.GONE);
        toggleButton.setImageResource(openEmoji ? R.drawable.M0 : R.drawable.L0);

        // Removing the previous listener first stops repeated openings from stacking listeners on
        // the decor view.
        final View decorView = activity.getWindow().getDecorView();
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenH = ScreenUtils.getCachedScreenHeight(activity);
                View parent = (View)inputEditText.getParent();

                // The keyboard counts as open when the visible frame ends more than 50 px above
                // the cached screen height; e.g. screen 2000 and frame bottom 1200 give a bottom
                // padding of max(2000, pos.bottom) - 1200 = 800 on the input's parent, lifting it
                // above the keyboard, and padding returns to 0 once it closes.
                if(r.bottom + 50 < screenH) {
                    emojiPanel.setVisibility(View.GONE); //键盘弹起后，强制隐藏emoji面板
                    toggleButton.setImageResource(R.drawable.L0);
                    if (AppUtils.isMarshmallowOrLater()) {
                        Rect pos = new Rect();
                        decorView.getLocalVisibleRect(pos);
                        int keyboardHeight = Math.max(screenH, pos.bottom) - r.bottom;
                        parent.setPadding(0, ScreenUtils.dpToPx(activity, 11.0F), 0, keyboardHeight);
                    }
                } else {
                    if(AppUtils.isMarshmallowOrLater()) {
                        parent.setPadding(0, ScreenUtils.dpToPx(activity, 11.0F), 0, 0);
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Opening the panel hides the keyboard; closing it refocuses the input and shows the
        // keyboard, so panel and keyboard are not open together.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(emojiPanel.getVisibility() == View.GONE) {
                    emojiPanel.setVisibility(View.VISIBLE);
                    toggleButton.setImageResource(R.drawable.M0);
                    hideKeyboard();
                } else {
                    inputEditText.requestFocus();
                    showKeyboard();
                    toggleButton.setImageResource(R.drawable.L0);
                    emojiPanel.setVisibility(View.GONE);
                }
            }
        });

        // emoji 面板删除按钮
        View delEmojiButton = commentDialog.findViewById(R.id.P1);
        // Deletes before the cursor: two chars when that pair matches containsEmoji, so a
        // surrogate-pair emoji goes in one press, otherwise one char.
        delEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selection = inputEditText.getSelectionStart();
                // A cursor at 0, or no selection (-1), deletes nothing.
                if(selection > 0) {
                    Editable editable = inputEditText.getText();
                    if(selection >= 2) {
                        String preText = inputEditText.getText().toString();
                        String subText = preText.substring(selection - 2, selection);

                        // 末尾两个字符含 emoji 时一并删除
                        if (containsEmoji(subText)) {
                            editable.delete(selection - 2, selection);
                        } else { // 否则删除一个字符
                            editable.delete(selection - 1, selection);
                        }
                    } else {
                        editable.delete(selection - 1, selection);
                    }
                }
            }
        });
        // A tapped emoji is appended to the end of the text, not inserted at the cursor.
        emojiAdapter = new EmojiAdapter(new EmojiAdapter.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(String emoji) {
                inputEditText.append(emoji);
            }
        });
        emojiGrid = commentDialog.findViewById(R.id.q5);
        // Emoji shown in a grid of 7 columns.
        emojiGrid.setLayoutManager(new GridLayoutManager(activity, 7));
        emojiGrid.setAdapter(emojiAdapter);
        // The static list from an earlier load is reused; only an empty one triggers a request.
        if(CollectionUtils.isEmpty(emojiList)) {
            loadEmojiList();
        } else {
            emojiAdapter.setData(emojiList);
        }
    }

    private static void onPasteReportResult(Gson_Result<Boolean> result) {
    }

    private static void onPasteReportError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Asks for the keyboard implicitly for the dialog's input; does nothing before the dialog has
     * been built.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager)activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputEditText != null) {
            imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // 以下为对外方法

    public void onResume() {
        // Forwards the resume to the adapter's onPreLoad when init has run.
        if (commentAdapter != null) {
            commentAdapter.onPreLoad();
        }
    }

    /**
     * Calls the adapter's onPostLoad and drops the listener so no further callbacks reach the
     * host; destroy does the same.
     */
    public void release() {
        if (commentAdapter != null) {
            commentAdapter.onPostLoad();
        }
        listener = null;
    }

    /**
     * Set to 1 only by sendComment and to 0 only by resetSendStage.
     */
    public int getSendStage() {
        return sendStage;
    }

    /**
     * With a cached list and a page listener, replays the cache at the current page without a
     * request; otherwise loads the current page with openType 1.
     */
    public void refreshComments(){
        if (comments.size() > 0 && pageListener != null) {
            pageListener.onPageLoaded(page, comments);
        } else {
            loadComments(null, false, 1);
        }
    }

    /**
     * Hides the keyboard for the dialog input; has no effect before the dialog exists.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputEditText != null) {
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    /**
     * Clears adapter rows, resets page to 1, the count label and the input; the cached list is
     * cleared only with clearCache, so refreshComments may still replay it afterwards.
     */
    public void resetComments(boolean clearCache){
        if(clearCache) {
            comments.clear();
        }
        emptyView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        // Keeps the bar visible after the next load until showLoading is called again.
        loadingHidden = false;
        commentAdapter.clearComments();
        page = 1;
        commentCountView.setText(activity.getString(R.string.X));
        resetInput();
    }

    /**
     * Setting hasMore false before the request stops a second call from asking for the same page;
     * onCommentsLoaded recomputes it and onCommentsRequestFailed restores it.
     */
    public void loadNextPage(int openType){
        if (commentCount > 0 && hasMore) {
            page++;
            hasMore = false;
            loadComments(null, false, openType);
        }
    }

    public void loadComments(String commentId, boolean animateNew, int openType) {
        // Nothing loads until setPostId has supplied an id.
        if(StringUtils.isBlank(postId)) {
            return;
        }
        // The inline input's hint follows the count: D1 when comments exist, C1 otherwise.
        if (commentCount > 0) {
            ((Listen2PasteEditText) (rootView.findViewById(R.id.B7))).setHint(this.activity.getString(R.string.D1));
        } else {
            ((Listen2PasteEditText) (rootView.findViewById(R.id.B7))).setHint(this.activity.getString(R.string.C1));
        }

        // The loading footer is added only for pages after the first, and only once.
        if(commentAdapter.getFooterCount() == 0 && page > 1) {
            View footer = LayoutInflater.from(activity).inflate(R.layout.N0, null);
            commentAdapter.addFooter(footer);
        }
        // A non-empty id replaces the highlight, while a null or empty id keeps the previous one
        // for later loads.
        if(!TextUtils.isEmpty(commentId)) {
            highlightCommentId = commentId;
        }
        this.animateNew = animateNew;
        // The highlight id is sent only with page 1, matching filterComments, which keeps it only
        // there.
        CommentApi.getPostListComment(postId, page, page == 1 ? highlightCommentId : null, openType)
                .subscribe(this::onCommentsLoaded, this::onCommentsRequestFailed);
    }

    /**
     * Sets loadingHidden so the bar hides when the next load finishes, and hides it at once when
     * comments are already cached or the count is zero.
     */
    public void showLoading() {
        loadingHidden = true;
        if(comments.size() > 0 || commentCount == 0) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        release();
    }

    /**
     * Binds host views and builds the adapter; load, reset and send methods use these without null
     * checks, so this must run first.
     */
    public void init() {
        loadingBar = rootView.findViewById(R.id.N7);
        commentCountView = rootView.findViewById(R.id.b1);
        Typeface tfm = FontManager.getInstance().getTypeface("Roboto-Medium.ttf");
        commentCountView.setTypeface(tfm);
        commentDisabledView = rootView.findViewById(R.id.Q7);
        commentAdapter = new PostCommentAdapter(this,false, activity, new BaseCommentAdapter.CommentActionListener() {
            @Override
            public void onCommentClicked(ItemPostComment comment) {
                // A reply opens only when commenting is not blocked; the comment's id becomes the
                // reply target and the hint reads D plus the author's name.
                if(comment != null && comment.apiCommentUser != null && commentDisabledView.getVisibility() == View.GONE) {
                    replyCommentId = comment.commentId;
                    String hint = activity.getString(R.string.D) + " " + comment.apiCommentUser.userName;
                    showCommentDialog(hint, "reply", false);
                }
            }

            @Override
            public void onDeleted() {
                // After a deletion the post counter, listener and count label are updated unless
                // the activity is gone or finishing.
                if(activity == null || activity.isFinishing()) {
                    return;
                }
                if(post != null) {
                    post.comment--;
                }
                if(listener != null) {
                    listener.onCommentRemoved();
                }
                if (commentCountView == null) {
                    return;
                }
                // Pre-decrement so the label shows the new total, e.g. 5 becomes "4 " plus the
                // label.
                commentCountView.setText(--commentCount + " " + activity.getString(R.string.X));
            }
        });
        commentList = rootView.findViewById(R.id.p5);
        commentList.setNestedScrollingEnabled(false);
        commentList.setLayoutManager(new LinearLayoutManager(activity));
        commentList.setAdapter(commentAdapter);
        // Tapping the inline input opens the dialog for typing; U6 opens it with the emoji panel,
        // both through onClick.
        rootView.findViewById(R.id.B7).setOnClickListener(this);
        rootView.findViewById(R.id.U6).setOnClickListener(this);
        emptyView = (TextView) rootView.findViewById(R.id.y2);
    }

    public void refreshFirstPage() {
        // Forces page 1 with openType 0, so onCommentsLoaded replaces the list and chains page 2.
        page = 1;
        loadComments(null, false, 0);
    }

    public void sendComment() {
        // Reads the dialog input directly, so this must follow showCommentDialog.
        String text = inputEditText.getText().toString();
        // Blank text shows toast a0; a send already in progress shows Z, which blocks double
        // submission.
        if(StringUtils.isBlank(text)) {
            ToastUtils.showShort(activity.getApplicationContext(), activity.getString(R.string.a0));
            return;
        } else {
            if(posting) {
                ToastUtils.showShort(activity.getApplicationContext(), activity.getString(R.string.Z));
                return;
            }
            if(listener != null) {
                // The listener is told before the request is made, with the same text that is
                // sent.
                listener.onCommentSubmitted(inputEditText.getText().toString());
            }
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "post_comment", null);
            posting = true;
            sendStage = 1;
            // posting is cleared right away when there is no post id, since no result handler will
            // run.
            if(StringUtils.isBlank(postId)){
                ToastUtils.showShort(activity,"postID is null");
                posting = false;
            }else {
                // A replyCommentId of 0 sends a top-level comment; a positive one replies to that
                // comment.
                CommentApi.postNewComment(postId, inputEditText.getText().toString(), replyCommentId)
                        .subscribe(this::onCommentPosted, this::onPostError);
            }
        }
    }

    public int resetSendStage() {
        // Zeroes the stage and returns the new value, 0.
        return sendStage = 0;
    }

    public void setPost(ItemPost post) {
        this.post = post;
        // Seeds the count from the post before any page loads, then asks whether commenting is
        // blocked.
        this.commentCount = post.comment;
        checkCanComment();
    }

    /** The sheet is fully open: shows the post's comments. */
    public void onShown() {
        refreshComments();
    }

    /** false when the sheet is put away or another post takes the screen: the keyboard goes. */
    public void setActive(boolean active) {
        if (!active) {
            hideKeyboard();
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostOwner(String ownerId) {
        // Comments become editable only when the owner id equals the logged-in user's id; nothing
        // happens before init.
        if(commentAdapter != null) {
            commentAdapter.setEditable(ownerId != null && ownerId.equals(UserManager.getInstance(activity).getUserId()));
        }
    }

    public boolean tryOpenComment(String tag, boolean openEmoji) {
        // Returns whether the dialog was opened, false while commentDisabledView is visible.
        boolean enabled = commentDisabledView.getVisibility() != View.VISIBLE;
        if (enabled) {
            showCommentDialog(null, tag, openEmoji);
        }
        return enabled;
    }

    @Override
    public void onClick(View view) {
        // x7 is the dialog's send button and needs a login; B7 and U6 open the dialog in keyboard
        // and emoji mode.
        int id = view.getId();
        if (id == R.id.x7) {
            if (!ensureLoggedIn("comment")) {
                return;
            }
            sendComment();
        } else if (id == R.id.B7) {
            tryOpenComment("internal_comment", false);
        } else if (id == R.id.U6) {
            tryOpenComment("internal_comment", true);
        }
    }

    /**
     * Host callbacks for a submitted text, a deleted comment and a successfully posted comment.
     */
    public interface Listener {

        void onCommentSubmitted(String content);

        void onCommentRemoved();

        void onCommentAdded();
    }

    /**
     * Receives the current page number and the comments just merged, or the full cache when
     * replayed.
     */
    public interface PageListener{
        void onPageLoaded(int pageCount, List<ItemPostComment> pageComment);
    }
}
