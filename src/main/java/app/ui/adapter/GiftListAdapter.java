/*
 * Drives a RecyclerView grid of Gift cells with one selected position, a shared countdown for
 * type-1 gifts and an optional name filter. setData and appendGifts fill the gifts list. bindGift
 * renders each cell, gives the selection to the first eligible gift it binds, pulses the selected
 * icon and posts room events whenever the selected cell binds. Clicks move the selection by
 * rebinding the old and new positions. startCountDownUpdates fetches a frozen-seconds value, and
 * the rebind that follows restarts a single CountDownTimer whose length is measured from
 * startTime; filter keeps a snapshot in unfiltered until setFilterState(false) or setData drops
 * it.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.liveroom.gift.FreeGiftCountDown;
import com.prilelor.elrorio.model.liveroom.gift.Gift;
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.TimeFormatUtils;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import app.event.RoomEvent;

public class GiftListAdapter extends RecyclerView.Adapter {
    
    /**
     * Only setFreeMode reads this, to ignore a repeated call with the same value; binding never
     * consults it.
     */
    private boolean freeMode = false;
    // region fields
    private List gifts = new ArrayList();
    /** The gifts before filter() narrowed them; null while no filter applies. */
    private List unfiltered;
    /**
     * bindGift fills this when the selected position binds, and setFreeMode and selectGiftById set
     * it directly; after a click it lags selectedPosition until that position is rebound.
     */
    private Gift selectedGift;
    private LayoutInflater inflater;
    /**
     * One timer serves the whole adapter: every bind of a type-1 gift whose countType is not 1
     * cancels the previous timer and starts a new one, so only the cell bound last receives ticks.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only while timerPending is true; later timers subtract the time elapsed since it, so
     * rebinding does not restart the countdown from full.
     */
    private long startTime;
    /**
     * Holds the last millisUntilFinished seen by onTick, and 0 after onFinish.
     */
    private long remainingMillis;
    private String zeroPriceText;
    private String sourceTag;
    private int panelType;
    /**
     * NO_POSITION means nothing is selected yet; bindGift then selects the first eligible position
     * it binds.
     */
    private int selectedPosition = -1;
    /**
     * Countdown length in seconds, 0 until onCountDownUpdate stores a value, and reset to 0 when a
     * timer finishes.
     */
    private int frozenSeconds = 0;
    /**
     * When true, the next type-1 bind takes the current time as startTime; setData and onFinish
     * set it back to true.
     */
    private boolean timerPending = true;
    private final int NO_POSITION = -1;
    /**
     * bindGift never auto-selects this type, hides the origin price for it and isSpecialGift
     * excludes it; a click on it posts an enabled event instead of moving the selection.
     */
    private final int SPECIAL_TYPE = -2;
    // endregion

    // region constructor
    public GiftListAdapter(String zeroPriceText, String sourceTag, int panelType) {
        // zeroPriceText replaces the price when a counted gift costs 0 and when the countdown
        // finishes.
        this.zeroPriceText = zeroPriceText;
        this.sourceTag = sourceTag;
        this.panelType = panelType;
    }
    // endregion

    // region public API
    
    public long getRemainingMillis() {
        return remainingMillis;
    }
    
    public List getGifts() {
        return gifts;
    }
    
    public Gift getSelectedGift() {
        return selectedGift;
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    public String getSourceTag() {
        return sourceTag;
    }
    
    public int getPanelType() {
        return panelType;
    }
    
    public void setSelectedGift(Gift gift) {
        selectedGift = gift;
    }
    
    public void appendGifts(List giftList) {
        gifts.addAll(giftList);
        // The new gifts also join the pre-filter snapshot so they survive setFilterState(false);
        // they are shown at once even if they do not match the current keyword.
        if (unfiltered != null) {
            unfiltered.addAll(giftList);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Turns free gift mode on or off.
     * Turning it on selects the first free gift in the list.
     */
    public void setFreeMode(boolean enabled) {
        if (freeMode == enabled) {
            return; // No change
        }
        freeMode = enabled;
        
        if (enabled) {
            if (gifts != null && gifts.size() > 0) {
                for (int i = 0; i < gifts.size(); i++) {
                    Gift gift = (Gift) gifts.get(i);
                    // Matches the same cells that run the countdown; the old position is notified
                    // before and the new one after selectedPosition changes, so both cells rebind.
                    // If nothing matches, the selection stays where it was.
                    if (gift != null && gift.getCountType() != 1 && gift.getType() == 1) {
                        selectedGift = gift;
                        notifyItemChanged(selectedPosition);
                        selectedPosition = i;
                        notifyItemChanged(selectedPosition);
                        break;
                    }
                }
            }
        } else {
            // Turning the mode off keeps the current selection and only rebinds every cell.
            notifyDataSetChanged();
        }
    }
    
    /**
     * Select a specific gift by ID.
     */
    public void selectGiftById(String giftId) {
        if (gifts != null && gifts.size() > 0) {
            for (int i = 0; i < gifts.size(); i++) {
                Gift gift = (Gift) gifts.get(i);
                // Ids are compared as strings, so a null giftId or one written in another format
                // never matches and leaves the selection unchanged.
                if (gift != null && String.valueOf(gift.getId()).equals(giftId)) {
                    selectedGift = gift;
                    notifyItemChanged(selectedPosition);
                    selectedPosition = i;
                    notifyItemChanged(selectedPosition);
                    break;
                }
            }
        }
    }
    // endregion

    // region RecyclerView callbacks
    @Override
    public int getItemCount() {
        // Counts the possibly filtered list, not the snapshot.
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGift((GiftViewHolder) holder, position);
    }
    // endregion

    // region data binding
    public void setData(List gifts) {
        // A new list restarts the countdown clock at its next type-1 bind and drops any filter;
        // selectedPosition is kept, so the selection stays at the same index of the new list.
        timerPending = true;
        unfiltered = null;
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public void bindGift(final GiftViewHolder holder, int position) {
        if (gifts == null || gifts.size() <= 0) return;

        Gift gift = (Gift) gifts.get(position);
        // Holders are recycled, so views that only some gifts show are hidden before each bind.
        holder.tagIcon0.setVisibility(View.GONE);
        holder.tagIcon1.setVisibility(View.GONE);
        holder.tagIcon2.setVisibility(View.GONE);
        Context context = holder.itemView.getContext();
        holder.countText.setVisibility(View.GONE);

        // For a null entry only the tag icons and countText have been reset before returning.
        if (gift == null) return;

        holder.priceText.setTextColor(context.getResources().getColor(ColorRes.giftPrice));
        // Counted gifts show a quantity such as "x 3" and their price, or zeroPriceText when the
        // price is 0; they get no countdown and no SVGA effect.
        if (gift.getCountType() == 1) {
            holder.svgaEffect.setVisibility(View.GONE);
            if (gift.getPrice() == 0) {
                holder.priceIcon.setVisibility(View.GONE);
                holder.priceText.setText(zeroPriceText);
            } else {
                holder.priceIcon.setVisibility(View.VISIBLE);
                holder.priceText.setText("" + gift.getPrice());
            }
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("x " + gift.getCount());
        } else {
            if (gift.getType() == 1) {
                // The animated background shows only when chat is off in the room state and the
                // voice feature preference is on; a failed load leaves the effect view untouched.
                if (!LiveRoomState.getInstance().isChatEnabled() && GeneralPreference.isVoiceFeatureEnabled(context)) {
                    SvgaCache.preload(context, "free_gift_bg.svga", new SvgaCache.LoadCallback() {
                        @Override
                        public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                            holder.svgaEffect.setVisibility(View.VISIBLE);
                            holder.svgaEffect.setImageDrawable(drawable);
                            holder.svgaEffect.startAnimation();
                        }

                        @Override
                        public void loadFailed() {
                        }
                    });
                } else {
                    holder.svgaEffect.setVisibility(View.GONE);
                }
                LogUtils2.logDebug("FreeGiftDebug", "Position : " + position);
                holder.priceIcon.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                if (timerPending) {
                    timerPending = false;
                    startTime = System.currentTimeMillis();
                }

                // Example: frozenSeconds 90 and a rebind 30 s after startTime give 90000 - 30000 =
                // 60000 ms, so the timer resumes at one minute. While frozenSeconds is 0 or
                // already used up, the length is not positive and the timer finishes at once,
                // writing zeroPriceText.
                countDownTimer = new CountDownTimer((long) frozenSeconds * 1000 - (System.currentTimeMillis() - startTime), 1000) {
                    public void onTick(long millisUntilFinished) {
                        remainingMillis = millisUntilFinished;
                        // The holder may have been rebound to another position since this timer
                        // started, so text is written only while it still shows this position.
                        if (holder.getAdapterPosition() == position) {
                            holder.priceText.setText(TimeFormatUtils.formatDuration((int) (millisUntilFinished / 1000)));
                        }
                    }

                    public void onFinish() {
                        // Finishing re-arms timerPending and clears frozenSeconds, so the next
                        // bind starts a fresh clock with zero length until new data arrives.
                        timerPending = true;
                        remainingMillis = 0;
                        frozenSeconds = 0;
                        if (holder.getAdapterPosition() == position) {
                            holder.priceText.setText(zeroPriceText);
                        }
                    }
                }.start();
            } else {
                holder.svgaEffect.setVisibility(View.GONE);
                holder.priceIcon.setVisibility(View.VISIBLE);
                holder.priceText.setText("" + gift.getPrice());
            }
        }

        if (gift.getType() == SPECIAL_TYPE) {
            // INVISIBLE keeps the container's space, so the cell layout does not shift.
            holder.originPriceContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.originPriceContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gift.getOriginPrice())) {
                holder.originPriceText.setVisibility(View.VISIBLE);
                holder.originPriceText.setText(gift.getOriginPrice());
            } else {
                holder.originPriceText.setVisibility(View.GONE);
            }
        }

        if (gift.isDiscount()) {
            holder.discountBadge.setVisibility(View.VISIBLE);
        } else {
            holder.discountBadge.setVisibility(View.GONE);
        }

        // Tag icons become visible only in the load callbacks, after the reset at the top of this
        // method hid them.
        if (!CollectionUtils.isEmpty(gift.tagUrlList)) {
            // Sizes 3 and 2 fall through; any other size loads only the first tag
            switch (gift.tagUrlList.size()) {
                case 3:
                    ImageLoader.loadImageInto(context,
                            gift.tagUrlList.get(2),
                            new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition transition) {
                                    holder.tagIcon2.setImageDrawable(resource);
                                    holder.tagIcon2.setVisibility(View.VISIBLE);
                                }
                            });
                case 2:
                    ImageLoader.loadImageInto(context,
                            gift.tagUrlList.get(1),
                            new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition transition) {
                                    holder.tagIcon1.setImageDrawable(resource);
                                    holder.tagIcon1.setVisibility(View.VISIBLE);
                                }
                            });
                default:
                    ImageLoader.loadImageInto(context,
                            gift.tagUrlList.get(0),
                            new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition transition) {
                                    holder.tagIcon0.setImageDrawable(resource);
                                    holder.tagIcon0.setVisibility(View.VISIBLE);
                                }
                            });
            }
        }

        // On panel 6 every gift except SPECIAL_TYPE uses the larger layout with frame, creator
        // avatar and "mine" label instead of the plain icon.
        if (isSpecialGift(gift.getType())) {
            holder.specialContainer.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
            holder.mineLabel.setVisibility(gift.mine ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(context, gift.giftFrame, holder.frameView);
            ImageLoader.loadCircleImage(context, gift.creatorUserAvatar, holder.avatarView);
            ImageLoader.loadCornerImageWithSize(holder.itemView.getContext(), gift.getIcon(),
                    DrawableIds.giftPlaceholder, holder.iconLarge, 8);
        } else {
            holder.specialContainer.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadPlaceholderUrl(holder.itemView.getContext(), gift.getIcon(),
                    DrawableIds.giftPlaceholder, holder.iconView);
        }

        holder.nameText.setText(gift.getName());

        // Auto-selection takes the first bound position whose type is neither -1 nor SPECIAL_TYPE,
        // so it depends on bind order: with types [-2, 0, 1] and position 0 bound first, position
        // 1 becomes selected.
        if (selectedPosition == NO_POSITION && gift.getType() != -1
                && gift.getType() != SPECIAL_TYPE) {
            selectedPosition = position;
        }

        // Each rebind of the selected position records it as selectedGift and posts a refresh and
        // a code event, not only when the selection changes.
        if (position == selectedPosition) {
            LogUtils2.logDebug("GiftDebug", "SelectedPosition : " + position);
            LogUtils2.logDebug("GiftDebug", gift.toString());
            setSelectedGift(gift);
            holder.selectionMark.setVisibility(View.VISIBLE);
            View targetIcon = holder.iconView;
            if (isSpecialGift(gift.getType())) {
                targetIcon = holder.specialContainer;
            }
            // A discounted gift pulses without end (repeat -1); any other grows and shrinks once.
            if (gift.isDiscount()) {
                startPulse(targetIcon, -1);
            } else {
                startPulse(targetIcon, 1);
            }
            EventBus.getEventBus().sendEvent(RoomEvent.ofRefresh());
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(80L));
        } else {
            // Both iconView's and specialContainer's animations are cleared here.
            holder.iconView.clearAnimation();
            holder.specialContainer.clearAnimation();
            holder.selectionMark.setVisibility(View.GONE);
        }

        // The lambda captures the bind-time position; the next bind replaces the listener.
        holder.itemView.setOnClickListener(view -> onGiftClicked(gift, position, view));
    }
    // endregion

    // region item click handling
    private void onGiftClicked(Gift gift, int position, View view) {
        // SPECIAL_TYPE cells never become selected; their click only posts an enabled event.
        if (gift.getType() == SPECIAL_TYPE) {
            EventBus.getEventBus().sendEvent(RoomEvent.ofEnabled(true));
        } else {
            // Notifying the old position before changing selectedPosition clears its mark; the new
            // position's rebind then sets selectedGift and starts the pulse.
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            UsageApiImpl.get().report(view.getContext(), "event_click_gift_item", "" + gift.getId());
            notifyItemChanged(selectedPosition);
        }
    }
    // endregion

    // region view holder
    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(LayoutIds.itemGift, null);
        return new GiftViewHolder(view);
    }

    /**
     * Holds the views of one cell, looked up once so bindGift can reset and fill them on each
     * reuse.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView discountBadge;
        private ImageView iconView;
        private TextView nameText;
        private TextView priceText;
        private ImageView selectionMark;
        private View specialContainer;
        private ImageView avatarView;
        private ImageView frameView;
        private TextView mineLabel;
        private ImageView iconLarge;
        private View originPriceContainer;
        private ImageView tagIcon0;
        private ImageView tagIcon1;
        private ImageView tagIcon2;
        private TextView originPriceText;
        private ImageView priceIcon;
        private SVGAImageView svgaEffect;
        private TextView countText;

        public GiftViewHolder(View view) {
            super(view);
            discountBadge = view.findViewById(ResourceIds.giftDiscountBadge);
            iconView = view.findViewById(ResourceIds.giftIcon);
            nameText = view.findViewById(ResourceIds.giftName);
            originPriceContainer = view.findViewById(ResourceIds.giftOriginPriceLayout);
            priceText = view.findViewById(ResourceIds.giftPrice);
            countText = view.findViewById(ResourceIds.giftCount);
            priceIcon = view.findViewById(ResourceIds.giftPriceIcon);
            originPriceText = view.findViewById(ResourceIds.giftOriginPrice);
            // The original price is drawn struck through, with anti-aliasing kept.
            originPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tagIcon0 = view.findViewById(ResourceIds.giftTag0);
            tagIcon1 = view.findViewById(ResourceIds.giftTag1);
            tagIcon2 = view.findViewById(ResourceIds.giftTag2);
            svgaEffect = view.findViewById(ResourceIds.giftSvgaEffect);
            selectionMark = view.findViewById(ResourceIds.giftSelected);
            avatarView = view.findViewById(ResourceIds.giftCreatorAvatar);
            frameView = view.findViewById(ResourceIds.giftFrame);
            iconLarge = view.findViewById(ResourceIds.giftIconLarge);
            specialContainer = view.findViewById(ResourceIds.giftSpecialLayout);
            mineLabel = view.findViewById(ResourceIds.giftMine);
        }
    }
    // endregion

    // region helper methods
    private boolean isSpecialGift(int type) {
        // Example: type 0 on panel 6 is special, while type -2 on panel 6, or any type on panel 1,
        // is not.
        return panelType == 6 && type != SPECIAL_TYPE;
    }

    /**
     * Errors from the countdown request are only printed.
     */
    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void startPulse(View targetView, int repeatCount) {
        // Scales from 1.0 to 1.2 around the view's centre; with REVERSE each repeat runs back, so
        // repeatCount 1 gives one 300 ms grow and one 300 ms shrink.
        Animation pulseAnim = new ScaleAnimation(
                1.0F, 1.2F,
                1.0F, 1.2F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        pulseAnim.setRepeatCount(repeatCount);
        pulseAnim.setRepeatMode(Animation.REVERSE);
        pulseAnim.setDuration(300L);
        targetView.startAnimation(pulseAnim);
    }
    // endregion

    /**
     * Lists only the gifts whose name holds the keyword, out of the gifts listed before the first
     * filter; an empty keyword lists them all.
     */
    public void filter(String keyword) {
        // Only the first filter takes the snapshot, so later keywords search the full list rather
        // than the narrowed one: "rose" then "ro" widens the result again.
        if (unfiltered == null) {
            unfiltered = new ArrayList(gifts);
        }
        gifts.clear();
        for (Object o : unfiltered) {
            Gift gift = (Gift) o;
            // contains is case-sensitive, and null gifts or names pass only with an empty keyword.
            if (TextUtils.isEmpty(keyword) || (gift != null && gift.getName() != null && gift.getName().contains(keyword))) {
                gifts.add(gift);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * false drops the keyword filter and lists every gift again; true keeps it.
     */
    public void setFilterState(boolean filterOnly) {
        // Passing true changes nothing; restoring copies the snapshot back and clears it, so the
        // next filter takes a new one.
        if (!filterOnly && unfiltered != null) {
            gifts.clear();
            gifts.addAll(unfiltered);
            unfiltered = null;
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    // region countdown timer
    public void cancelCountDown() {
        // Nulling the timer lets the next type-1 bind create a new one; timerPending and startTime
        // are left as they are, so that timer resumes the same clock.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startCountDownUpdates() {
        LogUtils2.logDebug("CountDownDebug", "Start Update");
        // The countdown is requested only for panel type 1 while a current room exists.
        if (UserManager2.getInstance().getCurrentRoom() == null || panelType != 1) {
            return;
        }
        // The request is keyed by the current room's id; success goes to onCountDownUpdate and
        // errors to printError.
        GiftLoadApiImpl.get()
                .getFreeGiftCountDown(UserManager2.getInstance().getCurrentRoom().getId())
                .subscribe(countDown -> onCountDownUpdate(countDown),
                        error -> printError(error));
    }

    private void onCountDownUpdate(FreeGiftCountDown countDown) {
        if (countDown != null) {
            LogUtils2.logDebug("CountDownDebug", "UpdateSecond : " + countDown.getFrozen());
            // The full rebind that follows starts a new timer with this length, still measured
            // from the existing startTime.
            frozenSeconds = countDown.getFrozen();
            notifyDataSetChanged();
        }
    }
    // endregion
}
