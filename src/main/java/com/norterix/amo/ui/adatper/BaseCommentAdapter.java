/*
 * Shared behaviour for comment lists built on HeaderFooterAdapter's items list: list mutation
 * helpers, a login gate, a like request, and a long-press menu that can open, report, copy, pin,
 * unpin or delete a comment. Menu actions call CommentApi observables, and their result handlers
 * edit items and notify, show a toast, or send the user to login. pendingComment is the state
 * shared between a delete request and its handler, which removes that object from items. Pinning
 * either moves the comment to index 0 locally or asks the CommentSheet to reload its first page.
 * Subclasses supply the view holders and the binding.
 */
package com.norterix.amo.ui.adatper;

import app.res.StringRes;
import app.util.StringUtils;
import app.util.ToastUtils;

import actionrouter.ActionRouter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentSheet;

import com.airbnb.lottie.LottieAnimationView;
import com.norterix.amo.R;
import com.norterix.amo.model.ActivityUtils;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPostComment;
import com.norterix.amo.model.retrofit.CommentApi;
import com.norterix.amo.ui.activity.ActivityLogin;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseCommentAdapter extends HeaderFooterAdapter {
    protected Activity activity;
    /**
     * Told when a comment is opened and after a delete succeeds; may be null, so each use checks
     * it first.
     */
    protected CommentActionListener listener;
    /**
     * Null unless a subclass sets it; pin and unpin skip the reload when it is null.
     */
    protected CommentSheet refreshCallback;
    /**
     * Picks the owner delete endpoint over the author one and adds the delete and pin entries to
     * the menu.
     */
    protected boolean selfPost;
    /**
     * The comment a delete result handler removes from items; removal matches this exact object.
     */
    private ItemPostComment pendingComment;
    /**
     * Chosen in showCommentMenu from two flags: whether the post is the user's own and whether the
     * comment is.
     */
    private String reportTag;

    public BaseCommentAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Handles the owner-delete reply: on success with data "true" it removes pendingComment,
     * refreshes every row, calls onDeleted and shows a toast; success with other data shows a
     * different toast; failure goes to login or shows the server message.
     */
    private void onDeleteByOwnerResult(Gson_Result result) {
        if (result != null && result.isOk()) {
            // Only the exact string "true" counts as deleted; any other data value takes the
            // second toast.
            if ("true".equals(result.data)) {
                items.remove(pendingComment);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDeleted();
                }
                ToastUtils.showShort(activity, activity.getString(R.string.W));
                return;
            }

            ToastUtils.showShort(activity, activity.getString(R.string.V));
            return;
        }

        if (result.needLogin()) {
            ActivityUtils.gotoLoginActivity(activity);
            return;
        }

        ToastUtils.showShort(activity, result.message);
    }

    private static void logDeleteByOwnerError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Same steps as onDeleteByOwnerResult, for the reply of the comment author's delete endpoint.
     */
    private void onDeleteResult(Gson_Result result) {
        if (result.isOk()) {
            if ("true".equals(result.data)) {
                items.remove(pendingComment);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDeleted();
                }
                ToastUtils.showShort(activity, activity.getString(R.string.W));
                return;
            }

            ToastUtils.showShort(activity, activity.getString(R.string.V));
            return;
        }

        if (result.needLogin()) {
            ActivityUtils.gotoLoginActivity(activity);
            return;
        }

        ToastUtils.showShort(activity, result.message);
    }

    private static void logDeleteError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Success needs no work because the caller has already updated the row; only failures react,
     * by login or toast.
     */
    private void onLikeResult(Gson_Result result) {
        if (!result.isOk()) {
            if (result.needLogin()) {
                ActivityUtils.gotoLoginActivity(activity);
                return;
            }
            ToastUtils.showShort(activity, result.message);
        }
    }

    private static void logLikeError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE: positive pins with a
     * reload, negative just closes.
     */
    private void onConfirmClick(ItemPostComment comment, DialogInterface dialog, int which) {
        if(which!=-2) {
            if(which==-1){
                pinComment(comment,true);
                dialog.dismiss();

            }

        }
        else{
            dialog.dismiss();
        }
    }

    /**
     * Takes only an id, so the caller sets pendingComment first; it is set back to that comment
     * when the reply arrives, so a later delete cannot change which one is removed.
     */
    private void requestDeleteByOwner(long commentId) {
        ItemPostComment comment = pendingComment;
        CommentApi.getPostCommentDelByOwner(commentId).subscribe(result -> { pendingComment = comment; onDeleteByOwnerResult(result); },throwable -> logDeleteByOwnerError(throwable));
    }

    /**
     * pendingComment is assigned before subscribing and again when the reply arrives, so the
     * result handler removes the right object.
     */
    private void requestDelete(ItemPostComment comment) {
        pendingComment = comment;
        CommentApi.getPostCommentDel(pendingComment.commentId).subscribe(result -> { pendingComment = comment; onDeleteResult(result); },throwable -> logDeleteError(throwable));
    }

    /**
     * With useRefresh the sheet reloads its first page; without it the comment is moved to index 0
     * locally and marked pin 1.
     */
    private void pinComment(ItemPostComment comment, boolean useRefresh) {
        CommentApi.postCommentPin(String.valueOf(comment.postId), String.valueOf(comment.commentId)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                onResult((Gson_Result)o);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!activity.isFinishing() && e.getMessage() != null) {
                    ToastUtils.showShort(activity, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void onResult(Gson_Result result) {
                // Once the activity is finishing, results are dropped so no toast or list change
                // targets it.
                if (activity.isFinishing()) {
                    return;
                }
                // data is cast to boolean, so only a true value counts as pinned.
                if (result != null && result.data != null && (boolean)result.data) {
                    if(useRefresh) {
                        if(refreshCallback!=null) {
                            refreshCallback.refreshFirstPage();
                        }
                    }else{
                        // Example: a comment at index 3 is removed and reinserted at 0, so indexes
                        // 0 to 2 shift down by one.
                        items.remove(comment);
                        comment.pin = 1;
                        items.add(0,comment);
                        notifyDataSetChanged();
                    }
                    ToastUtils.showShort(activity, activity.getString(R.string.H2));
                }
            }
        });
    }
    /**
     * Unlike pinComment there is no local change; on success the list is rebuilt only through
     * refreshCallback.
     */
    private void unpinComment(ItemPostComment comment) {
        CommentApi.postCommentUnpin(String.valueOf(comment.postId), String.valueOf(comment.commentId)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                onResult((Gson_Result)o);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!activity.isFinishing() && e.getMessage() != null) {
                    ToastUtils.showShort(activity, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void onResult(Gson_Result result) {
                if (activity.isFinishing()) {
                    return;
                }
                if (result != null && result.data != null && (boolean)result.data) {
                        if(refreshCallback!=null) {
                            refreshCallback.refreshFirstPage();
                        }

                    ToastUtils.showShort(activity, activity.getString(R.string.I2));
                }
            }
        });
    }
    // Asks before pinning a comment while another one is already pinned.
    private void showDeleteConfirm(ItemPostComment comment) {
        // One listener serves both buttons and branches on which.
        DialogInterface.OnClickListener onClickListener=(dialog, which) -> onConfirmClick(comment,dialog,which);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.d0))
                .setPositiveButton(activity.getString(StringRes.f5),onClickListener)
                .setNegativeButton(activity.getString(StringRes.I),onClickListener).show();
        // getButton returns the buttons only after show(), which is why show() is chained into the
        // builder first.
        TextView tvNegotiveButton = (TextView) alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        TextView tvPositiveButton = (TextView) alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        tvNegotiveButton.setAllCaps(false);
        tvPositiveButton.setAllCaps(false);

    }

    /**
     * Appends a page of comments and refreshes every row.
     */
    public void appendComments(List comments) {
        this.items.addAll(comments);
        this.notifyDataSetChanged();
    }

    /**
     * Notifies only position 0 instead of a full refresh.
     */
    public void addTopComment(ItemPostComment comment) {
        this.items.add(0, comment);
        this.notifyItemInserted(0);
    }

    /**
     * Returns false after starting ActivityLogin with the caller's tag as "from"; callers stop on
     * false.
     */
    protected boolean requireLogin(String from) {
        if (!UserManager.getInstance(activity).getIsLogin()) {
            Intent intent = new Intent(activity, ActivityLogin.class);
            intent.putExtra("from", from);
            this.activity.startActivity(intent);
            return false;
        }

        return true;
    }

    public void clearComments() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void onPreLoad() {
    }

    public void onPostLoad() {
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id changes whenever rows shift.
        return position;
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    /**
     * onLikeResult only reacts to failures.
     */
    protected void likeComment(ItemPostComment comment) {
        CommentApi.getPostCommentLike(String.valueOf(comment.postId), comment.commentId).subscribe(result -> onLikeResult(result),throwable -> logLikeError(throwable));
    }

    /**
     * Clears then refills, so an empty list leaves the adapter with no comments.
     */
    public void replaceComments(List comments) {
        items.clear();
        items.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Builds a dialog from layout g0 whose entries depend on who wrote the comment and whose post
     * it is; any tap on an entry dismisses it.
     */
    protected void showCommentMenu(BaseCommentAdapter.CommentViewHolder holder, ItemPostComment comment) {
        if (comment == null) {
            return;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.g0, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .show();
        dialog.setCanceledOnTouchOutside(true);

        View.OnClickListener onClickListener = v -> {
            int vid = v.getId();
            if (vid == R.id.I8) {
                // getSelectionStart and getSelectionEnd are -1 when no text is selected, so the
                // comment opens only without an active selection.
                if (holder.contentText.getSelectionStart() == -1 && holder.contentText.getSelectionEnd() == -1 && listener != null) {
                    listener.onCommentClicked(comment);
                }
            } else if (vid == R.id.K8) {
                ActionRouter.startActivityWithFallback(activity, comment.momentReplyReportAction, null);
            } else if(vid==R.id.t7){
                if(comment.pin==0) {
                    // Pinned comments sit at index 0, so a pin there means another comment is
                    // already pinned and the user is asked first.
                    if(((ItemPostComment) items.get(0)).pin==1){
                        showDeleteConfirm(comment);
                    }else{
                        pinComment(comment,false);
                    }
                }else{
                    unpinComment(comment);
                }
            } else if (vid == R.id.k1) {
                ClipData mClipData = ClipData.newPlainText("text", comment.comment);
                ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(mClipData);
                    ToastUtils.showShort(activity, activity.getString(R.string.F2));
                }
            } else if (v.getId() == R.id.L1) {
                // The post owner uses the owner endpoint; anyone else deletes through the author
                // endpoint.
                if(selfPost) {
                    pendingComment = comment;
                    requestDeleteByOwner(comment.commentId);
                }else{
                    requestDelete(comment);
                }
            }

            dialog.dismiss();
        };
        dialog.findViewById(R.id.I8).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.K8).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.k1).setOnClickListener(onClickListener);
        String currentUid = UserManager.getInstance(activity).getUserId();
        // A signed-out user, or one who did not write the comment, keeps the open and report
        // entries.
        if (StringUtils.isBlank(currentUid) || !currentUid.equals(comment.apiCommentUser.uid)) {
            reportTag = selfPost ? "self_post_other_comment" : "other_post_other_comment";
        } else {
            // On one's own comment, open and report are hidden and delete is shown.
            reportTag = selfPost ? "self_post_self_comment" : "other_post_self_comment";
            dialog.findViewById(R.id.I8).setVisibility(View.GONE);
            dialog.findViewById(R.id.K8).setVisibility(View.GONE);
            dialog.findViewById(R.id.L1).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.L1).setOnClickListener(onClickListener);
        }
        // The post owner gets delete on every comment plus a pin entry labelled by the comment's
        // current pin state.
        if(selfPost) {
            dialog.findViewById(R.id.L1).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.L1).setOnClickListener(onClickListener);
            TextView pinButton=(TextView)dialog.findViewById(R.id.t7);

            if(comment.pin==1){

                pinButton.setText(activity.getString(R.string.U2));
            }else{
                pinButton.setText(activity.getString(R.string.B1));
            }
            pinButton.setOnClickListener(onClickListener);
            pinButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the views every comment row shares; subclasses add their own.
     */
    abstract static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView timeText;
        TextView nameText;
        LottieAnimationView likeAnimation;
        TextView likeCountText;
        TextView posterBadge;
        TextView replyBadge;
        TextView pinBadge;

        public CommentViewHolder(View view) {
            super(view);
            this.contentText = (TextView)view.findViewById(R.id.i1);
            this.timeText = (TextView)view.findViewById(R.id.Ra);
            this.nameText = (TextView)view.findViewById(R.id.Bb);
            this.likeAnimation = (LottieAnimationView)view.findViewById(R.id.g5);
            this.likeCountText = (TextView)view.findViewById(R.id.l5);
            this.posterBadge = (TextView)view.findViewById(R.id.D7);
            this.replyBadge = (TextView)view.findViewById(R.id.h3);
            this.pinBadge=(TextView)view.findViewById(R.id.u7);
        }
    }

    /**
     * Callbacks from the adapter to its host for opening a comment and after a delete.
     */
    public interface CommentActionListener {
        void onCommentClicked(ItemPostComment comment);

        void onDeleted();
    }
}
