/*
 * Binds voice-room microphone seats in a RecyclerView grid. configure or updatePositions picks the
 * item layout and seat count, and updatePositions stores the seat list, either replacing it with a
 * full refresh or merging it by seat index and dispatching a DiffUtil result. bindSeat then draws
 * each seat as empty, locked, open or taken, loads skins and avatars, and attaches click handlers
 * that post room events, open dialogs or request recording permission. The adapter shares
 * GameMessageUtils.unsetIndex with other code: updatePositions resets it to -1 and binding sets it
 * to the first empty seat bound after that. The animating and refreshed index lists are filled by
 * addPendingIndex and read or cleared by callers.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RoomEvent;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.model.KeyPath;
import app.notice.ActiveStatusDialog;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.StringRes;
import res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster;
import com.prilelor.elrorio.net.message.NtVoiceRoomGameType;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.SPAView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * Items are handled as untyped RecyclerView holders; onCreateViewHolder only ever returns
 * MicSeatViewHolder, which onBindViewHolder casts back.
 */
public class MicSeatAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Seat count reported to the RecyclerView. It can exceed positions.size(), and bindSeat then
     * draws the extra seats as empty.
     */
    private int itemCount;
    /**
     * Pixel width and height of the square avatar frame, applied only while the standard seat
     * layout is in use.
     */
    private int containerSize;
    /**
     * Pixel size of the avatar image: 52dp by default and for modes 1 and 2, 48dp for the other
     * non-cinema modes.
     */
    private int avatarSize;
    /**
     * Mode from configure: 3 and 5 shift seats 0 and 1 inward by edgeMargin, and 6 selects the
     * cinema layout.
     */
    private int layoutMode;
    /**
     * Start margin of seat 0 and end margin of seat 1 in modes 3 and 5, computed by configure from
     * the cached screen width.
     */
    private int edgeMargin;
    private NtVoiceRoomGameType gameType;
    /**
     * Seat indexes queued by addPendingIndex; each index appears at most once, with the most
     * recently queued last.
     */
    private volatile List animatingIndexes = new ArrayList();
    /**
     * Receives the same indexes as animatingIndexes, but is cleared on its own through
     * clearRefreshedIndexes.
     */
    private volatile List refreshedIndexes = new ArrayList();
    /**
     * Layout inflated for new holders: item_seat_view, its small variant or the cinema variant.
     * Holders created earlier keep the layout they were inflated with.
     */
    protected int layoutResId;

    /**
     * Created lazily on the first onCreateViewHolder, from the adapter's context.
     */
    private LayoutInflater inflater;
    /**
     * Seat data in display order; bindSeat reads entry index for adapter position index, and
     * within this class only updatePositions changes its contents.
     */
    private List positions = new ArrayList();

    public MicSeatAdapter(Context context) {
        this(context, false);
    }

    /**
     * useSmallLayout picks the small seat layout. Defaults are 8 seats, an 80dp container and a 52dp avatar,
     * the same values configure uses for modes 1 and 2.
     */
    public MicSeatAdapter(Context context, boolean useSmallLayout) {
        if (useSmallLayout) {
            this.layoutResId = LayoutIds.item_seat_view_small;
        } else {
            this.layoutResId = LayoutIds.item_seat_view;
        }
        this.context = context;
        this.itemCount = 8;
        this.containerSize = ScreenUtils.dpToPx(context, 80.0f);
        this.avatarSize = ScreenUtils.dpToPx(this.context, 52.0f);
    }

    /**
     * Moves num to the end of both lists. remove(Object) first drops any equal Integer, so an
     * index queued twice appears once; queueing 2, 5 and then 2 leaves [5, 2].
     */
    public void addPendingIndex(Integer num) {
        this.animatingIndexes.remove(num);
        this.animatingIndexes.add(num);
        this.refreshedIndexes.remove(num);
        this.refreshedIndexes.add(num);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * The cinema check comes first, so the cinema
     * layout leaves containerSize, avatarSize and edgeMargin as they were. Nothing here notifies
     * the RecyclerView.
     */
    public void configure(int seatCount, int layoutMode) {
        this.itemCount = seatCount;
        this.layoutMode = layoutMode;
        // The game type is read from UserManager2 on each call rather than passed in, and is kept
        // in the gameType field.
        NtVoiceRoomGameType gameType = UserManager2.getInstance().getGameType();
        this.gameType = gameType;
        // Starts from the standard layout so an earlier cinema choice does not persist when
        // neither cinema condition holds.
        this.layoutResId = LayoutIds.item_seat_view;
        if (layoutMode == 6 || gameType == NtVoiceRoomGameType.ROOM_CINEMA) {
            this.layoutResId = LayoutIds.item_seat_view_cinema;
        } else if (layoutMode == 1 || layoutMode == 2) {
            this.containerSize = ScreenUtils.dpToPx(this.context, 80.0f);
            this.avatarSize = ScreenUtils.dpToPx(this.context, 52.0f);
        } else {
            if (layoutMode == 3 || layoutMode == 5) {
                Context context = this.context;
                // Two fifths of the screen width minus 22dp. With a 1080px screen where 22dp is
                // 66px and 11dp is 33px: (1080 - 66) * 2 / 5 = 405 after integer division, and
                // edgeMargin = (1080 - 405) / 2 - 33 = 337 - 33 = 304.
                int cachedScreenWidth = ((ScreenUtils.getCachedScreenWidth(context) - ScreenUtils.dpToPx(context, 22.0f)) * 2) / 5;
                this.edgeMargin = ((ScreenUtils.getCachedScreenWidth(context) - cachedScreenWidth) / 2) - ScreenUtils.dpToPx(context, 11.0f);
            }
            // Every non-cinema mode except 1 and 2, including 3 and 5, uses the 74dp container and
            // the 48dp avatar.
            this.containerSize = ScreenUtils.dpToPx(this.context, 74.0f);
            this.avatarSize = ScreenUtils.dpToPx(this.context, 48.0f);
        }
    }

    public void clearAnimatingIndexes() {
        this.animatingIndexes.clear();
    }

    public void clearRefreshedIndexes() {
        this.refreshedIndexes.clear();
    }

    /**
     * Returns the live list, so a caller's changes affect what bindSeat draws.
     */
    public List getPositions() {
        return this.positions;
    }

    /**
     * Returns the list itself, so callers see later addPendingIndex calls.
     */
    public List getAnimatingIndexes() {
        return this.animatingIndexes;
    }

    public List getRefreshedIndexes() {
        return this.refreshedIndexes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast has no check; it relies on every holder coming from onCreateViewHolder.
        bindSeat((MicSeatViewHolder) viewHolder, i);
    }

    public void bindSeat(final MicSeatViewHolder holder, final int index) {
        // Sizes and margins are adjusted only for the standard layout; the small and cinema
        // layouts keep their inflated sizes.
        if (this.layoutResId == LayoutIds.item_seat_view) {
            // Only width is compared because width and height are always written together here,
            // and params are touched only when the size differs from the target.
            if (holder.avatar.getLayoutParams().width != this.avatarSize) {
                holder.avatar.getLayoutParams().width = this.avatarSize;
                holder.avatar.getLayoutParams().height = this.avatarSize;
            }
            if (MicSeatViewHolder.getAvatarContainer(holder).getLayoutParams().width != this.containerSize) {
                MicSeatViewHolder.getAvatarContainer(holder).getLayoutParams().width = this.containerSize;
                MicSeatViewHolder.getAvatarContainer(holder).getLayoutParams().height = this.containerSize;
            }
            // In modes 3 and 5, seat 0 gets edgeMargin on its start side and seat 1 on its end
            // side, pulling the two toward each other. Every other seat has its margins zeroed,
            // because a recycled holder may still carry margins set for seat 0 or 1.
            if (this.layoutMode == 3 || this.layoutMode == 5) {
                if (index == 0) {
                    ((GridLayoutManager.LayoutParams) MicSeatViewHolder.getSeatContainer(holder).getLayoutParams()).setMarginEnd(0);
                    ((GridLayoutManager.LayoutParams) MicSeatViewHolder.getSeatContainer(holder).getLayoutParams()).setMarginStart(this.edgeMargin);
                } else if (index == 1) {
                    ((GridLayoutManager.LayoutParams) MicSeatViewHolder.getSeatContainer(holder).getLayoutParams()).setMarginStart(0);
                    ((GridLayoutManager.LayoutParams) MicSeatViewHolder.getSeatContainer(holder).getLayoutParams()).setMarginEnd(this.edgeMargin);
                } else {
                    ((GridLayoutManager.LayoutParams) MicSeatViewHolder.getSeatContainer(holder).getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else {
                ((GridLayoutManager.LayoutParams) MicSeatViewHolder.getSeatContainer(holder).getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }
        // Cleared first so a recycled holder never keeps the calculator click handler of a seat it
        // showed before; only the calculator branch sets a new one.
        MicSeatViewHolder.getCalculatorContainer(holder).setOnClickListener(null);
        List list = this.positions;
        // This branch covers a null list or an index past its end. GameMessageUtils.unsetIndex records
        // the first empty seat bound since updatePositions reset it to -1; later empty seats leave
        // it unchanged.
        if (list == null || list.size() <= index) {
            if (GameMessageUtils.unsetIndex == -1) {
                GameMessageUtils.unsetIndex = index;
            }
            MicSeatViewHolder.getVipMedalIcon(holder).setVisibility(View.GONE);
            MicSeatViewHolder.getHeaderSkinView(holder).setTag(null);
            MicSeatViewHolder.getHeaderSkinView(holder).setVisibility(View.GONE);
            // Seats past the end of the list show the empty-seat drawable and get no item click
            // handler, mute icon or rank badge.
            ImageLoader.loadDrawableResource(this.context, DrawableIds.ic_seat_empty, holder.avatar);
            resetNameStyle(holder.nameText);
            MicSeatViewHolder.getCalculatorContainer(holder).setVisibility(View.INVISIBLE);
            // Clearing the tag makes any mic-skin background load still pending from an earlier
            // bind fail its identity check.
            MicSeatViewHolder.getAvatarContainer(holder).setTag(null);
            holder.itemView.setOnClickListener(null);
            MicSeatViewHolder.getMuteIcon(holder).setVisibility(View.GONE);
            MicSeatViewHolder.getRankBadge(holder).setVisibility(View.GONE);
        } else {
            // The entry itself may be null; the outer else further down draws that case like an
            // empty seat.
            final NtVoiceRoomPosition ntVoiceRoomPosition = (NtVoiceRoomPosition) this.positions.get(index);
            // The old background is removed before the new skin downloads, and the tag records
            // which position object this holder now shows.
            MicSeatViewHolder.getAvatarContainer(holder).setBackground(null);
            MicSeatViewHolder.getAvatarContainer(holder).setTag(ntVoiceRoomPosition);
            if (ntVoiceRoomPosition != null) {
                if (!TextUtils.isEmpty(ntVoiceRoomPosition.getMicSkinBg())) {
                    ImageLoader.loadImageInto(this.context, ntVoiceRoomPosition.getMicSkinBg(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition transition) {
                            // Glide delivers the image later, when the holder may already show
                            // another seat. The background is therefore applied only if the tag is
                            // still this exact position object, compared by reference.
                            if (MicSeatViewHolder.getAvatarContainer(holder) != null
                                    && MicSeatViewHolder.getAvatarContainer(holder).getTag() == ntVoiceRoomPosition) {
                                MicSeatViewHolder.getAvatarContainer(holder).setBackground(resource);
                            }
                        }
                    });
                }
                NtVoiceRoomBroadcaster broadcaster = ntVoiceRoomPosition.getBroadcaster();
                // The position number is shown first; the taken-seat branch overwrites it with the
                // user's name.
                holder.nameText.setText(ntVoiceRoomPosition.getPositionNumber());
                if (broadcaster != null) {
                    final NtUser user = broadcaster.getUser();
                    // A seat is drawn as taken only when it has a user and its state is TAKEN;
                    // every other case is drawn as locked or open.
                    if (user == null || ntVoiceRoomPosition.getState() != NtVoiceRoomPosition.State.TAKEN) {
                        if (GameMessageUtils.unsetIndex == -1) {
                            GameMessageUtils.unsetIndex = index;
                        }
                        MicSeatViewHolder.getVipMedalIcon(holder).setVisibility(View.GONE);
                        MicSeatViewHolder.getHeaderSkinView(holder).setTag(null);
                        MicSeatViewHolder.getHeaderSkinView(holder).setVisibility(View.GONE);
                        // Locked seats show the lock drawable and send clicks to
                        // onLockedSeatClick. Open seats show the mic skin if one is set, otherwise
                        // the empty-seat drawable, and send clicks to onOpenSeatClick.
                        if (ntVoiceRoomPosition.getState() == NtVoiceRoomPosition.State.LOCKED) {
                            ImageLoader.loadDrawableResource(this.context, DrawableIds.ic_seat_locked, holder.avatar);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onLockedSeatClick(index, ntVoiceRoomPosition, view);
                                }
                            });
                        } else {
                            if (!TextUtils.isEmpty(ntVoiceRoomPosition.getMicSkin())) {
                                ImageLoader.loadImage(this.context, ntVoiceRoomPosition.getMicSkin(), holder.avatar);
                            } else {
                                ImageLoader.loadDrawableResource(this.context, DrawableIds.ic_seat_empty, holder.avatar);
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onOpenSeatClick(ntVoiceRoomPosition, index, view);
                                }
                            });
                        }
                        resetNameStyle(holder.nameText);
                        MicSeatViewHolder.getCalculatorContainer(holder).setVisibility(View.INVISIBLE);
                    } else {
                        // When the svip level is above zero, colorNameType 2 turns on the drawable
                        // name style, 1 selects gold text, and any other value falls back to plain
                        // text in the user's name colour. The ripple is applied only if
                        // canUseSpecialMic is false, while users without svip always get the
                        // ripple and the plain coloured name.
                        if (user.getSvipLevel() > 0) {
                            if (user.getSuperLimits().getColorNameType() == 2) {
                                holder.nameText.setNeedDrawable(true);
                            } else {
                                holder.nameText.setNeedDrawable(false);
                                if (user.getSuperLimits().getColorNameType() == 1) {
                                    holder.nameText.setDrawGoldText();
                                } else {
                                    holder.nameText.setNormalText();
                                    holder.nameText.setTextColor(user.getLimits().getNameFontColor());
                                }
                            }
                            if (!user.getSuperLimits().getCanUseSpecialMic()) {
                                // The ripple type is lower-cased before it serves as both the view
                                // tag and the animation asset name.
                                applyRipple(holder, user.getLimits().getRippleType().toLowerCase(), user.getLimits().getRipple());
                            }
                        } else {
                            holder.nameText.setNormalText();
                            holder.nameText.setTextColor(user.getLimits().getNameFontColor());
                            applyRipple(holder, user.getLimits().getRippleType().toLowerCase(), user.getLimits().getRipple());
                        }
                        ImageLoader.loadPlaceholderUrl(this.context, broadcaster.getUser().getAvatar(), DrawableIds.default_avatar, holder.avatar);

                        if (!TextUtils.isEmpty(user.getLimits().getVipMedalUrl())) {
                            // The VIP medal is loaded at 20dp by 20dp and is visible only when its
                            // URL is non-empty.
                            ImageLoader.loadImageSized(this.context, user.getLimits().getVipMedalUrl(), MicSeatViewHolder.getVipMedalIcon(holder), ScreenUtils.dpToPx(this.context, 20.0f), ScreenUtils.dpToPx(this.context, 20.0f));
                            MicSeatViewHolder.getVipMedalIcon(holder).setVisibility(View.VISIBLE);
                        } else {
                            MicSeatViewHolder.getVipMedalIcon(holder).setVisibility(View.GONE);
                        }

                        // The extra flag in UserManager2 is global and is written on every
                        // taken-seat bind, so it reflects whichever taken seat was bound last.
                        if (ntVoiceRoomPosition.getGameType() == NtVoiceRoomGameType.CALCULATOR) {
                            UserManager2.getInstance().setExtraFlag(true);
                            MicSeatViewHolder.getCalculatorContainer(holder).setVisibility(View.VISIBLE);
                            // Rank 1 gets the first-place container background, score background
                            // and icon; any other rank gets the plain score style and no container
                            // background.
                            if (ntVoiceRoomPosition.getCalculatorRank() == 1) {
                                MicSeatViewHolder.getCalculatorContainer(holder).setBackgroundResource(DrawableIds.bg_calculator_first);
                                MicSeatViewHolder.getCalculatorScoreView(holder).setBackgroundResource(DrawableIds.bg_calculator_score_first);
                                MicSeatViewHolder.getCalculatorScoreView(holder).setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_calculator_first, 0, 0, 0);
                            } else {
                                MicSeatViewHolder.getCalculatorContainer(holder).setBackground(null);
                                MicSeatViewHolder.getCalculatorScoreView(holder).setBackgroundResource(DrawableIds.bg_calculator_score);
                                MicSeatViewHolder.getCalculatorScoreView(holder).setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_calculator, 0, 0, 0);
                            }
                            MicSeatViewHolder.getCalculatorScoreView(holder).setText(TimeFormatter.formatCompactNumber(ntVoiceRoomPosition.getCalculatorScore()));
                            // Tapping the score posts a gift event for this user's uid through the
                            // event bus.
                            MicSeatViewHolder.getCalculatorContainer(holder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendCalculatorEvent(user, view);
                                }
                            });
                        } else {
                            UserManager2.getInstance().setExtraFlag(false);
                            MicSeatViewHolder.getCalculatorContainer(holder).setVisibility(View.INVISIBLE);
                        }

                        holder.nameText.setText(user.getName());
                        // Tapping a taken seat requests that user's info through
                        // reportMicItemClick.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reportMicItemClick(user, view);
                            }

                        });

                        // The header skin view's tag holds the skin currently loaded, so rebinding
                        // with the same skin does not restart the preload.
                        String newHeaderSkin = broadcaster.getUser().getNewHeaderSkin();
                        if (!TextUtils.isEmpty(newHeaderSkin)) {
                            if (MicSeatViewHolder.getHeaderSkinView(holder).getTag() == null || !MicSeatViewHolder.getHeaderSkinView(holder).getTag().equals(newHeaderSkin)) {
                                MicSeatViewHolder.getHeaderSkinView(holder).setVisibility(View.VISIBLE);
                                MicSeatViewHolder.getHeaderSkinView(holder).preloadWithListener(newHeaderSkin, new SPAView.LoadListener() {
                                    @Override
                                    public void loadFinished() {
                                    }

                                    @Override
                                    public void loadFailed() {
                                        // Clearing the tag on failure lets the next bind of the
                                        // same skin try the load again instead of matching the
                                        // tag.
                                        MicSeatViewHolder.getHeaderSkinView(holder).setTag(null);
                                    }
                                });
                                // The tag is written after the preload starts; a later failure
                                // resets it to null.
                                MicSeatViewHolder.getHeaderSkinView(holder).setTag(newHeaderSkin);
                            }
                        } else {
                            MicSeatViewHolder.getHeaderSkinView(holder).setTag(null);
                            MicSeatViewHolder.getHeaderSkinView(holder).setVisibility(View.GONE);
                        }
                    }

                    // A seat shows as muted if the broadcaster flag is set or if the user's uid
                    // appears in LiveRoomState's history, compared with equals; the loop keeps
                    // scanning after a match.
                    boolean inMuteHistory = false;
                    for (Object next : LiveRoomState.getInstance().getHistory()) {
                        if (next.equals(broadcaster.getUser().getUid())) {
                            inMuteHistory = true;
                        }
                    }

                    if (broadcaster.getIsMuted() || inMuteHistory) {
                        MicSeatViewHolder.getMuteIcon(holder).setVisibility(View.VISIBLE);
                    } else {
                        MicSeatViewHolder.getMuteIcon(holder).setVisibility(View.GONE);
                    }
                    // The daily rank takes priority over the weekly rank, and the badge is hidden
                    // when neither is above zero. With daily 0 and weekly 3, the badge shows 3 on
                    // the weekly background.
                    MicSeatViewHolder.getRankBadge(holder).setVisibility(View.VISIBLE);
                    if (broadcaster.getNewDailyContributeRank() > 0) {
                        MicSeatViewHolder.getRankBadge(holder).setText("" + broadcaster.getNewDailyContributeRank());
                        MicSeatViewHolder.getRankBadge(holder).setBackgroundResource(DrawableIds.bg_rank_daily);
                    } else if (broadcaster.getNewWeeklyContributeRank() > 0) {
                        MicSeatViewHolder.getRankBadge(holder).setText("" + broadcaster.getNewWeeklyContributeRank());
                        MicSeatViewHolder.getRankBadge(holder).setBackgroundResource(DrawableIds.bg_rank_weekly);
                    } else {
                        MicSeatViewHolder.getRankBadge(holder).setVisibility(View.GONE);
                    }
                }
            } else {
                // A null entry inside the list is drawn like an empty seat and can also become
                // unsetIndex.
                if (GameMessageUtils.unsetIndex == -1) {
                    GameMessageUtils.unsetIndex = index;
                }
                MicSeatViewHolder.getVipMedalIcon(holder).setVisibility(View.GONE);
                MicSeatViewHolder.getHeaderSkinView(holder).setTag(null);
                MicSeatViewHolder.getHeaderSkinView(holder).setVisibility(View.GONE);
                ImageLoader.loadDrawableResource(this.context, DrawableIds.ic_seat_empty, holder.avatar);
                resetNameStyle(holder.nameText);
                MicSeatViewHolder.getCalculatorContainer(holder).setVisibility(View.INVISIBLE);
            }
        }
        // Every path ends with the ripple hidden; applyRipple only loads and starts the animation,
        // and this method never makes it visible.
        holder.rippleAnimation.setVisibility(View.GONE);
    }


    /**
     * A type recognised by LogUtils2.isCpWave loads type + ".json", and anything else loads
     * on_speak.json. The view's tag remembers the loaded asset, so a rebind with the same type
     * neither reloads nor restarts the animation.
     */
    private void applyRipple(MicSeatViewHolder holder, String type, final int color) {
        if (LogUtils2.isCpWave(type)) {
            if (holder.rippleAnimation.getTag() == null || !holder.rippleAnimation.getTag().equals(type)) {
                holder.rippleAnimation.setAnimation(type + ".json");
                holder.rippleAnimation.setTag(type);
                holder.rippleAnimation.playAnimation();
            }
        } else {
            if (holder.rippleAnimation.getTag() == null || !holder.rippleAnimation.getTag().equals("on_speak")) {
                holder.rippleAnimation.setAnimation("on_speak.json");
                holder.rippleAnimation.setTag("on_speak");
                holder.rippleAnimation.playAnimation();
            }
        }
        // The "**" key path matches every layer, so the given colour replaces all of the
        // animation's colours. The callback is registered on each call, even when the animation
        // was not reloaded.
        holder.rippleAnimation.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                frameInfo -> makeColorFilter(color, frameInfo)
        );
    }

    /**
     * frameInfo is ignored, so every frame gets the same filter.
     */
    private static ColorFilter makeColorFilter(int color, LottieFrameInfo frameInfo) {
        return new SimpleColorFilter(color);
    }

    /**
     * Plain name style shared by every non-taken seat state: 0xCCFFFFFF is white at alpha 0xCC,
     * about 80% opacity.
     */
    private void resetNameStyle(NenoRobotoRegularTextView nameText) {
        nameText.setNormalText();
        nameText.setTextColor(0xCCFFFFFF);
    }



    @Override
    public MicSeatViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }
        // Inflated with attachToRoot false because RecyclerView attaches the view itself. The
        // layout chosen here stays with the holder for its whole life.
        return new MicSeatViewHolder(this.inflater.inflate(this.layoutResId, viewGroup, false));
    }

    private static void sendCalculatorEvent(NtUser ntUser, View view) {
        EventBus.getEventBus().sendEvent(RoomEvent.ofGiftName(ntUser.getUid()));
    }

    private static void reportMicItemClick(NtUser ntUser, View view) {
        // Asks GameMessageUtils for this user's info and tags the request with the source
        // mic_item.
        GameMessageUtils.sendGetUserInfo(ntUser.getUid(), "mic_item");
    }

    /**
     * i is the dialog button that was clicked. -2 is DialogInterface.BUTTON_NEGATIVE and only
     * dismisses, while -1 is BUTTON_POSITIVE, which asks to take the locked seat and then
     * dismisses; any other value leaves the dialog open.
     */
    private static void handleLockDialogChoice(int index, DialogInterface dialogInterface, int i) {
        if (i == -2) {
            dialogInterface.dismiss();
        } else if (i == -1) {
            GameMessageUtils.applyTakeLockPosition(index);
            dialogInterface.dismiss();
        }
    }

    private void onLockedSeatClick(int index, NtVoiceRoomPosition ntVoiceRoomPosition, View view) {
        // A connected user or a current speaker posts the same room event, carrying a fixed 1, the
        // seat index and the number of the seat's state.
        if (LiveRoomState.getInstance().isConnected()) {
            LogUtils2.logVerbose("这里是Owner操作");
            EventBus.getEventBus().sendEvent(
                    RoomEvent.ofRowCol(1L, index, ntVoiceRoomPosition.getState().getNumber())
            );
        } else if (LiveRoomState.getInstance().isSpeaking()) {
            EventBus.getEventBus().sendEvent(
                    RoomEvent.ofRowCol(1L, index, ntVoiceRoomPosition.getState().getNumber())
            );
        } else {
            LogUtils2.logVerbose("这里是观众操作");
            // Audience members may take a locked seat only when their room user's limits grant
            // lockTakePosition, with each link of the chain null-checked first. The dialog is
            // built on the view's context, which must be an Activity.
            if (LiveRoomState.getInstance().getRoomUser() != null
                    && LiveRoomState.getInstance().getRoomUser().getUser() != null
                    && LiveRoomState.getInstance().getRoomUser().getUser().getLimits() != null
                    && LiveRoomState.getInstance().getRoomUser().getUser().getLimits().getLockTakePosition()) {
                Resources resources = view.getContext().getResources();
                // A usage event is reported before the confirm dialog appears.
                UsageApiImpl.get().report(view.getContext(), "event_room_lock_mic_dialog_show", "");
                DialogHelper.showConfirmAlert(
                        (Activity) view.getContext(),
                        context.getResources().getString(StringRes.lock_mic_dialog_text),
                        resources.getString(StringRes.lock_mic_dialog_positive),
                        resources.getString(StringRes.lock_mic_dialog_negative),
                        (dialogInterface, which) -> handleLockDialogChoice(index, dialogInterface, which),
                        false
                );
            } else {
                // Audience members without that permission get ActiveStatusDialog instead of the
                // take-seat prompt.
                new ActiveStatusDialog().show((Activity) view.getContext(), "12");
            }
        }
    }

    private void onOpenSeatClick(NtVoiceRoomPosition ntVoiceRoomPosition, int index, View view) {
        // Seat type 2 is checked before the user's role, so even a connected user or a speaker
        // goes straight to the recording-permission request. Here the adapter's own context, not
        // the view's, must be a FragmentActivity.
        if (ntVoiceRoomPosition.getType() == 2) {
            UsageApiImpl.get().report(context, "event_pick_mic", "");
            GameMessageUtils.requestRecordPermission((FragmentActivity) context, index);
        } else if (LiveRoomState.getInstance().isConnected()) {
            LogUtils2.logVerbose("这里是Owner操作, 发送POP_UP_MIC_OPERATION消息");
            // The event has the same form as the locked-seat one and differs only in the state
            // number it carries.
            EventBus.getEventBus().sendEvent(
                    RoomEvent.ofRowCol(1L, index, ntVoiceRoomPosition.getState().getNumber())
            );
        } else if (LiveRoomState.getInstance().isSpeaking()) {
            EventBus.getEventBus().sendEvent(
                    RoomEvent.ofRowCol(1L, index, ntVoiceRoomPosition.getState().getNumber())
            );
        } else {
            LogUtils2.logVerbose("这里是观众操作");
            UsageApiImpl.get().report(context, "event_pick_mic", "");
            // Audience members report the pick and request recording permission, just as for a
            // type 2 seat.
            GameMessageUtils.requestRecordPermission((FragmentActivity) context, index);
        }
    }

    /**
     * unsetIndex is reset here so the next bind pass can record the first empty seat again. A full
     * replace happens when the adapter has no seats, when forceReplace is set, or when the seat count
     * changes. Only that path updates itemCount.
     */
    public synchronized void updatePositions(List list, boolean forceReplace, NtVoiceRoomGameType ntVoiceRoomGameType) {
        GameMessageUtils.unsetIndex = -1;
        // Only ROOM_CINEMA selects the cinema layout here; layout mode 6 is not considered, and
        // the change reaches only holders created after this call.
        this.gameType = ntVoiceRoomGameType;
        if (ntVoiceRoomGameType == NtVoiceRoomGameType.ROOM_CINEMA) {
            this.layoutResId = LayoutIds.item_seat_view_cinema;
        } else {
            this.layoutResId = LayoutIds.item_seat_view;
        }
        if (this.positions.size() <= 0 || forceReplace || this.positions.size() != list.size()) {
            this.positions.clear();
            this.positions.addAll(list);
            this.itemCount = list.size();
            LogUtils2.logDebug("YoutubeDebug", "=============MAX_COUNT = " + this.itemCount);
            // A full refresh makes every visible holder rebind, which can set unsetIndex again.
            notifyDataSetChanged();

        } else {
            // Same seat count: replace seats by index and dispatch a diff instead of a full refresh
            ArrayList mergedPositions = new ArrayList();
            ArrayList oldPositions = new ArrayList();
            // For each old seat, the first new entry with the same getIndex replaces it; if no
            // entry matches, the old seat is kept. The result follows the old order, and new
            // entries whose index matches no old seat are dropped. Old [A0, B1, C2] and new [A0',
            // X5, C2'] give [A0', B1, C2'].
            for (Object next : this.positions) {
                oldPositions.add(next);
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        NtVoiceRoomPosition ntVoiceRoomPosition = (NtVoiceRoomPosition) it.next();
                        if (ntVoiceRoomPosition.getIndex() == ((NtVoiceRoomPosition) next).getIndex()) {
                            // Removing before adding keeps equal objects from appearing twice; an
                            // entry equal to one already merged is moved to the end, and the
                            // merged list ends up one shorter.
                            mergedPositions.remove(ntVoiceRoomPosition);
                            mergedPositions.add(ntVoiceRoomPosition);
                            break;
                        }
                    } else {
                        mergedPositions.remove(next);
                        mergedPositions.add(next);
                        break;
                    }
                }
            }
            this.positions.clear();
            this.positions.addAll(mergedPositions);
            // oldPositions is a snapshot taken before positions is overwritten, so DiffUtil compares
            // the old seats with the merged ones.
            DiffUtil.calculateDiff(new VoiceRoomPositionDiffCallback(oldPositions, mergedPositions)).dispatchUpdatesTo(this);
        }
    }

    /**
     * Each seat subview is looked up once when the holder is created. findViewById returns null
     * for an ID the inflated layout lacks, so such a field is null.
     */
    public static class MicSeatViewHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView rippleAnimation;

        public SVGAImageView svgaEffect;

        public SVGAImageView svgaFrame;

        public ImageView avatar;

        private View avatarContainer;

        private View seatContainer;

        private ImageView muteIcon;

        private ImageView vipMedalIcon;

        private SPAView headerSkinView;

        private TextView rankBadge;
        public NenoRobotoRegularTextView nameText;

        private View calculatorContainer;
        private TextView calculatorScoreView;

        public MicSeatViewHolder(View view) {
            super(view);
            this.svgaEffect = (SVGAImageView) view.findViewById(ViewIds.seatSvgaIv);
            this.avatar = (ImageView) view.findViewById(ViewIds.avatar);
            this.avatarContainer = view.findViewById(ViewIds.avatarContainer);
            this.seatContainer = view.findViewById(ViewIds.mic_seat_container);
            this.nameText = (NenoRobotoRegularTextView) view.findViewById(ViewIds.name_text_view);
            this.rippleAnimation = (LottieAnimationView) view.findViewById(ViewIds.mic_ripple_animation);
            this.svgaFrame = (SVGAImageView) view.findViewById(ViewIds.user_svga_frame);
            this.muteIcon = (ImageView) view.findViewById(ViewIds.mute_icon);
            this.headerSkinView = (SPAView) view.findViewById(ViewIds.headerSkinView);
            this.vipMedalIcon = (ImageView) view.findViewById(ViewIds.vip_medal_icon);
            this.rankBadge = (TextView) view.findViewById(ViewIds.rank_badge);
            this.calculatorContainer = view.findViewById(ViewIds.calculator_container);
            this.calculatorScoreView = (TextView) view.findViewById(ViewIds.calculator_score_view);
        }

        /**
         * These static accessors let the adapter reach the holder's private view fields.
         */
        static View getCalculatorContainer(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.calculatorContainer;
        }

        static TextView getCalculatorScoreView(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.calculatorScoreView;
        }

        static SPAView getHeaderSkinView(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.headerSkinView;
        }

        static View getAvatarContainer(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.avatarContainer;
        }

        static View getSeatContainer(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.seatContainer;
        }

        static ImageView getMuteIcon(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.muteIcon;
        }

        static ImageView getVipMedalIcon(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.vipMedalIcon;
        }

        static TextView getRankBadge(MicSeatViewHolder micSeatViewHolder) {
            return micSeatViewHolder.rankBadge;
        }
    }
}
