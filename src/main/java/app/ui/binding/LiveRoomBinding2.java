/*
 * Binds the views of the live room layout to typed, final fields so callers can reach every view
 * without their own lookups. Callers either call inflate, which inflates the layout and passes the
 * root to bind, or call bind directly on a root they already have. bind looks up each required
 * view by id in a fixed order, casts it to its declared type and passes all of them to the private
 * constructor, which only stores them. If any lookup finds nothing, no binding is built; the
 * resource name of the first missing id goes into a NullPointerException. One field holds a nested
 * binding for an included layout instead of a single view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.view.gameview.wheel.MultiWheelDialogView;
import com.prilelor.elrorio.ui.view.web.GlobalWebView;
import com.prilelor.elrorio.ui.base.view.NenoRobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoBoldItalicTextView;
import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

/**
 * Instances can only be created through bind, because the constructor is private, so every
 * instance holds a non-null reference for each field.
 */
@SuppressWarnings("ALL")
public final class LiveRoomBinding2 {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final NenoRobotoBoldTextView nickNameText;

  @NonNull
  public final RelativeLayout layoutVoice;

  @NonNull
  public final RobotoRegularTextView descText;

  @NonNull
  public final RobotoBoldItalicTextView tagText;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final RobotoRegularTextView subtitleText;

  @NonNull
  public final ImageView imageMic;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final RelativeLayout layoutRank;

  @NonNull
  public final RobotoBoldTextView rankText;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final RobotoBoldTextView titleText;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final View dividerLine;

  /**
   * This is a whole binding for an included layout rather than a view, so the included layout's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final LoadingFooterBinding includedHolder;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final RobotoMediumTextView textCount;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final RobotoMediumTextView textTime;

  @NonNull
  public final ImageView imageRefresh;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final RobotoRegularTextView textStatus;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final RelativeLayout layoutCoin;

  @NonNull
  public final RobotoBoldTextView textCoin;

  @NonNull
  public final RobotoRegularTextView textLabel;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final MultiWheelDialogView wheelView;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final RelativeLayout layoutFour;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final RelativeLayout layoutFive;

  @NonNull
  public final CircleImageView avatarCircle;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RobotoBoldTextView textName;

  @NonNull
  public final RobotoBoldTextView textNote;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final RelativeLayout layoutSix;

  /**
   * Filled from the lookup under R.id.globalWebView, so the field name and the layout id do not
   * match; search for that id, not webView, when editing the layout.
   */
  @NonNull
  public final GlobalWebView webView;

  @NonNull
  public final RelativeLayout layoutSeven;

  @NonNull
  public final RelativeLayout layoutEight;

  @NonNull
  public final RobotoBoldTextView textBadge;

  @NonNull
  public final ImageView imageTag;

  @NonNull
  public final RelativeLayout layoutNine;

  @NonNull
  public final RobotoMediumTextView textTag;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final NenoRobotoBoldTextView nenoName;

  @NonNull
  public final LinearLayout layoutTen;

  @NonNull
  public final CircleImageView avatarSmall;

  @NonNull
  public final View viewDivider;

