/*
 * Collects typed references to the views of one inflated layout, so callers read fields instead of
 * searching the view tree each time. inflate builds the tree from the profile layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up 67 child IDs in a
 * fixed order, casts each result to its declared class, and throws a NullPointerException naming
 * the first ID it cannot find. Only when every lookup succeeds does it pass all views, plus the
 * root cast to LinearLayout, to the private constructor. The resulting object never changes: every
 * view field is final and set once, and getRoot returns the view bind was given.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;
import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

/**
 * The constructor is private, so instances come only from bind or inflate. Every instance has
 * therefore passed all of bind's null checks, and none of its fields holds null.
 */
public final class ProfileLayoutBinding {
    /**
     * Kept private, unlike the other fields, and read through getRoot. It is the very view passed
     * to bind, not a child found by ID, which is why no lookup in bind produces it.
     */
    private final LinearLayout rootLayout;
    /**
     * Each public field refers to a live view in the bound tree. While a binding object is held,
     * those views stay reachable through it.
     */
    public final RelativeLayout headerLayout;
    public final ImageView iconImageA;
    public final ImageView iconImageB;
    public final RelativeLayout contentLayout;
    public final FrameLayout frameContainer;
    public final LinearLayout sectionLayoutA;
    public final LinearLayout sectionLayoutB;
    public final LinearLayout sectionLayoutC;
    public final LinearLayout sectionLayoutD;
    /**
     * Declared with the NenoRobotoRegularTextView class, so the element with this ID in the layout
     * must be an instance of that class for bind's cast to pass.
     */
    public final NenoRobotoRegularTextView descriptionText;
    public final LinearLayout sectionLayoutE;
    public final RobotoRegularTextView subtitleText;
    public final RobotoBoldTextView titleText;
    public final ImageView iconImageC;
    public final ImageView iconImageD;
    public final ImageView iconImageE;
    public final RobotoBoldTextView actionText;
    /**
     * Typed as AppCompatSeekBar, so the seek bar view in the tree must be that class or a subclass
     * of it. A view of another SeekBar class makes bind throw ClassCastException.
     */
    public final AppCompatSeekBar seekBar;
    public final ImageView iconImageF;
    public final RelativeLayout actionLayout;
    public final ImageView iconImageG;
    public final RobotoBoldTextView labelText;
    public final RelativeLayout optionLayout;
    public final ImageView iconImageH;
    public final ImageView iconImageI;
    public final RelativeLayout badgeLayout;
    public final ImageView iconImageJ;
    public final ImageView iconImageK;
    public final RobotoBoldTextView badgeText;
    public final LinearLayout listLayout;
    public final ImageView iconImageL;
    public final RelativeLayout rowLayout;
    public final ImageView iconImageM;
    /**
     * Four CardView fields and twelve CircleImageView fields are declared in this part of the
     * class. Each is bound by its own ID, independently of the others.
     */
    public final CardView cardViewA;
    public final LinearLayout linearLayoutB;
    public final CircleImageView avatarImageA;
    public final CircleImageView avatarImageB;
    public final CircleImageView avatarImageC;
    public final LinearLayout linearLayoutC;
    public final RobotoBoldTextView nameText;
    public final ImageView iconImageN;
    public final RelativeLayout rowLayoutB;
    public final ImageView iconImageO;
    public final CardView cardViewB;
    public final LinearLayout linearLayoutD;
    public final CircleImageView avatarImageD;
    public final CircleImageView avatarImageE;
    public final CircleImageView avatarImageF;
    public final ImageView iconImageP;
    public final ImageView iconImageQ;
    public final ImageView iconImageR;
    public final ImageView iconImageS;
    public final ImageView iconImageT;
    public final ImageView iconImageU;
    public final ImageView iconImageV;
    public final CardView cardViewC;
    public final RobotoBoldTextView badgeTextB;
    public final CircleImageView avatarImageG;
    public final CircleImageView avatarImageH;
    public final CircleImageView avatarImageI;
    public final ImageView iconImageW;
    public final CardView cardViewD;
    public final LinearLayout linearLayoutE;
    public final RobotoBoldTextView nameTextB;
    public final CircleImageView avatarImageJ;
    public final CircleImageView avatarImageK;
    public final CircleImageView avatarImageL;

