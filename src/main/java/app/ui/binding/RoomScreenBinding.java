/*
 * Inflates or wraps a room screen with a RelativeLayout root and keeps typed references to all
 * thirty-four of its required child views. These include header and scroll containers, three
 * dividers, three groups of user name, info, avatar and layout, a tabbed user list, a status block
 * with its own RecyclerView, and a wave progress view inside its layout. inflate builds the view
 * detached, attaches it on request and defers to bind, which looks up every id in a fixed order.
 * bind either returns a binding with every field non-null or throws a NullPointerException naming
 * the first id not found. The fields are final and set once, so they hold the views found at bind
 * time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.view.gameview.treasure.WaveProgressView;
import com.prilelor.uikit.textview.RobotoMediumTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RoomScreenBinding {
    /**
     * The RelativeLayout passed to bind, returned by getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * A FrameLayout container that bind only requires to exist; bind looks up nothing inside it.
     */
    public final FrameLayout headerFrame;

    public final NestedScrollView scrollView;

    /**
     * scrollDivider and topDivider are typed as plain View, so bind casts nothing for them and
     * accepts any widget class under these ids.
     */
    public final View scrollDivider;

    public final View topDivider;

    /**
     * Each of the first, second and third user groups has the same four types: a TextView for name
     * and info, a RelativeLayout container and a CircleImageView avatar. Their same-typed
     * constructor arguments can be swapped without a compile error, so the argument order must
     * match the fields.
     */
    public final TextView firstUserName;

    public final RelativeLayout firstUserLayout;

    public final TextView firstUserInfo;

    public final CircleImageView firstUserAvatar;

    public final FrameLayout progressFrame;

    /**
     * middleDivider is a plain View like the other two dividers, so no cast is applied to it.
     */
    public final View middleDivider;

    /**
     * roomTitle, listHeaderText and the three status texts all share RobotoMediumTextView. Like
     * the user groups, this allows silent argument swaps in the constructor.
     */
    public final RobotoMediumTextView roomTitle;

    public final RelativeLayout listHeaderLayout;

    /**
     * userRecyclerView and statusRecyclerView are both RecyclerView but come from different ids,
     * so each needs its own lookup and its own position in the constructor.
     */
    public final RecyclerView userRecyclerView;

    /**
     * TabLayout from Material Components, bound under its own id next to the user list.
     */
    public final TabLayout userTabs;

    public final RobotoMediumTextView listHeaderText;

    public final LinearLayout listHeaderBar;

    public final TextView secondUserName;

    public final RelativeLayout secondUserLayout;

    public final TextView secondUserInfo;

    public final CircleImageView secondUserAvatar;

    public final TextView thirdUserName;

    public final RelativeLayout thirdUserLayout;

    public final TextView thirdUserInfo;

    public final CircleImageView thirdUserAvatar;

    /**
     * The same ResourceIds.contentLayout constant is used by InfoPanelBinding and
     * ListPanelBinding. Here it is searched only under this screen's root.
     */
    public final LinearLayout contentLayout;

    public final ImageView statusIcon;

    public final ImageView statusArrow;

    public final RobotoMediumTextView statusTitle;

    public final RobotoMediumTextView statusValue;

    public final RobotoMediumTextView statusDescription;

    public final LinearLayout statusLayout;

    public final RecyclerView statusRecyclerView;

    /**
     * waveProgress and waveLayout are separate lookups, so bind requires both to be present but
     * does not check that one contains the other.
     */
    public final WaveProgressView waveProgress;

    public final RelativeLayout waveLayout;

    /**
     * The constructor takes the root plus thirty-four child views in the same order as the fields.
     * To add a view, change the field, the parameter, the assignment and the call in bind
     * together, in matching positions.
     */
    private RoomScreenBinding(RelativeLayout rootView, FrameLayout headerFrame, NestedScrollView scrollView,
            View scrollDivider, View topDivider, TextView firstUserName, RelativeLayout firstUserLayout, TextView firstUserInfo, CircleImageView firstUserAvatar,
            FrameLayout progressFrame, View middleDivider, RobotoMediumTextView roomTitle, RelativeLayout listHeaderLayout, RecyclerView userRecyclerView,
            TabLayout userTabs, RobotoMediumTextView listHeaderText, LinearLayout listHeaderBar, TextView secondUserName, RelativeLayout secondUserLayout,
            TextView secondUserInfo, CircleImageView secondUserAvatar, TextView thirdUserName, RelativeLayout thirdUserLayout, TextView thirdUserInfo,
            CircleImageView thirdUserAvatar, LinearLayout contentLayout, ImageView statusIcon, ImageView statusArrow,
            RobotoMediumTextView statusTitle, RobotoMediumTextView statusValue, RobotoMediumTextView statusDescription,
            LinearLayout statusLayout, RecyclerView statusRecyclerView, WaveProgressView waveProgress, RelativeLayout waveLayout) {
        this.rootView = rootView;
        this.headerFrame = headerFrame;
        this.scrollView = scrollView;
        this.scrollDivider = scrollDivider;
        this.topDivider = topDivider;
        this.firstUserName = firstUserName;
        this.firstUserLayout = firstUserLayout;
        this.firstUserInfo = firstUserInfo;
        this.firstUserAvatar = firstUserAvatar;
        this.progressFrame = progressFrame;
        this.middleDivider = middleDivider;
        this.roomTitle = roomTitle;
        this.listHeaderLayout = listHeaderLayout;
        this.userRecyclerView = userRecyclerView;
        this.userTabs = userTabs;
        this.listHeaderText = listHeaderText;
        this.listHeaderBar = listHeaderBar;
        this.secondUserName = secondUserName;
        this.secondUserLayout = secondUserLayout;
        this.secondUserInfo = secondUserInfo;
        this.secondUserAvatar = secondUserAvatar;
        this.thirdUserName = thirdUserName;
        this.thirdUserLayout = thirdUserLayout;
        this.thirdUserInfo = thirdUserInfo;
        this.thirdUserAvatar = thirdUserAvatar;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        this.statusArrow = statusArrow;
        this.statusTitle = statusTitle;
        this.statusValue = statusValue;
        this.statusDescription = statusDescription;
        this.statusLayout = statusLayout;
        this.statusRecyclerView = statusRecyclerView;
        this.waveProgress = waveProgress;
        this.waveLayout = waveLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RoomScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and then calling addView keeps the screen's own root as the argument
        // to bind. attachToParent set to true needs a non-null parent.
        View view = inflater.inflate(LayoutIds.roomScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomScreenBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in field order. For example, if the layout lacks userTabs, thirteen
            // lookups succeed, the block ends at the fourteenth, and the exception names userTabs,
            // while later views such as waveLayout are never searched.
            id = ResourceIds.headerFrame;
            FrameLayout headerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.scrollDivider;
            // No cast is applied here, because the field is declared as View.
            View scrollDivider = ViewBindings.findChildViewById(rootView, id);
            if (scrollDivider == null) {
                break missingId;
            }

            id = ResourceIds.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ResourceIds.firstUserName;
            TextView firstUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstUserName == null) {
                break missingId;
            }

            id = ResourceIds.firstUserLayout;
            RelativeLayout firstUserLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstUserLayout == null) {
                break missingId;
            }

            id = ResourceIds.firstUserInfo;
            TextView firstUserInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstUserInfo == null) {
                break missingId;
            }

            id = ResourceIds.firstUserAvatar;
            // The avatar is cast to CircleImageView, so a different view class under this id gives
            // a ClassCastException rather than the missing-view message.
            CircleImageView firstUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstUserAvatar == null) {
                break missingId;
            }

            id = ResourceIds.progressFrame;
            FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressFrame == null) {
                break missingId;
            }

            id = ResourceIds.middleDivider;
            View middleDivider = ViewBindings.findChildViewById(rootView, id);
            if (middleDivider == null) {
                break missingId;
            }

            id = ResourceIds.roomTitle;
            RobotoMediumTextView roomTitle = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (roomTitle == null) {
                break missingId;
            }

            id = ResourceIds.listHeaderLayout;
            RelativeLayout listHeaderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (listHeaderLayout == null) {
                break missingId;
            }

            id = ResourceIds.userRecyclerView;
            RecyclerView userRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (userRecyclerView == null) {
                break missingId;
            }

            id = ResourceIds.userTabs;
            // The tab strip is required even though userRecyclerView was already found; a missing
            // tab strip still aborts the whole bind.
            TabLayout userTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (userTabs == null) {
                break missingId;
            }

            id = ResourceIds.listHeaderText;
            RobotoMediumTextView listHeaderText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (listHeaderText == null) {
                break missingId;
            }

            id = ResourceIds.listHeaderBar;
            LinearLayout listHeaderBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listHeaderBar == null) {
                break missingId;
            }

            id = ResourceIds.secondUserName;
            TextView secondUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondUserName == null) {
                break missingId;
            }

            id = ResourceIds.secondUserLayout;
            RelativeLayout secondUserLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondUserLayout == null) {
                break missingId;
            }

            id = ResourceIds.secondUserInfo;
            TextView secondUserInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondUserInfo == null) {
                break missingId;
            }

            id = ResourceIds.secondUserAvatar;
            CircleImageView secondUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondUserAvatar == null) {
                break missingId;
            }

            id = ResourceIds.thirdUserName;
            TextView thirdUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdUserName == null) {
                break missingId;
            }

            id = ResourceIds.thirdUserLayout;
            RelativeLayout thirdUserLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdUserLayout == null) {
                break missingId;
            }

            id = ResourceIds.thirdUserInfo;
            TextView thirdUserInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdUserInfo == null) {
                break missingId;
            }

            id = ResourceIds.thirdUserAvatar;
            CircleImageView thirdUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdUserAvatar == null) {
                break missingId;
            }

            // The content layout is checked after all three user groups, so a missing user view is
            // reported before a missing contentLayout.
            id = ResourceIds.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.statusIcon;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = ResourceIds.statusArrow;
            ImageView statusArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusArrow == null) {
                break missingId;
            }

            id = ResourceIds.statusTitle;
            RobotoMediumTextView statusTitle = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            id = ResourceIds.statusValue;
            RobotoMediumTextView statusValue = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusValue == null) {
                break missingId;
            }

            // statusDescription is the last of the three RobotoMediumTextView status fields. Keep
            // it distinct from statusTitle and statusValue when reordering arguments.
            id = ResourceIds.statusDescription;
            RobotoMediumTextView statusDescription = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusDescription == null) {
                break missingId;
            }

            id = ResourceIds.statusLayout;
            LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = ResourceIds.statusRecyclerView;
            RecyclerView statusRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (statusRecyclerView == null) {
                break missingId;
            }

            id = ResourceIds.waveProgress;
            // The wave view is cast to WaveProgressView. bind only finds and casts it and sets no
            // state on it.
            WaveProgressView waveProgress = (WaveProgressView) ViewBindings.findChildViewById(rootView, id);
            if (waveProgress == null) {
                break missingId;
            }

            id = ResourceIds.waveLayout;
            RelativeLayout waveLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (waveLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all thirty-four children are found, so
            // a mismatched root type is reported last, as a ClassCastException.
            return new RoomScreenBinding((RelativeLayout) rootView, headerFrame, scrollView, scrollDivider, topDivider, firstUserName, firstUserLayout, firstUserInfo, firstUserAvatar,
                    progressFrame, middleDivider, roomTitle, listHeaderLayout, userRecyclerView, userTabs, listHeaderText, listHeaderBar, secondUserName, secondUserLayout, secondUserInfo, secondUserAvatar,
                    thirdUserName, thirdUserLayout, thirdUserInfo, thirdUserAvatar, contentLayout, statusIcon, statusArrow, statusTitle,
                    statusValue, statusDescription, statusLayout, statusRecyclerView, waveProgress, waveLayout);
        }
        // id holds the constant assigned just before the failed lookup, and getResourceName turns
        // it into the resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
