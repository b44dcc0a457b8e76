/*
 * Feeds a RecyclerView with two kinds of rows. Items whose specialType is 7 become broadcast cards
 * (view type 1), with a four-column seat grid, a colored room description, and buttons that open
 * video, report or finish the hosting Activity; all other items become post cards. A post card is
 * filled in full when bound without payloads, and the OnItemBoundListener is told afterwards. A
 * bind with a String payload instead touches one area, such as likes, follow, guide overlays,
 * load-more or the live marker. One chat fade animator and one avatar pulse set are shared by all
 * rows, so starting or stopping them affects whichever row last used them.
 */
package com.norterix.amo.ui.adatper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.UserInfoSimple;
import com.norterix.amo.ui.view.MarqueeTextView;
import com.norterix.amo.ui.view.VerticalDanmaView;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;

import actionrouter.ActionRouter;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import com.prilelor.elrorio.utils.FontManager;

import java.util.Collections;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list read by position. Every element is cast to ItemPost during binding and type lookup,
     * so any other element type fails with ClassCastException. The caller's list reference is
     * kept, not copied into a new list.
     */
    private List posts;
    /**
     * Single fade-in animator shared by all rows. While it is non-null, a further
     * "guide_chat_visible" payload on any row is ignored. stopGuideAnimations nulls it, so the
     * next such payload builds a fresh one.
     */
    private ValueAnimator chatAnimator;
    /**
     * The one avatar pulse in use across the whole list. startPulse cancels the previous set
     * before replacing it, so at most one avatar pulses at a time.
     */
    private AnimatorSet pulseSet;
    /**
     * Checked in PostViewHolder.onClick, which returns at once when it is null.
     */
    private ClickCallback callback;
    /**
     * May be null. When set, it is called after each full bind (no payload) of a post row, never
     * for broadcast rows or partial payload binds.
     */
    private OnItemBoundListener listener;

    /**
     * Declares no methods; the adapter only tests whether an instance was passed.
     */
    public interface ClickCallback {

    }

    /**
     * Lets the host adjust a post holder right after it has been fully bound, given its adapter
     * position.
     */
    public interface OnItemBoundListener {
        void onItemBound(int pos, PostViewHolder holder);
    }

    /**
     * Cancels the chat fade and strips its listeners before nulling it, so the old animator cannot
     * keep writing alpha to a recycled row. The pulse set is only cancelled and kept until
     * startPulse replaces it. Because it also cancels the pulse, a live avatar stops pulsing too.
     */
    public void stopGuideAnimations() {
        if (chatAnimator != null) {
            chatAnimator.cancel();
            chatAnimator.removeAllListeners();
            chatAnimator.removeAllUpdateListeners();
            chatAnimator = null;
        }
        if (pulseSet != null) {
            pulseSet.cancel();
        }
    }

    /**
     * Stores the list and both hooks as given. Either hook may be null, but posts must not be,
     * since getItemCount calls size on it directly.
     */
    public PostAdapter(List posts, OnItemBoundListener listener, ClickCallback callback) {
        this.posts = posts;
        this.listener = listener;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 1 comes from getItemViewType for specialType 7 and inflates the broadcast
        // card; every other type, including 0, gets a post card.
        if (viewType == 1) {
            return new BroadcastViewHolder(LayoutInflater
                    .from(viewGroup.getContext()).inflate(R.layout.item_broadcast, viewGroup, false));
        } else {
            return new PostViewHolder(LayoutInflater
                    .from(viewGroup.getContext()).inflate(R.layout.item_post, viewGroup, false));
        }
    }

    /**
     * Pairs with startMarquee in bindDubsAndTag, so a post row that leaves the window stops its
     * dubs marquee instead of scrolling off-screen.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof  PostViewHolder) {
            PostViewHolder postViewHolder = (PostViewHolder)holder;
            if (postViewHolder != null && postViewHolder.dubsName != null) {
                postViewHolder.dubsName.stopMarquee();
            }
        }
    }

    /**
     * A payload-less bind goes through the three-argument overload with null payloads, which that
     * method treats as a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.onBindViewHolder(holder, position, null);
    }

    /**
     * Fills the header, title and counters of a post row. The badge, avatar and name are only
     * written when apiPostUser is set.
     */
    private void bindUserInfo(ItemPost item, PostViewHolder holder) {
        // 头像和用户名
        if (item.apiPostUser != null) {
            // specialUserLevel values 1, 2 and 3 each pick their own badge drawable; any other
            // value, such as 0, hides the badge.
            if (item.apiPostUser.specialUserLevel == 1) {
                holder.levelBadge.setVisibility(View.VISIBLE);
                holder.levelBadge.setImageResource(R.drawable.p0);
            } else if (item.apiPostUser.specialUserLevel == 2) {
                holder.levelBadge.setVisibility(View.VISIBLE);
                holder.levelBadge.setImageResource(R.drawable.r0);
            } else if (item.apiPostUser.specialUserLevel == 3) {
                holder.levelBadge.setVisibility(View.VISIBLE);
                holder.levelBadge.setImageResource(R.drawable.t0);
            } else {
                holder.levelBadge.setVisibility(View.GONE);
            }

            ImageLoader.loadImage(AppBase.getInstance(), item.apiPostUser.uIco, holder.avatar);
            // Scale is reset to 1 because a pulse from startPulse may have been cancelled
            // mid-cycle on this recycled avatar. A cancelled ObjectAnimator leaves the view at its
            // current scale, for example 0.8.
            holder.avatar.setScaleX(1.0f);
            holder.avatar.setScaleY(1.0f);
            holder.userName.setText(item.apiPostUser.userName);
            holder.userName.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
        }

        // Joins algorithm and title with "#". Algorithm "abc" with a blank title shows "abc#", and
        // with title "Hi" shows "abc#Hi". A blank algorithm shows just "Hi", and both blank hide
        // the view.
        if (StringUtils.isBlank(item.title)) {
            if (!StringUtils.isBlank(item.algorithm)) {
                holder.titleText.setText(item.algorithm + "#");
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtils.isBlank(item.algorithm)) {
                holder.titleText.setText(item.algorithm + "#" + item.title);
            } else {
                holder.titleText.setText(item.title);
            }
            holder.titleText.setVisibility(View.VISIBLE);
        }

        // The comment count is shown unformatted, unlike likes. The label switches between two
        // string resources depending on whether the count is above zero.
        holder.commentCount.setText(String.valueOf(item.comment));
        if (item.comment > 0) {
            holder.commentLabel.setText(holder.itemView.getContext().getString(R.string.D1));
        } else {
            holder.commentLabel.setText(holder.itemView.getContext().getString(R.string.C1));
        }
        // Hidden on every full and "content_layout" bind, and no code in this adapter makes it
        // visible again.
        holder.extraText.setVisibility(View.GONE);

        // The notice shows only for non-blank text and is hidden otherwise, so a recycled row does
        // not keep an earlier warning.
        if (StringUtils.isBlank(item.showDangerContent)) {
            holder.dangerText.setVisibility(View.GONE);
        } else {
            holder.dangerText.setText(item.showDangerContent);
            holder.dangerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dubs name with a running marquee when it is present. The tag row shows only when
     * tagName is non-blank and tagId is positive, so tagId 0 hides it even if a name is set.
     */
    private void bindDubsAndTag(ItemPost item, PostViewHolder holder) {
        if (!StringUtils.isBlank(item.dubsName)) {
            holder.dubsName.setText(item.dubsName);
            holder.dubsContainer.setVisibility(View.VISIBLE);
            holder.dubsName.startMarquee();
        } else {
            holder.dubsContainer.setVisibility(View.GONE);
        }

        if (StringUtils.isBlank(item.tagName) || item.tagId <= 0) {
            holder.dividerC.setVisibility(View.GONE);
        } else {
            holder.tagName.setText(item.tagName);
            holder.dividerC.setVisibility(View.VISIBLE);
            // The activity badge is only updated while the tag row is shown.
            if (item.activity) {
                holder.activityBadge.setVisibility(View.VISIBLE);
            } else {
                holder.activityBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drawable e is put on top for a liked post and f for an unliked one. The count goes through
     * FormatUtils.formatCount rather than String.valueOf.
     */
    private void bindLike(ItemPost item, PostViewHolder holder) {
        if (item.hasLike) {
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(AppBase.getInstance(), R.drawable.e), null, null);
        } else {
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(AppBase.getInstance(), R.drawable.f), null, null);
        }
        holder.likeCount.setText(FormatUtils.formatCount(item.like));
    }

    /**
     * Picks a scale type by comparing the screen's height/width ratio with the content's, then
     * loads the image at a size derived from the content ratio.
     */
    private void bindImage(ItemPost item, PostViewHolder holder) {
        // The float cast avoids integer division: a cached 2400 by 1080 screen gives about 2.22.
        float ScreenRatio = (float) ScreenUtils.getCachedScreenHeight() / ScreenUtils.getCachedScreenWidth();
        // Type 5 posts use the first moment resource's ratio when that list is non-empty;
        // otherwise the post's own heighDivideWidth stays.
        float finalRatio = item.heighDivideWidth;
        if (item.type == 5) {
            if (item.momentVO != null
                    && !CollectionUtils.isEmpty(item.momentVO.momentResourceVOList)) {
                finalRatio = item.momentVO.momentResourceVOList.get(0).heightDivideWidth;
            }
        }

        // Content that is proportionally taller than the screen is cropped to fill. With a screen
        // ratio of 2.22, a content ratio of 2.5 gives CENTER_CROP, while 1.33 gives FIT_CENTER.
        if (ScreenRatio < finalRatio) {
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // The width and height computed from the same ratio are passed to loadImageSized for
        // whichever URL is loaded below.
        ScreenUtils.Dimensions size = ScreenUtils.computeBoundsForRatio(
                holder.itemView.getContext(), finalRatio);
        // Type 5 loads the first resource's bigUrl and shows the tip. With an empty resource list,
        // nothing new is loaded into the thumbnail, but the tip still shows.
        if (item.type == 5) {
            if (item.momentVO != null
                    && !CollectionUtils.isEmpty(item.momentVO.momentResourceVOList)) {
                ImageLoader.loadImageSized(AppBase.getInstance(), item.momentVO.momentResourceVOList.get(0).bigUrl,
                        holder.thumbnail, size.width, size.height);
            }
            holder.tipView.setVisibility(View.VISIBLE);
            // Hides the tip after 3000 ms through hideTipView, which skips the change once the
            // Activity is finishing. Each bind posts another delayed hide on the same view.
            holder.tipView.postDelayed(() -> { hideTipView(holder);}, 3000);
        } else {
            // All other types hide the tip at once and load item.thumbnail.
            holder.tipView.setVisibility(View.GONE);
            ImageLoader.loadImageSized(AppBase.getInstance(), item.thumbnail, holder.thumbnail, size.width, size.height);
        }
    }

    /**
     * The contact comes from the post's user and is hidden when there is no user or its text is
     * blank.
     */
    private void bindContact(ItemPost item, PostViewHolder holder) {
        if (item.apiPostUser != null && !StringUtils.isBlank(item.apiPostUser.contact)) {
            holder.contactText.setVisibility(View.VISIBLE);
            holder.contactText.setText(item.apiPostUser.contact);
        } else {
            holder.contactText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows nearby text as given, or hides the view when it is blank.
     */
    private void bindNearby(ItemPost item, PostViewHolder holder) {
        if (!StringUtils.isBlank(item.nearby)) {
            holder.nearbyText.setVisibility(View.VISIBLE);
            holder.nearbyText.setText(item.nearby);
        } else {
            holder.nearbyText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the follow button when the post is already followed or its uid equals the signed-in
     * user's id from UserManager. uid is null-checked first, so equals is never called on null.
     */
    private void bindFollow(ItemPost item, PostViewHolder holder) {
        if (item.follow ||
                (item.apiPostUser != null && item.apiPostUser.uid != null &&
                        item.apiPostUser.uid.equals(UserManager.getInstance(AppBase.getInstance()).getUserId()))) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the share button's look on every call: no background, 12 dip text, the fixed label
     * "Share", zero padding and the S0 icon. Any other styling left on a recycled row is undone.
     */
    private void bindShare(ItemPost item, PostViewHolder holder) {
        holder.shareButton.setBackground(null);
        holder.shareButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        holder.shareButton.setText("Share");
        holder.shareIconView.setImageResource(R.drawable.S0);
        holder.shareButton.setPadding(0, 0, 0, 0);
    }

    /**
     * Binds either kind of row. For post rows, a null or empty payload list means a full bind, and
     * a single String payload selects one partial update.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        // The item is read before the type check and cast to ItemPost for both kinds of row.
        ItemPost item = (ItemPost) posts.get(position);

        if (getItemViewType(position) == 1) {
            BroadcastViewHolder bHolder = (BroadcastViewHolder) holder;
            // A new four-column GridLayoutManager and SeatUserAdapter are created on each bind, so
            // the seat grid never carries a previous card's adapter.
            bHolder.userList.setLayoutManager(new GridLayoutManager(bHolder.itemView.getContext(), 4));
            SeatUserAdapter adapter = new SeatUserAdapter();
            bHolder.userList.setAdapter(adapter);
            adapter.updateUsers(item.broadcastUsers, item.postId, item.sessionId);

            // These lambdas capture this bind's item; setting them again on a rebind replaces the
            // earlier listeners.
            bHolder.videoButton.setOnClickListener(v -> openFullScreenVideo(bHolder, item, v));
            bHolder.closeButton.setOnClickListener(v -> closeActivity(bHolder, v));

            // INVISIBLE rather than GONE keeps the description's space in the layout when it is
            // blank.
            if (StringUtils.isBlank(item.roomDesc)) {
                bHolder.roomDesc.setVisibility(View.INVISIBLE);
            } else {
                bHolder.roomDesc.setVisibility(View.VISIBLE);
                // Text between the first "{" and the first "}" is shown without the braces, with a
                // ForegroundColorSpan of 0xffffa200.
                if (item.roomDesc.contains("{") && item.roomDesc.contains("}")) {
                    int startIndex = item.roomDesc.indexOf("{");
                    int endIndex = item.roomDesc.indexOf("}");
                    // If "}" comes before the first "{", substring throws, and the catch shows
                    // the plain text.
                    try {
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        style.append(item.roomDesc.substring(0, startIndex));
                        style.append(item.roomDesc.substring(startIndex + 1, endIndex));
                        // The span runs from startIndex to endIndex - 1 in the brace-free text.
                        // For "ab{cd}e", startIndex is 2 and endIndex 5; the builder holds "abcd",
                        // and indices 2 to 4 cover "cd". Then "e" is appended outside the span.
                        style.setSpan(new ForegroundColorSpan(0xffffa200), startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.append(item.roomDesc.substring(endIndex + 1));
                        bHolder.roomDesc.setText(style);
                    } catch (Exception e) {
                        bHolder.roomDesc.setText(item.roomDesc);
                    }
                } else {
                    bHolder.roomDesc.setText(item.roomDesc);
                }
            }
            // A missing user shows an empty name.
            bHolder.userName.setText(item.apiPostUser == null ? "" : item.apiPostUser.userName);
            bHolder.reportButton.setOnClickListener(v -> reportMoment(bHolder, item, v));
        } else {
            // Several payloads are split up, and each is bound on its own through a recursive call
            // with a one-element list, in list order.
            if (payloads != null && payloads.size() > 1) {
                for (Object p : payloads) {
                    onBindViewHolder(holder, position, Collections.singletonList(p));
                }
                return;
            }
            // Each payload must be a String, or this cast throws.
            String payload = (payloads == null || payloads.isEmpty()) ? null : (String) payloads.get(0);
            PostViewHolder pHolder = (PostViewHolder) holder;

            // Full bind: the image is always bound first, then the layout chosen by specialType.
            if (payload == null) {
                bindImage(item, pHolder);

                // specialType 0 and 1 are regular posts. The bars are shown, the guide and live
                // overlays hidden, and every bind helper runs.
                if (item.specialType == 0 || item.specialType == 1) {
                    pHolder.featureIcon.setVisibility(View.VISIBLE);
                    pHolder.dividerA.setVisibility(View.VISIBLE);
                    pHolder.dividerB.setVisibility(View.VISIBLE);
                    pHolder.bottomBar.setVisibility(View.VISIBLE);
                    pHolder.guideLayout.setVisibility(View.GONE);
                    pHolder.liveAnim.setVisibility(View.GONE);
                    pHolder.liveText.setVisibility(View.GONE);

                    bindUserInfo(item, pHolder);
                    bindDubsAndTag(item, pHolder);
                    bindLike(item, pHolder);
                    bindFollow(item, pHolder);
                    bindShare(item, pHolder);
                    bindContact(item, pHolder);
                    bindNearby(item, pHolder);
                } else if (item.specialType == 999) {
                    // 引导帖子
                    pHolder.guideLayout.setVisibility(View.VISIBLE);
                    // The guide post shows only guideLayout over the image; none of the user, like
                    // or follow helpers run for it.
                    pHolder.dividerA.setVisibility(View.GONE);
                    pHolder.dividerB.setVisibility(View.GONE);
                    pHolder.bottomBar.setVisibility(View.GONE);
                    pHolder.featureIcon.setVisibility(View.GONE);
                } else {
                    // Any other specialType hides all post chrome and runs no helper, leaving just
                    // the image.
                    pHolder.featureIcon.setVisibility(View.GONE);
                    pHolder.dividerA.setVisibility(View.GONE);
                    pHolder.dividerB.setVisibility(View.GONE);
                    pHolder.guideLayout.setVisibility(View.GONE);
                    pHolder.bottomBar.setVisibility(View.GONE);
                }

                // Every full bind leaves the danma view and the chat animation view hidden;
                // payloads can show the animation view again later.
                pHolder.danmaView.setVisibility(View.GONE);
                pHolder.animationView.setVisibility(View.GONE);
                // The listener runs last, after all views are set, so anything it changes on the
                // holder wins.
                if (listener != null) {
                    listener.onItemBound(position, pHolder);
                }
            } else if ("content_layout".equals(payload)) {
                bindImage(item, pHolder);
                bindUserInfo(item, pHolder);
                bindDubsAndTag(item, pHolder);
                bindFollow(item, pHolder);
                bindShare(item, pHolder);
                bindLike(item,  pHolder);
                bindContact(item, pHolder);
                bindNearby(item, pHolder);
            } else if ("like_layout".equals(payload)) {
                bindLike(item,  pHolder);
            } else if ("follow_layout".equals(payload)) {
                bindFollow(item, pHolder);
            } else if ("whatsapp_layout".equals(payload)) {
                bindShare(item, pHolder);
            } else if ("guide_layout_gone".equals(payload)) {
                pHolder.guideLayout.setVisibility(View.GONE);
            } else if ("guide_layout_visible".equals(payload)) {
                pHolder.guideLayout.setVisibility(View.VISIBLE);
            } else if ("guide_whatsapp_gone".equals(payload)) {
                pHolder.whatsappGuide.setVisibility(View.GONE);
            } else if ("guide_whatsapp_visible".equals(payload)) {
                pHolder.whatsappGuide.setVisibility(View.VISIBLE);
            } else if ("danma_view".equals(payload)) {
                pHolder.danmaView.setVisibility(View.GONE);
            } else if ("animation_view".equals(payload)) {
                // Hiding the animation view also stops the shared guide animations, including any
                // avatar pulse.
                pHolder.animationView.setVisibility(View.GONE);
                stopGuideAnimations();
            } else if ("guide_chat_visible".equals(payload)) {
                // Fades the animation view in over 1500 ms with alpha of 0.1 plus the animated
                // fraction; for example, fraction 0.5 gives 0.6. The listener captures this
                // holder, so the fade stays on the row that got the payload.
                if (chatAnimator == null) {
                    chatAnimator = ValueAnimator.ofFloat(0f, 1f);
                    chatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    chatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = animation.getAnimatedFraction();
                            if (pHolder.animationView != null) {
                                pHolder.animationView.setAlpha(0.1f + value);
                                pHolder.animationView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    chatAnimator.setDuration(1500);
                    chatAnimator.start();
                }
            } else if ("guide_chat_gone".equals(payload)) {
                pHolder.animationView.setVisibility(View.GONE);
                stopGuideAnimations();
            } else if ("load_more_visible".equals(payload)) {
                pHolder.loadMoreAnim.setVisibility(View.VISIBLE);
            } else if ("load_more_gone".equals(payload)) {
                pHolder.loadMoreAnim.setVisibility(View.GONE);
            } else if ("user_live_visible".equals(payload)) {
                // Pulses this row's avatar and shows the live marker. startPulse first cancels a
                // pulse running on any other row.
                startPulse(pHolder.avatar);
                pHolder.liveAnim.setVisibility(View.VISIBLE);
                pHolder.liveText.setVisibility(View.VISIBLE);
            } else if ("user_live_gone".equals(payload)) {
                // Cancels the shared pulse, whichever avatar it is running on.
                cancelAnimation();
                pHolder.liveAnim.setVisibility(View.GONE);
                pHolder.liveText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scales the avatar from 1.0 to 0.75 and back, repeating forever. The set's 1000 ms duration
     * is applied to both child animators, so the two axes stay in step at one second per cycle.
     */
    private void startPulse(ImageView avatar) {
        cancelAnimation();

        pulseSet = new AnimatorSet();
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(avatar, "scaleX",
                1.0f, 0.75f, 1.0f);
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(avatar, "scaleY",
                1.0f, 0.75f, 1.0f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseSet.setDuration(1000);
        pulseSet.play(scaleXAnimator).with(scaleYAnimator);
        pulseSet.start();
    }

    /**
     * Only cancels; pulseSet keeps the cancelled set until startPulse replaces it.
     */
    private void cancelAnimation() {
        if (pulseSet != null) {
            pulseSet.cancel();
        }
    }

    /**
     * specialType 7 maps to view type 1 (broadcast), while a null item or any other specialType
     * gives 0. With no list, the RecyclerView default is returned.
     */
    @Override
    public int getItemViewType(int position) {
        if (posts == null)
            return super.getItemViewType(position);

        ItemPost postSimple = (ItemPost) posts.get(position);
        if (postSimple != null) {
            if (postSimple.specialType == 7) {
                return 1;
            }
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * The itemView context must be an Activity, or this cast throws. The finishing check avoids
     * touching the view once the Activity is closing.
     */
    private static void hideTipView(PostViewHolder holder) {
        if (!((Activity)holder.itemView.getContext()).isFinishing()) {
            holder.tipView.setVisibility(View.GONE);
        }
    }

    private static void reportMoment(BroadcastViewHolder holder, ItemPost item, View v) {
        ActionRouter.startActivityWithFallback(holder.itemView.getContext(), item.momentReportAction, null);
    }

    private static void openFullScreenVideo(BroadcastViewHolder holder, ItemPost item, View v) {
        GameMessageUtils.openRoomSimple(holder.itemView.getContext(), item.postId, "full_screen_video");
    }

    /**
     * Finishes the Activity hosting the list, so the close button leaves the whole screen, not
     * just the card; the context must be an Activity.
     */
    private static void closeActivity(BroadcastViewHolder holder, View v) {
        Activity activity= (Activity)holder.itemView.getContext();
        activity.finish();
    }

    /**
     * Looks up the broadcast card's views once per holder, and each bind reuses these references.
     */
    static class BroadcastViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView label;
        TextView roomDesc;
        TextView videoButton;
        RecyclerView userList;
        ImageView closeButton;
        ImageView shareIcon;
        ImageView reportButton;

        public BroadcastViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.r6);
            label = itemView.findViewById(R.id.Xa);
            roomDesc = itemView.findViewById(R.id.i1);
            videoButton = itemView.findViewById(R.id.S4);
            userList = itemView.findViewById(R.id.Y5);
            closeButton = itemView.findViewById(R.id.G);
            shareIcon = itemView.findViewById(R.id.k6);
            reportButton = itemView.findViewById(R.id.K8);
        }
    }

    /**
     * Non-static so that onClick can read the adapter's callback. The holder itself is the click
     * listener for the row and for most of its children.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tipView;
        public ImageView thumbnail;
        public VideoView videoView;
        public ImageView levelBadge;
        public View whatsappGuide;
        public ImageView featureIcon;
        public LinearLayout dubsContainer;
        public MarqueeTextView dubsName;
        public TextView userName;
        public TextView titleText;
        public TextView tagName;
        public TextView commentCount;
        public TextView commentLabel;
        public ImageView avatar;
        public TextView likeCount;
        public TextView shareButton;
        public TextView extraText;
        public TextView activityBadge;
        public TextView contactText;
        public TextView nearbyText;
        public TextView dangerText;
        public View dividerA;
        public View dividerB;
        public View dividerC;
        public View bottomBar;
        public LottieAnimationView lottieEffect;
        public View animationView;
        public View guideLayout;
        public LottieAnimationView loadMoreAnim;
        public LinearLayout footerRow;
        public TextView followButton;
        public ImageView shareIconView;
        public VerticalDanmaView danmaView;
        public LottieAnimationView liveAnim;
        public TextView liveText;

        /**
         * Every view is looked up once here. The bind helpers call methods on these fields without
         * null checks, so each id must exist in item_post.
         */
        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            loadMoreAnim = itemView.findViewById(R.id.z5);
            thumbnail = itemView.findViewById(R.id.D4);
            videoView = itemView.findViewById(R.id.Qb);
            lottieEffect = itemView.findViewById(R.id.M7);
            levelBadge = itemView.findViewById(R.id.F1);
            whatsappGuide = itemView.findViewById(R.id.h4);
            featureIcon = itemView.findViewById(R.id.K8);
            featureIcon.setOnClickListener(this);
            whatsappGuide.setOnClickListener(this);
            bottomBar = itemView.findViewById(R.id.W3);
            footerRow = itemView.findViewById(R.id.N);
            dubsContainer = itemView.findViewById(R.id.o6);
            dubsName = itemView.findViewById(R.id.n6);
            userName = itemView.findViewById(R.id.Bb);
            tagName = itemView.findViewById(R.id.Fa);
            titleText = itemView.findViewById(R.id.R1);
            commentCount = itemView.findViewById(R.id.X0);
            commentLabel = itemView.findViewById(R.id.V0);
            avatar = itemView.findViewById(R.id.ub);
            likeCount = itemView.findViewById(R.id.g5);
            shareButton = itemView.findViewById(R.id.cc);
            extraText = itemView.findViewById(R.id.g2);
            followButton = itemView.findViewById(R.id.i3);
            activityBadge = itemView.findViewById(R.id.S8);
            shareIconView = itemView.findViewById(R.id.R4);
            liveAnim = itemView.findViewById(R.id.zb);
            liveText = itemView.findViewById(R.id.Ab);
            dividerA = itemView.findViewById(R.id.g0);
            dividerB = itemView.findViewById(R.id.V8);
            dividerC = itemView.findViewById(R.id.Ia);
            guideLayout = itemView.findViewById(R.id.d4);
            danmaView = itemView.findViewById(R.id.I1);
            animationView = itemView.findViewById(R.id.b4);
            contactText = itemView.findViewById(R.id.B8);
            nearbyText = itemView.findViewById(R.id.I5);
            dangerText = itemView.findViewById(R.id.H1);

            tipView = itemView.findViewById(R.id.s7);

            View shareView = itemView.findViewById(R.id.dc);

            // 挂载点击事件
            itemView.findViewById(R.id.G).setOnClickListener(this);
            itemView.findViewById(R.id.k6).setOnClickListener(this);
            itemView.findViewById(R.id.V0).setOnClickListener(this);
            shareView.setOnClickListener(this);
            commentCount.setOnClickListener(this);
            likeCount.setOnClickListener(this);
            extraText.setOnClickListener(this);
            tagName.setOnClickListener(this);
            dubsContainer.setOnClickListener(this);
            avatar.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
            userName.setOnClickListener(this);
            followButton.setOnClickListener(this);
            activityBadge.setOnClickListener(this);
            danmaView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (callback == null)
                return ;
            int id = v.getId();
        }
    }
}