    /**
     * Stores each argument in the field of the same name without checking it, relying on bind to
     * have rejected nulls already. Parameters are positional and many share a class (23 ImageView,
     * 12 CircleImageView, 7 RobotoBoldTextView). Swapping two arguments of the same class still
     * compiles but points both fields at the wrong views. Keep this list, the field list and the
     * final call in bind in the same order.
     */
    private ProfileLayoutBinding(
            LinearLayout rootLayout,
            RelativeLayout headerLayout,
            ImageView iconImageA,
            ImageView iconImageB,
            RelativeLayout contentLayout,
            FrameLayout frameContainer,
            LinearLayout sectionLayoutA,
            LinearLayout sectionLayoutB,
            LinearLayout sectionLayoutC,
            LinearLayout sectionLayoutD,
            NenoRobotoRegularTextView descriptionText,
            LinearLayout sectionLayoutE,
            RobotoRegularTextView subtitleText,
            RobotoBoldTextView titleText,
            ImageView iconImageC,
            ImageView iconImageD,
            ImageView iconImageE,
            RobotoBoldTextView actionText,
            AppCompatSeekBar seekBar,
            ImageView iconImageF,
            RelativeLayout actionLayout,
            ImageView iconImageG,
            RobotoBoldTextView labelText,
            RelativeLayout optionLayout,
            ImageView iconImageH,
            ImageView iconImageI,
            RelativeLayout badgeLayout,
            ImageView iconImageJ,
            ImageView iconImageK,
            RobotoBoldTextView badgeText,
            LinearLayout listLayout,
            ImageView iconImageL,
            RelativeLayout rowLayout,
            ImageView iconImageM,
            CardView cardViewA,
            LinearLayout linearLayoutB,
            CircleImageView avatarImageA,
            CircleImageView avatarImageB,
            CircleImageView avatarImageC,
            LinearLayout linearLayoutC,
            RobotoBoldTextView nameText,
            ImageView iconImageN,
            RelativeLayout rowLayoutB,
            ImageView iconImageO,
            CardView cardViewB,
            LinearLayout linearLayoutD,
            CircleImageView avatarImageD,
            CircleImageView avatarImageE,
            CircleImageView avatarImageF,
            ImageView iconImageP,
            ImageView iconImageQ,
            ImageView iconImageR,
            ImageView iconImageS,
            ImageView iconImageT,
            ImageView iconImageU,
            ImageView iconImageV,
            CardView cardViewC,
            RobotoBoldTextView badgeTextB,
            CircleImageView avatarImageG,
            CircleImageView avatarImageH,
            CircleImageView avatarImageI,
            ImageView iconImageW,
            CardView cardViewD,
            LinearLayout linearLayoutE,
            RobotoBoldTextView nameTextB,
            CircleImageView avatarImageJ,
            CircleImageView avatarImageK,
            CircleImageView avatarImageL
    ) {
        // The order of these assignments has no effect. Only the pairing of each parameter with
        // its field matters.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.iconImageA = iconImageA;
        this.iconImageB = iconImageB;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.sectionLayoutA = sectionLayoutA;
        this.sectionLayoutB = sectionLayoutB;
        this.sectionLayoutC = sectionLayoutC;
        this.sectionLayoutD = sectionLayoutD;
        this.descriptionText = descriptionText;
        this.sectionLayoutE = sectionLayoutE;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconImageC = iconImageC;
        this.iconImageD = iconImageD;
        this.iconImageE = iconImageE;
        this.actionText = actionText;
        this.seekBar = seekBar;
        this.iconImageF = iconImageF;
        this.actionLayout = actionLayout;
        this.iconImageG = iconImageG;
        this.labelText = labelText;
        this.optionLayout = optionLayout;
        this.iconImageH = iconImageH;
        this.iconImageI = iconImageI;
        this.badgeLayout = badgeLayout;
        this.iconImageJ = iconImageJ;
        this.iconImageK = iconImageK;
        this.badgeText = badgeText;
        this.listLayout = listLayout;
        this.iconImageL = iconImageL;
        this.rowLayout = rowLayout;
        this.iconImageM = iconImageM;
        this.cardViewA = cardViewA;
        this.linearLayoutB = linearLayoutB;
        this.avatarImageA = avatarImageA;
        this.avatarImageB = avatarImageB;
        this.avatarImageC = avatarImageC;
        this.linearLayoutC = linearLayoutC;
        this.nameText = nameText;
        this.iconImageN = iconImageN;
        this.rowLayoutB = rowLayoutB;
        this.iconImageO = iconImageO;
        this.cardViewB = cardViewB;
        this.linearLayoutD = linearLayoutD;
        this.avatarImageD = avatarImageD;
        this.avatarImageE = avatarImageE;
        this.avatarImageF = avatarImageF;
        this.iconImageP = iconImageP;
        this.iconImageQ = iconImageQ;
        this.iconImageR = iconImageR;
        this.iconImageS = iconImageS;
        this.iconImageT = iconImageT;
        this.iconImageU = iconImageU;
        this.iconImageV = iconImageV;
        this.cardViewC = cardViewC;
        this.badgeTextB = badgeTextB;
        this.avatarImageG = avatarImageG;
        this.avatarImageH = avatarImageH;
        this.avatarImageI = avatarImageI;
        this.iconImageW = iconImageW;
        this.cardViewD = cardViewD;
        this.linearLayoutE = linearLayoutE;
        this.nameTextB = nameTextB;
        this.avatarImageJ = avatarImageJ;
        this.avatarImageK = avatarImageK;
        this.avatarImageL = avatarImageL;
    }