  /**
   * Arguments are positional, and many share a type (ImageView, RelativeLayout,
   * RobotoBoldTextView), so a swap in bind's call would compile and silently bind the wrong view;
   * the order here must match the argument order of the call in bind.
   */
  private LiveRoomBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutHeader,
      @NonNull AppCompatSeekBar seekBar, @NonNull ImageView imageCover,
      @NonNull NenoRobotoBoldTextView nickNameText, @NonNull RelativeLayout layoutVoice,
      @NonNull RobotoRegularTextView descText, @NonNull RobotoBoldItalicTextView tagText,
      @NonNull ImageView imageLevel, @NonNull RobotoRegularTextView subtitleText,
      @NonNull ImageView imageMic, @NonNull ImageView imageGift,
      @NonNull RelativeLayout layoutRank, @NonNull RobotoBoldTextView rankText,
      @NonNull RelativeLayout layoutGame, @NonNull RobotoBoldTextView titleText,
      @NonNull RecyclerView recyclerMembers, @NonNull LinearLayout layoutBottom,
      @NonNull View dividerLine, @NonNull LoadingFooterBinding includedHolder,
      @NonNull LinearLayout layoutActions, @NonNull ImageView imageShare,
      @NonNull RelativeLayout layoutFooter, @NonNull LinearLayout layoutMore,
      @NonNull RobotoMediumTextView textCount, @NonNull ImageView imageFlag,
      @NonNull RobotoMediumTextView textTime, @NonNull ImageView imageRefresh,
      @NonNull LinearLayout layoutStatus, @NonNull RobotoRegularTextView textStatus,
      @NonNull ImageView imageBadge, @NonNull RelativeLayout layoutCoin,
      @NonNull RobotoBoldTextView textCoin, @NonNull RobotoRegularTextView textLabel,
      @NonNull LinearLayout layoutExtra, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull MultiWheelDialogView wheelView, @NonNull ImageView imageThree,
      @NonNull RelativeLayout layoutFour, @NonNull ImageView imageFour,
      @NonNull RelativeLayout layoutFive, @NonNull CircleImageView avatarCircle,
      @NonNull View dividerView, @NonNull RobotoBoldTextView textName,
      @NonNull RobotoBoldTextView textNote, @NonNull View viewSpace,
      @NonNull RelativeLayout layoutSix, @NonNull GlobalWebView webView,
      @NonNull RelativeLayout layoutSeven, @NonNull RelativeLayout layoutEight,
      @NonNull RobotoBoldTextView textBadge, @NonNull ImageView imageTag,
      @NonNull RelativeLayout layoutNine, @NonNull RobotoMediumTextView textTag,
      @NonNull ImageView imageArrow, @NonNull NenoRobotoBoldTextView nenoName,
      @NonNull LinearLayout layoutTen, @NonNull CircleImageView avatarSmall,
      @NonNull View viewDivider) {
    // Plain stores with no null checks; bind has already rejected every null before this runs.
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.seekBar = seekBar;
    this.imageCover = imageCover;
    this.nickNameText = nickNameText;
    this.layoutVoice = layoutVoice;
    this.descText = descText;
    this.tagText = tagText;
    this.imageLevel = imageLevel;
    this.subtitleText = subtitleText;
    this.imageMic = imageMic;
    this.imageGift = imageGift;
    this.layoutRank = layoutRank;
    this.rankText = rankText;
    this.layoutGame = layoutGame;
    this.titleText = titleText;
    this.recyclerMembers = recyclerMembers;
    this.layoutBottom = layoutBottom;
    this.dividerLine = dividerLine;
    this.includedHolder = includedHolder;
    this.layoutActions = layoutActions;
    this.imageShare = imageShare;
    this.layoutFooter = layoutFooter;
    this.layoutMore = layoutMore;
    this.textCount = textCount;
    this.imageFlag = imageFlag;
    this.textTime = textTime;
    this.imageRefresh = imageRefresh;
    this.layoutStatus = layoutStatus;
    this.textStatus = textStatus;
    this.imageBadge = imageBadge;
    this.layoutCoin = layoutCoin;
    this.textCoin = textCoin;
    this.textLabel = textLabel;
    this.layoutExtra = layoutExtra;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.wheelView = wheelView;
    this.imageThree = imageThree;
    this.layoutFour = layoutFour;
    this.imageFour = imageFour;
    this.layoutFive = layoutFive;
    this.avatarCircle = avatarCircle;
    this.dividerView = dividerView;
    this.textName = textName;
    this.textNote = textNote;
    this.viewSpace = viewSpace;
    this.layoutSix = layoutSix;
    this.webView = webView;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
    this.textBadge = textBadge;
    this.imageTag = imageTag;
    this.layoutNine = layoutNine;
    this.textTag = textTag;
    this.imageArrow = imageArrow;
    this.nenoName = nenoName;
    this.layoutTen = layoutTen;
    this.avatarSmall = avatarSmall;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the root that bind was given; it is the view to hand to setContentView or to return
   * from a fragment.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.live_room_2 and binds it, so a layout without any of the required ids fails
   * here with the exception from bind.
   */
  @NonNull
  public static LiveRoomBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent to build layout
    // params while still returning the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.live_room_2, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Either returns a binding with every field set or throws; it never returns a partly filled
    // binding.
    return bind(root);
  }

  /**
   * Checks the views in the same order as the constructor's parameters, so the message always
   * names the first missing id in that order, even if several are missing.
   */
  @NonNull
  public static LiveRoomBinding2 bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id set.
    int id;
    // Each break jumps past the return to the code after the block, where id still holds the id
    // that was just looked up.
    missingId: {
      id = R.id.layoutHeader;
      // Each cast runs only on a found view; a view present under the right id but with another
      // class fails with ClassCastException, not with the missing view message below.
      LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The found view must be an AppCompatSeekBar or a subclass of it; a plain SeekBar under this
      // id would fail the cast.
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.imageCover;
      ImageView imageCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.nickNameText;
      NenoRobotoBoldTextView nickNameText = (NenoRobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.layoutVoice;
      RelativeLayout layoutVoice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.descText;
      RobotoRegularTextView descText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tagText;
      RobotoBoldItalicTextView tagText = (RobotoBoldItalicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.imageLevel;
      ImageView imageLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLevel == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.imageMic;
      ImageView imageMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMic == null) {
        break missingId;
      }

      id = R.id.imageGift;
      ImageView imageGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.layoutRank;
      RelativeLayout layoutRank = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRank == null) {
        break missingId;
      }

      id = R.id.rankText;
      RobotoBoldTextView rankText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.layoutGame;
      RelativeLayout layoutGame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.titleText;
      RobotoBoldTextView titleText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recyclerMembers;
      // RecyclerView lookups only bind the view; adapters and layout managers are left for the
      // caller to set.
      RecyclerView recyclerMembers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // Looked up as a plain View with no cast, so any view class under this id is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.includedHolder;
      // Only the root of the included layout is checked here; its own children are checked by the
      // nested bind on the next step.
      View includedHolder = ViewBindings.findChildViewById(rootView, id);
      if (includedHolder == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, the exception comes from
      // LoadingFooterBinding.bind and names that inner id, and this method does not reach its
      // remaining lookups.
      LoadingFooterBinding includedHolderBinding = LoadingFooterBinding.bind(includedHolder);

      id = R.id.layoutActions;
      LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      RelativeLayout layoutFooter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.textCount;
      RobotoMediumTextView textCount = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      ImageView imageFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.textTime;
      RobotoMediumTextView textTime = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.imageRefresh;
      ImageView imageRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      LinearLayout layoutStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.textStatus;
      RobotoRegularTextView textStatus = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.imageBadge;
      ImageView imageBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.layoutCoin;
      RelativeLayout layoutCoin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.textCoin;
      RobotoBoldTextView textCoin = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (textCoin == null) {
        break missingId;
      }

      id = R.id.textLabel;
      RobotoRegularTextView textLabel = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      LinearLayout layoutExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.wheelView;
      // Custom view from the app's game package; the layout must declare this exact class or a
      // subclass for the cast to pass.
      MultiWheelDialogView wheelView = (MultiWheelDialogView) ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.layoutFour;
      RelativeLayout layoutFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.imageFour;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.layoutFive;
      RelativeLayout layoutFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.avatarCircle;
      // CircleImageView comes from the hdodenhof library; the layout must use that class, not a
      // plain ImageView, under this id.
      CircleImageView avatarCircle = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarCircle == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.textName;
      RobotoBoldTextView textName = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNote;
      RobotoBoldTextView textNote = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.layoutSix;
      RelativeLayout layoutSix = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      // The layout id here is globalWebView while the local variable and field are called webView.
      id = R.id.globalWebView;
      GlobalWebView webView = (GlobalWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.layoutSeven;
      RelativeLayout layoutSeven = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeven == null) {
        break missingId;
      }

      id = R.id.layoutEight;
      RelativeLayout layoutEight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEight == null) {
        break missingId;
      }

      id = R.id.textBadge;
      RobotoBoldTextView textBadge = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.imageTag;
      ImageView imageTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      id = R.id.layoutNine;
      RelativeLayout layoutNine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNine == null) {
        break missingId;
      }

      id = R.id.textTag;
      RobotoMediumTextView textTag = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.nenoName;
      // A second NenoRobotoBoldTextView besides nickNameText; the two are told apart only by id.
      NenoRobotoBoldTextView nenoName = (NenoRobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (nenoName == null) {
        break missingId;
      }

      id = R.id.layoutTen;
      LinearLayout layoutTen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTen == null) {
        break missingId;
      }

      id = R.id.avatarSmall;
      CircleImageView avatarSmall = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Last lookup; only once it succeeds has every required view been found, and control reaches
      // the return.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; includedHolderBinding is
      // passed in place of the raw included view. The root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new LiveRoomBinding2((RelativeLayout) rootView, layoutHeader, seekBar, imageCover,
          nickNameText, layoutVoice, descText, tagText, imageLevel, subtitleText, imageMic,
          imageGift, layoutRank, rankText, layoutGame, titleText, recyclerMembers, layoutBottom,
          dividerLine, includedHolderBinding, layoutActions, imageShare, layoutFooter, layoutMore,
          textCount, imageFlag, textTime, imageRefresh, layoutStatus, textStatus, imageBadge,
          layoutCoin, textCoin, textLabel, layoutExtra, imageOne, imageTwo, wheelView, imageThree,
          layoutFour, imageFour, layoutFive, avatarCircle, dividerView, textName, textNote,
          viewSpace, layoutSix, webView, layoutSeven, layoutEight, textBadge, imageTag,
          layoutNine, textTag, imageArrow, nenoName, layoutTen, avatarSmall, viewDivider);
    }
    // Turns the failing numeric id into its full resource name, in package:type/entry form, so a
    // missing seekBar gives a message ending in id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with an unchecked exception instead of returning null, so callers do not
    // null-check the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
