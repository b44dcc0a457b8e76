/*
 * Binds the search screen layout to typed fields: a close button, a text input, a title, an
 * empty-state container, two result lists and two nested bindings for included layouts. inflate
 * inflates R.layout.search_layout and hands the root to bind. bind looks up each view in
 * constructor order and builds the nested bindings as it goes. On the first missing id it throws a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.uikit.textview.RobotoBoldTextView;

@SuppressWarnings("ALL")
public final class SearchLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Nested binding for the layout included under R.id.header, so its views are reached through
   * this object.
   */
  @NonNull
  public final BadgeItemBinding headerBinding;

  /**
   * Nested binding for the layout included under R.id.tab; it uses the same binding class as the
   * footer in the live room layout.
   */
  @NonNull
  public final LoadingFooterBinding tabBinding;

  @NonNull
  public final LoadMoreRecyclerView listResults;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerResults;

  @NonNull
  public final RobotoBoldTextView titleText;

  private SearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull BadgeItemBinding headerBinding, @NonNull LoadingFooterBinding tabBinding,
      @NonNull LoadMoreRecyclerView listResults, @NonNull EditText searchInput,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerResults,
      @NonNull RobotoBoldTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerBinding = headerBinding;
    this.tabBinding = tabBinding;
    this.listResults = listResults;
    this.searchInput = searchInput;
    this.layoutEmpty = layoutEmpty;
    this.recyclerResults = recyclerResults;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    // parent must be non-null when attachToParent is true, since the view is added to it by hand
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the included root is checked here; BadgeItemBinding.bind then checks its children and
      // throws with its own inner id if one is absent.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      BadgeItemBinding headerBinding = BadgeItemBinding.bind(header);

      id = R.id.tab;
      View tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }
      // A failure inside LoadingFooterBinding.bind stops the remaining lookups and names the inner
      // missing id, not R.id.tab.
      LoadingFooterBinding tabBinding = LoadingFooterBinding.bind(tab);

      id = R.id.listResults;
      LoadMoreRecyclerView listResults = (LoadMoreRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listResults == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerResults;
      RecyclerView recyclerResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerResults == null) {
        break missingId;
      }

      // The layout id is searchTitleText while the field is titleText.
      id = R.id.searchTitleText;
      RobotoBoldTextView titleText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new SearchLayoutBinding((RelativeLayout) rootView, closeButton, headerBinding, tabBinding,
          listResults, searchInput, layoutEmpty, recyclerResults, titleText);
    }
    // Turns the numeric id that was current at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