    /**
     * Returns the same object bind received, already cast to LinearLayout. After inflate, this is
     * the freshly inflated layout root, and it is the view to add to a parent or screen rather
     * than any child field.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Expects a view already inflated from this layout. Lookups run in field order and stop at the
     * first failure. If both header_layout and avatar_image_l were absent, the message would name
     * only header_layout, because nothing after the first throw runs. Each call builds a new
     * binding object: calling it twice on one view repeats all 67 searches and yields two objects
     * holding the same view references.
     */
    public static ProfileLayoutBinding bind(View view) {
        // The single viewId variable is overwritten before every lookup. As a result, the shared
        // message text always reports the ID that was searched immediately before the check.
        int viewId = app.res.ResourceIds.header_layout;
        // findChildViewById searches the descendants of view for the ID and returns null when
        // nothing matches. The cast runs before the null check, and casting null never fails. So a
        // missing view falls through to the check below, while a view of the wrong class throws
        // ClassCastException on this line.
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (headerLayout == null) {
            // getResourceName converts the numeric ID into its full package:type/entry name, one
            // ending in id/header_layout in this case. The failure therefore appears during bind
            // with a readable name, rather than later at the first use of a null field.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // Every block from here on repeats the same three steps with a different ID and target
        // class. Adding a view to the binding takes four edits that must line up: a block here, a
        // field, a constructor parameter, and an argument in the matching position of the final
        // call.
        viewId = app.res.ResourceIds.icon_image_a;
        ImageView iconImageA = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageA == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_b;
        ImageView iconImageB = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.content_layout;
        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // Cast to FrameLayout, so the container with this ID must be a FrameLayout or a subclass
        // of it.
        viewId = app.res.ResourceIds.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // The section_layout lookups run in order A, B, C, D, then description_text, then E. This
        // order follows the field declarations, not the layout's nesting. Its only visible effect
        // is which ID the exception names when several are missing.
        viewId = app.res.ResourceIds.section_layout_a;
        LinearLayout sectionLayoutA = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (sectionLayoutA == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.section_layout_b;
        LinearLayout sectionLayoutB = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (sectionLayoutB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.section_layout_c;
        LinearLayout sectionLayoutC = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (sectionLayoutC == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.section_layout_d;
        LinearLayout sectionLayoutD = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (sectionLayoutD == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // The cast requires the layout element with this ID to be a NenoRobotoRegularTextView. A
        // plain TextView carrying the same ID would throw ClassCastException.
        viewId = app.res.ResourceIds.description_text;
        NenoRobotoRegularTextView descriptionText = (NenoRobotoRegularTextView) ViewBindings.findChildViewById(view, viewId);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.section_layout_e;
        LinearLayout sectionLayoutE = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (sectionLayoutE == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // subtitle_text and title_text are cast to two different text view classes. Changing
        // either element's class in the layout must be matched by the cast here and by the field's
        // declared type.
        viewId = app.res.ResourceIds.subtitle_text;
        RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(view, viewId);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.title_text;
        RobotoBoldTextView titleText = (RobotoBoldTextView) ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_c;
        ImageView iconImageC = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageC == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_d;
        ImageView iconImageD = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageD == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_e;
        ImageView iconImageE = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageE == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.action_text;
        RobotoBoldTextView actionText = (RobotoBoldTextView) ViewBindings.findChildViewById(view, viewId);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // If the inflated view with this ID is not an AppCompatSeekBar, this cast fails with
        // ClassCastException before the null check is reached.
        viewId = app.res.ResourceIds.seek_bar;
        AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, viewId);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_f;
        ImageView iconImageF = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageF == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.action_layout;
        RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (actionLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_g;
        ImageView iconImageG = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageG == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.label_text;
        RobotoBoldTextView labelText = (RobotoBoldTextView) ViewBindings.findChildViewById(view, viewId);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.option_layout;
        RelativeLayout optionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (optionLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_h;
        ImageView iconImageH = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageH == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_i;
        ImageView iconImageI = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageI == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.badge_layout;
        RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (badgeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_j;
        ImageView iconImageJ = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageJ == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_k;
        ImageView iconImageK = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageK == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.badge_text;
        RobotoBoldTextView badgeText = (RobotoBoldTextView) ViewBindings.findChildViewById(view, viewId);
        if (badgeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.list_layout;
        LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (listLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_l;
        ImageView iconImageL = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageL == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.row_layout;
        RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (rowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_m;
        ImageView iconImageM = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageM == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // Each lookup searches from the root view, not from the container found just before it. So
        // bind never checks that avatar_image_a actually sits inside card_view_a. Views can move
        // between containers in the layout without changes here, as long as their IDs and classes
        // stay the same.
        viewId = app.res.ResourceIds.card_view_a;
        CardView cardViewA = (CardView) ViewBindings.findChildViewById(view, viewId);
        if (cardViewA == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.linear_layout_b;
        LinearLayout linearLayoutB = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (linearLayoutB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // CircleImageView comes from the de.hdodenhof circleimageview library. The element with
        // this ID must be that class, or the cast throws.
        viewId = app.res.ResourceIds.avatar_image_a;
        CircleImageView avatarImageA = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageA == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_b;
        CircleImageView avatarImageB = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_c;
        CircleImageView avatarImageC = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageC == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.linear_layout_c;
        LinearLayout linearLayoutC = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (linearLayoutC == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // If the layout contains the same ID more than once, the search returns the first match in
        // depth-first child order. The other copy is not bound to any field.
        viewId = app.res.ResourceIds.name_text;
        RobotoBoldTextView nameText = (RobotoBoldTextView) ViewBindings.findChildViewById(view, viewId);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_n;
        ImageView iconImageN = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageN == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.row_layout_b;
        RelativeLayout rowLayoutB = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (rowLayoutB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_o;
        ImageView iconImageO = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageO == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // The twelve CircleImageView lookups come in four runs of three, one run near each of the
        // four card_view lookups. Because they share a class, mixing up their IDs compiles and
        // runs without error.
        viewId = app.res.ResourceIds.card_view_b;
        CardView cardViewB = (CardView) ViewBindings.findChildViewById(view, viewId);
        if (cardViewB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.linear_layout_d;
        LinearLayout linearLayoutD = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (linearLayoutD == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_d;
        CircleImageView avatarImageD = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageD == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_e;
        CircleImageView avatarImageE = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageE == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_f;
        CircleImageView avatarImageF = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageF == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // iconImageP through iconImageV are seven ImageView lookups in a row. An ID swapped
        // between two of them raises no error at bind time; it only shows content in the other
        // view.
        viewId = app.res.ResourceIds.icon_image_p;
        ImageView iconImageP = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageP == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_q;
        ImageView iconImageQ = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageQ == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_r;
        ImageView iconImageR = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageR == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_s;
        ImageView iconImageS = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageS == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_t;
        ImageView iconImageT = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageT == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_u;
        ImageView iconImageU = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageU == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.icon_image_v;
        ImageView iconImageV = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageV == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.card_view_c;
        CardView cardViewC = (CardView) ViewBindings.findChildViewById(view, viewId);
        if (cardViewC == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.badge_text_b;
        RobotoBoldTextView badgeTextB = (RobotoBoldTextView) ViewBindings.findChildViewById(view, viewId);
        if (badgeTextB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_g;
        CircleImageView avatarImageG = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageG == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_h;
        CircleImageView avatarImageH = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageH == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_i;
        CircleImageView avatarImageI = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageI == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // This is the last of the 23 ImageView lookups. Once it passes, every ImageView field has
        // a non-null value.
        viewId = app.res.ResourceIds.icon_image_w;
        ImageView iconImageW = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImageW == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.card_view_d;
        CardView cardViewD = (CardView) ViewBindings.findChildViewById(view, viewId);
        if (cardViewD == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.linear_layout_e;
        LinearLayout linearLayoutE = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (linearLayoutE == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.name_text_b;
        RobotoBoldTextView nameTextB = (RobotoBoldTextView) ViewBindings.findChildViewById(view, viewId);
        if (nameTextB == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_j;
        CircleImageView avatarImageJ = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageJ == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        viewId = app.res.ResourceIds.avatar_image_k;
        CircleImageView avatarImageK = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageK == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // The final lookup. Past this check, all 67 locals are known to be non-null.
        viewId = app.res.ResourceIds.avatar_image_l;
        CircleImageView avatarImageL = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImageL == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        // Reached only when every lookup has succeeded. The root is cast to LinearLayout here,
        // after the children were found, so a root of another class throws ClassCastException at
        // this point rather than earlier. The arguments must follow the constructor's parameter
        // order exactly.
        return new ProfileLayoutBinding(
                (LinearLayout) view,
                headerLayout,
                iconImageA,
                iconImageB,
                contentLayout,
                frameContainer,
                sectionLayoutA,
                sectionLayoutB,
                sectionLayoutC,
                sectionLayoutD,
                descriptionText,
                sectionLayoutE,
                subtitleText,
                titleText,
                iconImageC,
                iconImageD,
                iconImageE,
                actionText,
                seekBar,
                iconImageF,
                actionLayout,
                iconImageG,
                labelText,
                optionLayout,
                iconImageH,
                iconImageI,
                badgeLayout,
                iconImageJ,
                iconImageK,
                badgeText,
                listLayout,
                iconImageL,
                rowLayout,
                iconImageM,
                cardViewA,
                linearLayoutB,
                avatarImageA,
                avatarImageB,
                avatarImageC,
                linearLayoutC,
                nameText,
                iconImageN,
                rowLayoutB,
                iconImageO,
                cardViewB,
                linearLayoutD,
                avatarImageD,
                avatarImageE,
                avatarImageF,
                iconImageP,
                iconImageQ,
                iconImageR,
                iconImageS,
                iconImageT,
                iconImageU,
                iconImageV,
                cardViewC,
                badgeTextB,
                avatarImageG,
                avatarImageH,
                avatarImageI,
                iconImageW,
                cardViewD,
                linearLayoutE,
                nameTextB,
                avatarImageJ,
                avatarImageK,
                avatarImageL
        );
    }

    /**
     * Inflates the profile layout and binds it in one call. When attachToParent is true, parent
     * must be non-null, because addView is called on it. When it is false, parent may be null.
     */
    public static ProfileLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false while still supplying parent lets LayoutInflater build layout params for
        // the root from parent without attaching it. It also makes inflate return the inflated
        // root rather than parent, which is the view bind needs.
        View view = inflater.inflate(res.LayoutIds.profile_layout, parent, false);
        if (attachToParent) {
            // addView runs before bind. If bind then throws, the inflated view remains attached to
            // parent.
            parent.addView(view);
        }
        // Any NullPointerException or ClassCastException from bind reaches the caller unchanged.
        return bind(view);
    }
}
