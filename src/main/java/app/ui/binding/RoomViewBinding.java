/*
 * Turns the room layout into typed fields, each looked up once at construction through find, which
 * throws on the first absent id. inflate creates the view tree and hands its root to bind, which
 * casts it and runs the constructor. The nested group classes take that same root and use the same
 * find, so every id, grouped or not, is searched in one tree. A binding that is built at all has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.prilelor.elrorio.ui.view.common.MentionEditText;
import com.prilelor.uikit.animplayer.AnimView;
import com.prilelor.uikit.svgaplayer.SVGAImageView;

import res.LayoutIds;
import app.res.ResourceIds;

/**
 * Typed handles to the views of the live room screen (room_view). The nested groups bind parts of
 * the same layout; bind throws for the first view that is missing.
 */
public final class RoomViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final FrameLayout giftTreasureLayout;

  @NonNull
  public final SVGAImageView giftTreasureBg;

  @NonNull
  public final ImageView giftTreasure;

  @NonNull
  public final LinearLayout musicPanel;

  @NonNull
  public final ImageView musicPlayPause;

  @NonNull
  public final SeekBar musicVolumeBar;

  @NonNull
  public final ImageView musicCollapsedView;

  @NonNull
  public final TextView musicTipView;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final FrameLayout normalGiftLayout;

  @NonNull
  public final FrameLayout sliderLayout;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final ImageView vehicleIcon;

  @NonNull
  public final AnimView animEffectBottom;

  @NonNull
  public final SVGAImageView svgaScaleBanner;

  @NonNull
  public final SVGAImageView svgaTop;

  @NonNull
  public final MicLayout micLayout;

  @NonNull
  public final BottomLayout bottomLayout;

  @NonNull
  public final GiftBinding giftBinding;

  @NonNull
  public final ProfileBinding profileBinding;

  @NonNull
  public final RankBinding rankBinding;

  @NonNull
  public final RechargeBinding rechargeBinding;

  /**
   * Lookups run in field order, with the top-level views first and then the groups in the order
   * listed, so the id named by a failure is the first absent one in this order.
   */
  private RoomViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.roomName = find(rootView, ResourceIds.roomName);
    this.closeButton = find(rootView, ResourceIds.closeButton);
    this.chatList = find(rootView, ResourceIds.chatList);
    this.statusLayout = find(rootView, ResourceIds.statusLayout);
    this.giftTreasureLayout = find(rootView, ResourceIds.giftTreasureLayout);
    this.giftTreasureBg = find(rootView, ResourceIds.giftTreasureBg);
    this.giftTreasure = find(rootView, ResourceIds.giftTreasure);
    this.musicPanel = find(rootView, ResourceIds.musicPanel);
    this.musicPlayPause = find(rootView, ResourceIds.musicPlayPause);
    this.musicVolumeBar = find(rootView, ResourceIds.musicVolumeBar);
    this.musicCollapsedView = find(rootView, ResourceIds.musicCollapsedView);
    this.musicTipView = find(rootView, ResourceIds.musicTipView);
    this.giftContainer = find(rootView, ResourceIds.giftContainer);
    this.normalGiftLayout = find(rootView, ResourceIds.normalGiftLayout);
    this.sliderLayout = find(rootView, ResourceIds.sliderLayout);
    this.indicatorContainer = find(rootView, ResourceIds.indicatorContainer);
    this.videoSurface = find(rootView, ResourceIds.videoSurface);
    this.vehicleIcon = find(rootView, ResourceIds.vehicleIcon);
    this.animEffectBottom = find(rootView, ResourceIds.animEffectBottom);
    this.svgaScaleBanner = find(rootView, ResourceIds.svgaScaleBanner);
    this.svgaTop = find(rootView, ResourceIds.svgaTop);
    // Each group gets the whole root rather than a sub-view, so its ids are resolved anywhere in
    // the layout and must not be repeated elsewhere in it.
    this.micLayout = new MicLayout(rootView);
    this.bottomLayout = new BottomLayout(rootView);
    this.giftBinding = new GiftBinding(rootView);
    this.profileBinding = new ProfileBinding(rootView);
    this.rankBinding = new RankBinding(rootView);
    this.rechargeBinding = new RechargeBinding(rootView);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view by hand only when attachToParent is true; true
   * with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static RoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewBinding bind(@NonNull View rootView) {
    // The layout root itself must be a FrameLayout; any other root throws ClassCastException
    // before a single child is looked up.
    return new RoomViewBinding((FrameLayout) rootView);
  }

  /**
   * A view of another class under the id throws ClassCastException, a missing one the
   * missing-view exception.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // Searches below rootView for the id and yields null when it is absent; that null is turned
    // into the exception below.
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the int id into its full resource name so the message names the
      // view; an id that is no resource makes this call throw instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast is unchecked here, so a wrong view type only fails where the caller stores the
    // result in its typed field.
    return (T) view;
  }

  public static final class MicLayout {
    @NonNull
    public final RecyclerView micList;
    @NonNull
    public final RecyclerView cinemaMicList;

    /**
     * Both mic lists are required; a layout with only one of them makes construction throw.
     */
    MicLayout(View rootView) {
      this.micList = find(rootView, ResourceIds.micList);
      this.cinemaMicList = find(rootView, ResourceIds.cinemaMicList);
    }
  }

  public static final class BottomLayout {
    @NonNull
    public final ImageView micEntry;
    @NonNull
    public final ImageView giftEntry;

    BottomLayout(View rootView) {
      this.micEntry = find(rootView, ResourceIds.micEntry);
      this.giftEntry = find(rootView, ResourceIds.giftEntry);
    }
  }

  public static final class GiftBinding {
    @NonNull
    public final ImageView avatarImage;

    /**
     * Only the avatar image is bound for the gift group, again searched from the room's root.
     */
    GiftBinding(View rootView) {
      this.avatarImage = find(rootView, ResourceIds.avatarImage);
    }
  }

  public static final class ProfileBinding {
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final ImageView sendGiftEntrance;

    ProfileBinding(View rootView) {
      this.countdownText = find(rootView, ResourceIds.countdownText);
      this.sendGiftEntrance = find(rootView, ResourceIds.sendGiftEntrance);
    }
  }

  public static final class RankBinding {
    @NonNull
    public final MentionEditText messageInput;
    @NonNull
    public final Button sendButton;

    /**
     * The message input must be a MentionEditText and the send control a Button; any other class
     * under these ids throws ClassCastException.
     */
    RankBinding(View rootView) {
      this.messageInput = find(rootView, ResourceIds.messageInput);
      this.sendButton = find(rootView, ResourceIds.sendButton);
    }
  }

  public static final class RechargeBinding {
    @NonNull
    public final FrameLayout firstRechargeLayout;

    RechargeBinding(View rootView) {
      this.firstRechargeLayout = find(rootView, ResourceIds.firstRechargeLayout);
    }
  }
}
