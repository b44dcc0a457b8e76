/*
 * Shows saved drafts in a three-column grid, with a selection mode for deleting several at once.
 * AdapterDrafts holds the drafts and the selection, and reports changes back through
 * setSelectMode, onSelectedCountChanged and onAllRemoved. The activity redraws the action bar,
 * count label and delete button from those calls. It also listens on the event bus for
 * MomentPayload codes 2, which reload the drafts, and 3, which close the screen. It registers in
 * onCreate and unregisters in onDestroy, where DraftUtils is also reset.
 */
package com.norterix.amo.ui.activity;

import app.floatview.FloatViewManager;
import com.prilelor.elrorio.utils.FontManager;
import app.moment.payload.MomentPayload;
import app.res.StringRes;
import app.util.AppUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.ui.adatper.AdapterDrafts;
import com.norterix.amo.ui.view.SpacingItemDecoration;
import com.norterix.amo.util.StatusBarUtils;
import com.norterix.amo.util.videotools.DraftUtils;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.base.ui.ActivityBaseAppCompat;

import java.util.ArrayList;
import java.util.List;

public class ActivityDrafts extends ActivityBaseAppCompat implements
    AdapterDrafts.DraftSelectionListener, EventHandler {

  private boolean editMode = false;
  private View actionButton;
  private AdapterDrafts draftsAdapter;
  private View editBarRight;
  private View editBarLeft;
  private TextView countLabel;
  private TextView actionText;
  private ImageView backButton;
  private String normalTitle;
  private String selectionTitle;
  private String doneTitle;

  private List uploadIndicators;

  private Activity activity;


  /**
   * The same listener serves both buttons and switches on which button was pressed. Only the
   * positive button deletes, and it asks the adapter to remove the current selection.
   */
  private void showDeleteConfirmDialog(Activity activity) {
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        switch (which) {
          case AlertDialog.BUTTON_NEGATIVE:
            dialog.dismiss();
            break;
          case AlertDialog.BUTTON_POSITIVE:
            if (draftsAdapter != null) {
              draftsAdapter.deleteSelectedDrafts(activity);
            }
            dialog.dismiss();
            break;
        }
      }
    };

    AlertDialog alertDialog = new AlertDialog.Builder(activity)
        .setMessage(getString(R.string.delete_drafts_confirm))
        .setPositiveButton(getString(StringRes.confirm), onClickListener)
        .setNegativeButton(getString(StringRes.cancel), onClickListener)
        .show();
    // AlertDialog creates its buttons only once shown, so the caps change must follow show().
    TextView negativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    TextView positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    negativeBtn.setAllCaps(false);
    positiveBtn.setAllCaps(false);
  }

  /**
   * Replaces the standard action bar with a custom layout holding a bold title, the back/close
   * icon and the action text. customNav is inflated without a parent. Only after setCustomView is
   * it placed inside the Toolbar, which the cast at the end depends on. Zero insets let the custom
   * view span the full bar width.
   */
  private void setupActionBar() {
    ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
        ActionBar.LayoutParams.MATCH_PARENT,
        ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    View customNav = LayoutInflater.from(this).inflate(R.layout.action_bar_drafts, null);
    TextView actionBarTitle = customNav.findViewById(R.id.action_bar_title);
    actionBarTitle.setTypeface(FontManager.getInstance().getTypeface("Roboto-Bold.ttf"));
    backButton = (ImageView) customNav.findViewById(R.id.back);
    backButton.setBackgroundResource(R.drawable.ic_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    actionText = (TextView) customNav.findViewById(R.id.action_text);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setCustomView(customNav, layout);
    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayShowTitleEnabled(false);

    Toolbar parent = (Toolbar) customNav.getParent();
    parent.setContentInsetsAbsolute(0, 0);
  }

  /**
   * The three titles are loaded before any callback can switch the action text between them. The
   * adapter receives the upload indicators from the intent and reports back through this activity
   * as its listener.
   */
  private void init() {
    normalTitle = getString(R.string.drafts_title_normal);
    selectionTitle = getString(R.string.drafts_title_selection);
    doneTitle = getString(R.string.drafts_title_done);
    setupActionBar();
    countLabel = findViewById(R.id.selected_count);


    RecyclerView recyclerView = findViewById(R.id.drafts_list);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    // 设置间距
    recyclerView.addItemDecoration(new SpacingItemDecoration());
    recyclerView.setHasFixedSize(true);
    // Change animations are turned off so toggling selection redraws cells at once, without the
    // default cross-fade.
    if (recyclerView.getItemAnimator() != null) {
      recyclerView.getItemAnimator().setChangeDuration(0);
    }
    draftsAdapter = new AdapterDrafts(uploadIndicators);
    draftsAdapter.setListener(this);
    recyclerView.swapAdapter(draftsAdapter, true);


    actionButton = findViewById(R.id.delete_button);
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The confirm dialog opens only when at least one draft is selected. Otherwise the button
        // does nothing.
        if (draftsAdapter != null && draftsAdapter.getSelectedPositions() != null
            && draftsAdapter.getSelectedPositions().size() > 0) {
          showDeleteConfirmDialog(activity);
        }
      }
    });
    editBarRight = findViewById(R.id.edit_bar_right);
    editBarLeft = findViewById(R.id.edit_bar_left);
    TextView cancelTitle = findViewById(R.id.cancel_title);
    cancelTitle.setTypeface(FontManager.getInstance().getTypeface("Roboto-Regular.ttf"));

    // One control does two jobs. Outside selection mode it enters selection mode; inside it, it
    // selects or clears all drafts.
    actionText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (editMode) {
          if (draftsAdapter != null) {
            draftsAdapter.toggleSelectAll();
          }
        } else {
          draftsAdapter.toggleSelectMode();
        }
      }
    });
  }

  @Override
  public void setSelectMode(boolean isSelectMode) {
    this.editMode = isSelectMode;

    editBarRight.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
    editBarLeft.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
    backButton.setBackgroundResource(isSelectMode ? R.drawable.ic_close : R.drawable.ic_back);
    if (!isSelectMode) {
      actionText.setText(normalTitle);
    }
  }

  @Override
  public void onAllRemoved() {
    finish();
  }

  @Override
  public boolean getSupportedEventTypes(Object event) {
    // Filters bus events down to MomentPayload codes 2 and 3, the only codes handleEvent acts on.
    return event instanceof MomentPayload && (((MomentPayload) event).code == 2L
        || ((MomentPayload) event).code == 3L);
  }

  @Override
  public void onSelectedCountChanged(int count) {
    // 更新选中数量
    if (countLabel != null) {
      if (count == 0) {
        countLabel.setText("");
      } else {
        // Example: three selected drafts show " (3)" after the label. Zero selected show nothing.
        countLabel.setText(" (" + count + ")");
      }
    }
    // 修改标题
    if (count == 0) {
      if (editMode) {
        actionText.setText(selectionTitle);
      } else {
        actionText.setText(normalTitle);
      }
      actionButton.setBackground(
          ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.bg_delete_disabled));
    } else {
      actionText.setText(doneTitle);
      actionButton.setBackground(
          ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.bg_delete_enabled));
    }
  }

  @Override
  public void handleEvent(Object payload) {
    // The cast assumes only payloads accepted by getSupportedEventTypes arrive here.
    final long code = ((MomentPayload) payload).code;

    if (code == 2L) {
      draftsAdapter.loadDraftsAsync();
    }
    if (code == 3L) {
      finish();
    }
  }

  @Override
  public void handleError(Throwable throwable) {

  }

  @Override
  public void onBackPressed() {
    // In selection mode, back leaves the mode instead of closing the screen.
    if (editMode) {
      if (draftsAdapter != null) {
        draftsAdapter.exitSelectMode();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean asyncObserver() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept so the delete button's click listener can pass this activity to the confirm dialog.
    activity = this;
    getSupportActionBar().setElevation(0.0f);
    FloatViewManager.getInstance().enabled = false;
    EventBus.getEventBus().registerObserver(this);

    // The locale is applied before setContentView so the layout inflates with the chosen language.
    AppUtils.applyLocale(getResources(), AppUtils.getLocale(this));
    setContentView(R.layout.activity_drafts);
    if (getIntent() != null) {
      uploadIndicators = (List) getIntent().getSerializableExtra("uploadIndicators");
    }

    // A missing extra becomes an empty list, so the adapter is never given null.
    if (uploadIndicators == null) {
      uploadIndicators = new ArrayList();
    }
    init();

    StatusBarUtils.setTranslucentStatusBar(this);
  }

  @Override
  protected void onDestroy() {
    // Unregistering before teardown stops bus events from reaching a destroyed screen.
    EventBus.getEventBus().unregisterObserver(this);
    DraftUtils.getInstance().reset();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

}
