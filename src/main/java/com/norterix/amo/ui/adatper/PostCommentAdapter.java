/*
 * Binds ItemPostComment rows for a post's comment list: bindDataItem casts each item and hands it
 * to bindComment, which fills a PostCommentViewHolder inflated from layout s1. Binding sets name,
 * text, time, poster badge, like state and an optional quoted reply, and hides the divider on the
 * last row. Listeners open the commenter's page after a login check, like a comment
 * optimistically, open the comment through the listener, and on long press open the base class's
 * menu.
 */
package com.norterix.amo.ui.adatper;

import app.util.StringUtils;

import android.app.Activity;
import app.comment.CommentSheet;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.model.item.ItemPostComment;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.util.NormalUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class PostCommentAdapter extends BaseCommentAdapter {

    public PostCommentAdapter(Activity activity, CommentActionListener listener,boolean selfPost) {

        super(activity);
        this.listener = listener;
        this.selfPost=selfPost;
    }

    /** The comment sheet's list: the sheet reloads its first page after a pin change. */
    public PostCommentAdapter(CommentSheet refreshCallback, boolean selfPost, Activity activity, CommentActionListener listener) {
        this(activity, listener, selfPost);
        this.refreshCallback = refreshCallback;
    }

    /** Whether the shown post is the user's own, which offers the owner's comment actions. */
    public void setEditable(boolean editable) {
        this.selfPost = editable;
    }

    /**
     * Every view and listener is set on every bind because holders are reused for other comments.
     */
    public void bindComment(RecyclerView.ViewHolder vh, int position, int layoutType, ItemPostComment item, List payload) {
        final PostCommentViewHolder holder = (PostCommentViewHolder)vh;
        final ItemPostComment comment = item;
        holder.nameText.setText(comment.apiCommentUser.userName);
        holder.contentText.setText(comment.comment);
        holder.likeCountText.setText(comment.likeCount+"");
        holder.timeText.setText(NormalUtils.formatTime(activity, comment.createTime));

        if(comment.isPoster){
            holder.posterBadge.setVisibility(View.VISIBLE);
        }else{
            holder.posterBadge.setVisibility(View.GONE);
        }
        // A zero count shows a string resource instead of the number.
        if(comment.likeCount==0) {
            holder.likeCountText.setText( R.string.F);
        }else{
            holder.likeCountText.setText(comment.likeCount+"");
        }
        // Stops any animation from a previous bind so it does not play over the progress set
        // below.
        holder.likeAnimation.cancelAnimation();
        if(comment.userLike){
            // Progress 1 shows the finished liked state and 0 the unliked one, each with its own
            // count color.
            holder.likeAnimation.setProgress(1.0f);
            holder.likeCountText.setTextColor(Color.parseColor("#ff2f4a"));} else {
                holder.likeAnimation.setProgress(0.0f);
                holder.likeCountText.setTextColor(Color.parseColor("#c2c4cb"));

            }
        // Blank reply text hides the whole reply block.
        if(StringUtils.isBlank(comment.replyCommentText)){
            holder.replyContainer.setVisibility(View.GONE);
        }else{
            holder.replyContainer.setVisibility(View.VISIBLE);
            if(comment.apiCommentRelateUser!=null){
                // Cleared first because the reply is then built with append on a reused TextView.
                holder.replyText.setText("");
                // The "@name: " prefix becomes a clickable span that opens the replied-to user's
                // page.
                String at="@"+comment.apiCommentRelateUser.userName+": ";
                SpannableString reply = new SpannableString(at);
                reply.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ActivityUserPage.start(activity,"comments_reply_name",comment.apiCommentRelateUser.uid,comment.apiCommentRelateUser.uIco);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#9B9CA1"));
                        ds.setUnderlineText(false);
                    }
                }, 0, at.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A highlight color of 0 hides the tap highlight on the span.
                holder.replyText.setHighlightColor(0);
                holder.replyText.append(reply);
                // LinkMovementMethod is what lets a ClickableSpan receive taps.
                holder.replyText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.replyText.setLongClickable(false);

                // Reply text is URL-decoded, so "a%20b" shows as "a b"; a malformed escape throws
                // IllegalArgumentException and the raw text is appended instead.
                try {
                    holder.replyText.append(URLDecoder.decode(comment.replyCommentText,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    holder.replyText.append(comment.replyCommentText);
                    e.printStackTrace();
                }
            }else {
                // Same decoding with the same fallback when there is no replied-to user, using
                // setText as there is no prefix.
                try {
                    holder.replyText.setText(URLDecoder.decode(comment.replyCommentText,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    holder.replyText.setText(comment.replyCommentText);
                    e.printStackTrace();
                }
            }

        }
        // Example: with 5 items, position 4 hides the divider and positions 0 to 3 show it.
        if(this.items.size()-1==position){
            holder.replyDivider.setVisibility(View.GONE);
        }else{
            holder.replyDivider.setVisibility(View.VISIBLE);
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PostCommentAdapter.this.requireLogin("userInfo")) {
                    return;
                }

        ActivityUserPage.start(activity,"comments_head",comment.apiCommentUser.uid,comment.apiCommentUser.uIco);
            }
        });
        holder.likeAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PostCommentAdapter.this.requireLogin("comment_like")) {
                    return;
                }

                // Only an unliked comment reacts; there is no unlike path.
                if (!comment.userLike) {
                    holder.likeAnimation.playAnimation();
                    // Pre-increment updates the model and copies the new value, so 3 becomes 4 in
                    // both.
                    long likeCount = ++comment.likeCount;
                    comment.userLike = true;
                    holder.likeCountText.setText(String.valueOf(likeCount));
                    holder.likeCountText.setTextColor(Color.parseColor("#ff2f4a"));
                    PostCommentAdapter.this.likeComment(comment);
                }
            }
        });
        // The selection check keeps a tap that ends a text selection from opening the comment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.contentText.getSelectionStart() == -1 && holder.contentText.getSelectionEnd() == -1 && listener != null) {
                    listener.onCommentClicked(comment);
                }

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(holder, comment);
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });

    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public void bindDataItem(RecyclerView.ViewHolder vh, int position, int layoutType, Object item, List payload) {
        bindComment(vh,position,layoutType, (ItemPostComment)item,payload);
    }


    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int dataType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s1, parent, false);
        return new PostCommentAdapter.PostCommentViewHolder(view);
    }

    /**
     * Replaces the whole list through replaceComments.
     */
    public void setData(List comments) {
        super.replaceComments(comments);
    }

    /**
     * Adds the reply block views to the shared comment views.
     */
    static class PostCommentViewHolder extends CommentViewHolder {
        TextView replyText;
        View replyContainer;
        View replyDivider;

       public PostCommentViewHolder(View itemView) {
            super(itemView);
           this.replyText = (TextView)itemView.findViewById(R.id.oa);
           this.replyContainer=itemView.findViewById(R.id.pa);
           this.replyDivider=itemView.findViewById(R.id.ha);
        }
    }
}
