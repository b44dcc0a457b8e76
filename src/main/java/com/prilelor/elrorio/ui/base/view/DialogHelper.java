/*
 * Builds and shows the app's modal dialogs from static methods that take the calling Activity and
 * wire each button to dismissal, caller callbacks, analytics reports or server requests. Most go
 * through createDialog, which returns an unshown title-less window at a fixed dp width or at the
 * screen width less 60 dp; callers then usually swap in their own background drawable. The
 * builders that use AsyncLayoutInflater bind and show inside the inflate callback, so the dialog
 * appears only after the public method has returned. The others build the view or an AppCompat
 * AlertDialog on the spot. Server calls are subscribe chains whose handlers only toast, fill hint
 * text or hide progress bars, and most dialogs close without waiting for them. The static
 * debugMode flag ties showDebugSettings to its binder, and the two preset arrays feed the host
 * pickers.
 */
package com.prilelor.elrorio.ui.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.res.StyleIds;

import cinema.RoomInputView;
import app.event.RoomEvent;
import app.quadelio.LimitedTextInputView;
import app.quadelio.LimitedTextInputViewAlt;
import app.quadelio.TrackerDialogView;
import adapter.GameTaskAdapter;
import app.ui.adapter.SignInAdapter2;

import actionrouter.ActionRouter;

import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemInviteDialog;
import com.norterix.amo.model.item.entity.ItemShareBottom;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.common.ResultGatherOpen;
import com.prilelor.elrorio.model.common.newuser.Tracker;
import com.prilelor.elrorio.model.game.GameApiImpl;
import com.prilelor.elrorio.model.game.board.GameMainApi;
import com.prilelor.elrorio.model.game.task.ResultGameTaskData;
import com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber.LuckyNumExt;
import com.prilelor.elrorio.model.liveroom.roomprofile.RoomProfileApiImpl;
import com.prilelor.elrorio.model.noble.NobleApiImpl;
import com.prilelor.elrorio.model.share.ShareDialogInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtFloatingWindowV2;
import com.prilelor.elrorio.net.message.NtGetUserPropActionRequest;
import com.prilelor.elrorio.net.message.NtGroupInviteRequest;
import com.prilelor.elrorio.net.message.NtInvitePk;
import com.prilelor.elrorio.net.message.NtShareMomentWindow;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterUpdateRequest;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.view.common.PasswordInput;
import com.prilelor.elrorio.ui.view.common.SexAgeView;
import com.prilelor.elrorio.ui.view.roombase.PkDialogView;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.BitmapFileUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.util.TypeFaceUtils;

import luckynumber.CustomCardViewHolder;

import app.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import invite.InviteStateStore;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import shareview.ShareDialogView;

import app.text.HighlightUtils;

import com.norterix.amo.util.XorCrypto;

/**
 * Static builders for the app's dialogs. Most return at once when the activity is null or
 * finishing, and many bind their layout in a AsyncLayoutInflater callback.
 */
public abstract class DialogHelper {

    /**
     * Reset to false by showDebugSettings on each open and flipped by the switch button in
     * bindDebugSettingsView. True means the preset panel is showing and ok saves the typed host
     * fields as they are; false means ok builds hosts from the id fields and spinners.
     */
    private static boolean debugMode = false;

    /**
     * Choices for the live host picker. While this is null or empty, tapping the live host field
     * shows nothing. Nothing in this class assigns it.
     */
    public static String[] livePresets = null;
    /**
     * Choices for the fun host picker. It has the same null or empty rule as livePresets, and
     * nothing in this class assigns it either.
     */
    public static String[] hostPresets = null;

    /**
     * The edit dialogs call this before starting their server request, so it runs even if that
     * request later fails.
     */
    public interface TextCallback {
        void onTextSubmitted(String text);
    }

    /**
     * A positive count shows the count title and a message with the first occurrence of the
     * count's digits drawn in orange; for count 3 that is the first "3" in the formatted text.
     * Zero or less shows the end title with num instead. Back and outside taps are both disabled,
     * so only the option button closes the dialog, and in the zero-or-less case that button also
     * finishes the activity.
     */
    public static void showCountDialog(Activity context, int count, int num) {
        if (context == null || context.isFinishing()) return;
        new AsyncLayoutInflater(context).inflate(ResourceIds2.countDialog, null, (view, resId, parent) -> {
                    Dialog selectTaskDialog = DialogHelper.createDialog(context, view, 0, 0);
                    selectTaskDialog.setCancelable(false);
                    selectTaskDialog.setCanceledOnTouchOutside(false);
                    TextView msgTextView = view.findViewById(ResourceIds.contentText);
                    TextView titleTextView = view.findViewById(ResourceIds.titleText);
                    if (count > 0) {
                        titleTextView.setText(context.getString(StringRes.countTitle));
                        msgTextView.setText(SpannableTextUtils.colorFirstMatch(String.format(Locale.US, context.getString(StringRes.countMessage), count), String.valueOf(count), Color.parseColor("#ff6e00")));
                    } else {
                        titleTextView.setText(context.getString(StringRes.endTitle));
                        // Only num is shown in the end message; count does not appear there.
                        msgTextView.setText(String.format(Locale.US, context.getString(StringRes.endMessage), num));
                    }
                    selectTaskDialog.getWindow()
                            .setBackgroundDrawableResource(DrawableIds.dialogBackground);
                    AppEnvUtils.showDialogSafely(selectTaskDialog, context);
                    view.findViewById(ResourceIds.optionButton).setOnClickListener(v -> {
                        selectTaskDialog.dismiss();
                        if (count <= 0 && context != null) {
                            context.finish();
                        }
                    });
                });
    }

    /**
     * Each button press in the custom-layout confirm dialogs calls one of these, when a callback
     * is given, before the dialog dismisses.
     */
    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }



    /**
     * The confirm button passes the dialog and the pressed view's id to onClickListener as its
     * which argument, not a DialogInterface button constant, and then dismisses. Cancel only
     * dismisses.
     */
    public static void showIconDialog(Activity context, int iconResId,
                                      String msg, DialogInterface.OnClickListener onClickListener) {
        if (context == null || context.isFinishing()) return;

        new AsyncLayoutInflater(context).inflate(ResourceIds2.iconDialog, null, (view, resId, parent) -> {
            // 280 dp wide; the height is left to the layout.
            Dialog dlg = createDialog(context, view, 280, 0);

            ImageView iconImage = view.findViewById(ResourceIds.iconImage);
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageResource(iconResId);

            TextView messageView = view.findViewById(ResourceIds.messageText);
            messageView.setText(msg);

            View cancelTextView = view.findViewById(ResourceIds.negativeButton);
            View confirmTextView = view.findViewById(ResourceIds.positiveButton);
            cancelTextView.setOnClickListener(v -> dlg.dismiss());
            confirmTextView.setOnClickListener(v -> {
                onClickListener.onClick(dlg, v.getId());
                dlg.dismiss();
            });


            dlg.show();

        });

    }


    /**
     * Inflates off the main thread and hands the view to showTipDialog. The activity-alive check
     * is done there, right before show, after the views are bound.
     */
    public static void showTextDialog(Activity context, String msg, boolean closeActivityAfterDismiss) {
        new AsyncLayoutInflater(context).inflate(ResourceIds2.tipDialog, null, (view, resId, parent) -> showTipDialog(context, msg, closeActivityAfterDismiss, view, resId, parent));
    }




    /**
     * The dialog is shown first and filled afterwards in the same callback. The live flag only
     * reveals the live tag and animation views. The positive button opens the room with a fixed
     * source tag only when roomId is non-empty. Both buttons dismiss.
     */
    public static void showInviteDialog(Activity context, ItemInviteDialog item) {
        if (context == null || context.isFinishing()) return;

        new AsyncLayoutInflater(context).inflate(ResourceIds2.inviteDialog, null, (view, resId, parent) -> {
            Dialog dlg = DialogHelper.createDialog(context, view, 300, 0);
            dlg.getWindow().setBackgroundDrawableResource(DrawableIds.inviteBackground);
            dlg.show();

            TextView titleTextView = view.findViewById(ResourceIds.titleText);
            titleTextView.setText(item.title);


            TextView msgTextView = view.findViewById(ResourceIds.contentText);
            msgTextView.setText(item.content);

            ImageView headImg = view.findViewById(ResourceIds.inviteImage);
            if (item.live) {
                View liveTip = view.findViewById(ResourceIds.liveTag);
                liveTip.setVisibility(View.VISIBLE);
                View liveAnim = view.findViewById(ResourceIds.liveAnim);
                liveAnim.setVisibility(View.VISIBLE);

            }
            ImageLoader.loadActivityImage(context, item.url, headImg);

            TextView saveButton = view.findViewById(ResourceIds.positiveButton);
            saveButton.setText(item.buttonMessage);
            saveButton.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(item.roomId)) {
                    GameMessageUtils.openRoomSimple(context, item.roomId, "live_invite_user_from_share");
                }
                dlg.dismiss();
            });

            View refuseButton = view.findViewById(ResourceIds.closeButton);
            refuseButton.setOnClickListener(v -> {
                dlg.dismiss();
            });

        });

    }

    /**
     * Inflates on the calling thread, shows the dialog and then binds the user info, images, text
     * and action button. When the button has a countdown, its label counts down and the dialog
     * closes itself at zero. The dismiss listener cancels the timer, so ticks stop and onFinish
     * does not fire once the user has closed the dialog.
     */
    public static void showFloatingWindow(Activity context, NtFloatingWindowV2 data) {
        if (context == null || context.isFinishing()) return;

        View view = context.getLayoutInflater().inflate(ResourceIds2.floatingWindow, null);
        // Integer division runs before the multiply, so the margin is defaultValue/160 rounded
        // down, times 35. A value of 480 gives 3 * 35 = 105, and the width passed to createDialog
        // is the screen width in dp minus that.
        int defalutMargin = ScreenUtils.defaultValue/ 160 * 35;
        Dialog dlg = createDialog(context, view, ScreenUtils.getScreenWidthDp(context) - defalutMargin, 0);
        dlg.setCanceledOnTouchOutside(false);
        AppEnvUtils.showDialogSafely(dlg, context);

        CountDownTimer countDownTimer = null;

        ImageView bgImageView = view.findViewById(ResourceIds.backgroundImage);
        TextView nameText = view.findViewById(ResourceIds.nameText);
        ImageView avatarImageView = view.findViewById(ResourceIds.userAvatar);
        TextView textText = view.findViewById(ResourceIds.bodyText);
        ImageLoader.loadActivityImage(context, data.getBgImg(), bgImageView);
        nameText.setText(data.getUser().getName());
        ImageLoader.loadImageWithFade(context, data.getUser().getAvatar(), avatarImageView);
        textText.setText(data.getText());
        ImageView iconImageView = view.findViewById(ResourceIds.countryIcon);
        ImageLoader.loadActivityImage(context, data.getUser().getCountryIcon(), iconImageView);
        // For a birthday exactly 3650 days before now, the division gives 3650 / 365 = 10 and the
        // age shown is 11. A birthday of 0 or less shows an empty age.
        SexAgeView sexAgeView = view.findViewById(ResourceIds.sexAgeView);

        // Age in years from the birthday timestamp, counted from 1
        sexAgeView.setSexAge(data.getUser().getBirthday() > 0 ? String.valueOf(((System.currentTimeMillis() - data.getUser().getBirthday()) / (1000L * 60 * 60 * 24) / 365 + 1)) : "",
                data.getUser().getSex());

        ImageView closeImage = view.findViewById(ResourceIds.closeButton);
        closeImage.setOnClickListener(v -> dlg.dismiss());
        TextView buttonText = view.findViewById(ResourceIds.actionButton);


        // The countdown is in seconds: 5 becomes a 5000 ms timer ticking every 1000 ms. Each tick
        // shows the remaining whole seconds rounded down, so 4999 ms left shows "(4s)".
        if (data.getButton().getCountdown() > 0) {
            countDownTimer = new CountDownTimer(data.getButton().getCountdown() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (buttonText != null) {
                        buttonText.setText(data.getButton().getText() + " (" + (millisUntilFinished / 1000) + "s)");
                    }
                }

                @Override
                public void onFinish() {
                    dlg.dismiss();
                }
            };
            countDownTimer.start();
        }
        // This copy is needed because countDownTimer is reassigned above, and a lambda can only
        // capture an effectively final local.
        CountDownTimer finalCountDownTimer = countDownTimer;
        dlg.setOnDismissListener(dialog -> {
            if (finalCountDownTimer != null) {
                finalCountDownTimer.cancel();
            }
        });

        // The plain label is set just after the timer starts. CountDownTimer delivers its ticks
        // through a Handler, so the counting label replaces this one when the first tick arrives.
        buttonText.setText(data.getButton().getText());
        buttonText.setOnClickListener(v -> {
            // Type 0 routes the action string through ActionRouter, and type 1 sends it to the
            // server through CommonLiveApiImpl.postAction. Any other type only closes the dialog.
            if (data.getButton().getType() == 0) {
                ActionRouter.startActivityWithFallback(context, data.getButton().getAction(), null);
            } else if (data.getButton().getType() == 1) {
                CommonLiveApiImpl.postAction(data.getButton().getAction());
            }
            dlg.dismiss();
        });

    }

    /**
     * Single-button tip: the negative button is hidden, and both close and positive go through one
     * listener. That listener dismisses and, when closeActivityAfterDismiss is set and the
     * activity is still alive, finishes the activity. Outside taps are ignored, but back still
     * cancels the dialog without finishing the activity.
     */
    private static void showTipDialog(Activity context, String msg, boolean closeActivityAfterDismiss, View view, int resId, ViewGroup parent) {
        Dialog dlg = createDialog(context, view, 274, 0);

        TextView msgTextView = view.findViewById(ResourceIds.messageText);
        msgTextView.setText(msg);
        view.findViewById(ResourceIds.negativeButton)
                .setVisibility(View.GONE);

        DialogInterface.OnClickListener onClickListener = (dl, which) -> {
            dl.dismiss();
            if (closeActivityAfterDismiss) {
                if (context == null || context.isFinishing()) return;

                context.finish();
            }
        };
        view.findViewById(ResourceIds.closeButton)
                .setOnClickListener(v -> onClickListener.onClick(dlg, v.getId()));
        view.findViewById(ResourceIds.positiveButton)
                .setOnClickListener(v -> onClickListener.onClick(dlg, v.getId()));

        dlg.setCanceledOnTouchOutside(false);

        dlg.getWindow()
                .setBackgroundDrawableResource(DrawableIds.dialogBackground);
        if (context != null && !context.isFinishing()) dlg.show();
    }

    /**
     * Inflates on the calling thread at 200 by 100 dp. Returns the shown dialog, or null when the
     * activity is finishing, so callers have to null-check before dismissing. findViewById works
     * on the dialog because createDialog has already set the content view. cancelable covers both
     * back and outside taps.
     */
    public static Dialog showLoadingDialog(Activity activity, String msg, boolean cancelable) {
        Dialog dialog = createDialog(activity, activity.getLayoutInflater().inflate(ResourceIds2.loadingDialog, null), 200, 100);
        TextView loadingText = dialog.findViewById(ResourceIds.loadingText);
        loadingText.setText(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        if (activity.isFinishing()) return null;
        dialog.show();
        return dialog;
    }

    /**
     * Inflates off the main thread and hands the view to the private overload, which binds and
     * shows it.
     */
    public static void showPasswordDialog(Activity activity, boolean remove,
                                          Runnable onSuccess, Runnable onIgnore, Runnable onDismiss) {
        if (activity == null || activity.isFinishing()) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.passwordDialog, null, (view, resId, parent) ->
                showPasswordDialog(activity, remove, onSuccess, onIgnore, onDismiss, view, resId, parent));



    }

    /**
     * With remove true, the set-password title shows and the pin goes to the server through
     * NobleApiImpl with the saved token; onDismiss is handed to the observer. With remove false,
     * the pin is only stored in LiveRoomState. onSuccess runs as soon as the request is started,
     * not when the reply arrives. Close and negative run onIgnore. The dialog is not cancelable,
     * so one of the three buttons has to close it.
     */
    private static void showPasswordDialog(Activity activity, boolean remove, Runnable onSuccess, Runnable onIgnore, Runnable onDismiss, View view, int resId, ViewGroup parent) {
        Dialog dialog = createDialog(activity, view, 274, 0);
        // Keeps the soft keyboard showing while the pin field has focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);

        // A failing show is only logged, and binding goes on against the unshown dialog.
        try {
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        TextView msgTextView = view.findViewById(ResourceIds.passwordTitle);
        msgTextView.setText(activity.getString(remove ? StringRes.setPassword : StringRes.enterPassword));

        PasswordInput passwordInput = view.findViewById(ResourceIds.passwordInput);

        passwordInput.requestFocus();
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == ResourceIds.positiveButton) {
                String pin = passwordInput.getText().toString();
                // Anything but exactly four characters keeps the dialog open with a prompt. A
                // three-digit entry, for example, shows the enter-password toast and nothing is
                // sent.
                if (pin == null || pin.length() != 4) {
                    ToastUtils.showShort(activity, activity.getString(StringRes.enterPassword));
                    return;
                }

                // The pin is passed through XorCrypto before both paths, so the server request and
                // LiveRoomState receive the encrypted text and not the typed digits.
                pin = XorCrypto.encrypt(pin, "CIPHER_KEY_PLACEHOLDER");
                if (remove) {
                    String token = GeneralPreference.getToken(activity);
                    NobleApiImpl.postSetPassword(token, pin)
                            .subscribe(new PasswordRoomObserver(activity, onDismiss));

                } else {
                    LiveRoomState.getInstance().setPassword(pin);
                }
                if (onSuccess != null) {
                    onSuccess.run();
                }
            } else {
                if (onIgnore != null) {
                    onIgnore.run();
                }
            }
            dialog.dismiss();
        };
        dialog.setCancelable(false);
        view.findViewById(ResourceIds.closeButton)
                .setOnClickListener(onClickListener);
        view.findViewById(ResourceIds.positiveButton)
                .setOnClickListener(onClickListener);
        view.findViewById(ResourceIds.negativeButton)
                .setOnClickListener(onClickListener);
    }


    /**
     * Builds LimitedTextInputView directly and shows it in an AppCompat AlertDialog that cannot be
     * cancelled. Empty text keeps the dialog open. On ok, the callback runs first. modifyRoomInfo
     * is then called with the current room's name (or an empty string when there is no room)
     * followed by the typed text, and the dialog closes without waiting. The reply's message, or
     * the default success string, is toasted.
     */
    public static void showEditRoomName(Activity activity, String name, TextCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        final View view = new LimitedTextInputView(activity);
        final EditText editText = view.findViewById(ResourceIds.nameInput);

        // Returning true for an Enter key event consumes it. IME actions that arrive with a null
        // event fall through to the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));

        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
            // Puts the cursor at the end of the preset name.
            editText.setSelection(name.length());
        }

        View cancelButton = view.findViewById(ResourceIds.cancelButton);
        View okButton = view.findViewById(ResourceIds.okButton);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .show();

        dialog.setCancelable(false);
        okButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(editText.getText())) return;
            if (callback != null) {
                callback.onTextSubmitted(editText.getText().toString());
            }

            NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
            RoomProfileApiImpl.Companion.get().modifyRoomInfo(room != null ? room.getName(): "", editText.getText().toString())
                    .subscribe(r -> {
                        if (r != null) {
                            Toast.makeText(activity,
                                    TextUtils.isEmpty(r.message) ? activity.getString(StringRes.modifySuccess) : r.message,
                                    Toast.LENGTH_LONG).show();
                        }
                    }, e -> {e.printStackTrace();});
            editText.clearFocus();
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            editText.clearFocus();
            dialog.dismiss();
        });
    }

    /**
     * Same flow as showEditRoomName, but with LimitedTextInputViewAlt. modifyRoomInfo receives the
     * typed text first and the current room's announcement (or an empty string) second.
     */
    public static void showEditAnnouncement(Activity activity, String name, TextCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        final View view = new LimitedTextInputViewAlt(activity);
        final EditText editText = view.findViewById(ResourceIds.nameInput);
        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
            // The cursor is capped at 30: a 45-character announcement puts it at 30, and a
            // 12-character one at 12.
            int selection = name.length() > 30 ? 30 : name.length();
            editText.setSelection(selection);
        }

        View cancelButton = view.findViewById(ResourceIds.cancelButton);
        View okButton = view.findViewById(ResourceIds.okButton);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .show();
        dialog.setCancelable(false);

        okButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(editText.getText())) return;

            if (callback != null) {
                callback.onTextSubmitted(editText.getText().toString());
            }

            NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
            RoomProfileApiImpl.Companion.get().modifyRoomInfo(editText.getText().toString(), room != null ? room.getAnnouncementContent() : "")
                    .subscribe(r -> {
                        if (r != null) {
                            Toast.makeText(activity,
                                    TextUtils.isEmpty(r.message) ? activity.getString(StringRes.modifySuccess) : r.message,
                                    Toast.LENGTH_LONG).show();
                        }
                    }, e -> {e.printStackTrace();});
            editText.clearFocus();
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            editText.clearFocus();
            dialog.dismiss();
        });
    }


    /**
     * Ok hands the text to checkVideoUrl and does not dismiss here; cancel clears focus and
     * dismisses. The dialog is not cancelable, so only these two buttons close it.
     */
    public static void showRoomInputDialog(Activity activity, TextCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        final View view = new RoomInputView(activity);
        final EditText editText = view.findViewById(ResourceIds.urlInput);

        View cancelButton = view.findViewById(ResourceIds.cancelButton);
        View okButton = view.findViewById(ResourceIds.okButton);
        Dialog dialog = createDialog(activity, view, 300, 0);
        dialog.setCancelable(false);

        dialog.getWindow()
                .setBackgroundDrawableResource(DrawableIds.dialogBackground);
        okButton.setOnClickListener(v -> checkVideoUrl(callback, dialog, editText, activity));
        cancelButton.setOnClickListener(v -> {
            editText.clearFocus();
            dialog.dismiss();

        });

        dialog.show();
    }

    /**
     * Empty input returns without any feedback. Otherwise the URL goes to checkYouVideoUrl, and
     * VideoUrlCheckConsumer receives the activity, callback, field and dialog to act on the reply.
     * Errors are only printed and leave the dialog open.
     */
    private static void checkVideoUrl(TextCallback callback, Dialog dialog, EditText editText, Activity activity) {
        if (TextUtils.isEmpty(editText.getText())) return;

        GameApiImpl.get().checkYouVideoUrl(editText.getText().toString())
                .subscribe(new VideoUrlCheckConsumer(activity, callback, editText, dialog), e -> {e.printStackTrace();});
    }

    /**
     * Only a non-null KeyEvent with KEYCODE_ENTER counts; actionId and the view are not examined.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }


    /**
     * A null request also returns early. The dialog is not cancelable, so the join and reject
     * buttons are the only way out. If show throws, the callback stops before any listeners are
     * bound.
     */
    public static void showGroupInviteDialog(Activity activity, NtGroupInviteRequest request, Runnable adapterRefresh) {
        if (activity == null || activity.isFinishing() || request == null) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.groupInviteDialog, null, (view, resId, parent) -> {
            Dialog dialog = createDialog(activity, view, 240, 0);
            dialog.getWindow()
                    .setBackgroundDrawableResource(DrawableIds.dialogBackground);

            dialog.setCancelable(false);

            try {
                dialog.show();
            } catch (Exception ex) {
                return;
            }

            TextView messageTextView = view.findViewById(ResourceIds.messageText);
            // The whole groupInfoLink string becomes one GroupInfoLinkSpan, appended after any
            // text the layout already holds. LinkMovementMethod makes the span respond to taps,
            // the transparent highlight hides the pressed colour, and long clicks are disabled.
            CharSequence message = activity.getString(StringRes.groupInfoLink);
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new GroupInfoLinkSpan(activity, request), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageTextView.setHighlightColor(Color.TRANSPARENT);
            messageTextView.append(spannableString);
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            messageTextView.setLongClickable(false);


            // which is the pressed view's id here, so matching ResourceIds.positiveButton means
            // join, and any other button rejects using the inviter's uid. Each branch reports its
            // own analytics label before the dialog closes. adapterRefresh runs only after a join.
            DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
                if (which == ResourceIds.positiveButton) {
                    GameMessageUtils.sendGroupJoin(request.getGroupId());
                    UsageApiImpl.get().report(activity, "event_be_invite_group", "Confirm");
                    if (adapterRefresh != null) adapterRefresh.run();
                } else {
                    GameMessageUtils.sendGroupRejectInvite(request.getGroupId(), request.getFrom().getUid());
                    UsageApiImpl.get().report(activity, "event_be_invite_group", "Cancel");
                }

                dialog.dismiss();
            };

            view.findViewById(ResourceIds.positiveButton)
                    .setOnClickListener(v -> {
                        onClickListener.onClick(dialog, v.getId());
                    });
            view.findViewById(ResourceIds.negativeButton)
                    .setOnClickListener(v -> {
                        onClickListener.onClick(dialog, v.getId());
                    });
        });
    }

    /**
     * Inflates off the main thread and passes the view to the private showTextDialog overload.
     */
    public static void showRoomMessageDialog(Activity activity, String title, String msg, String okText, String cancelText, Runnable onClickListener) {
        if (activity == null || activity.isFinishing()) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.roomMessageDialog, null, (view, resId, parent) -> { showTextDialog(activity, title, msg, okText, cancelText, onClickListener, view, resId, parent); });
    }

    /**
     * Title, message and both buttons are each hidden when their text is empty; a null cancelText,
     * for example, leaves a single ok button. onClickListener runs only for the positive button,
     * and both buttons dismiss. Back and outside taps are disabled, so with both button texts
     * empty nothing in the dialog can close it.
     */
    private static void showTextDialog(Activity activity, String title, String msg, String okText, String cancelText, Runnable onClickListener, View view, int resId, ViewGroup parent) {
        Dialog dlg = createDialog(activity, view, 0, 0);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);

        dlg.getWindow()
                .setBackgroundDrawableResource(DrawableIds.dialogBackground);

        // Shown before binding; the views below are updated in place after show.
        AppEnvUtils.showDialogSafely(dlg, activity);

        TextView msgTextView = view.findViewById(ResourceIds.contentText);

        TextView titleTextView = view.findViewById(ResourceIds.titleText);
        TextView okButton = view.findViewById(ResourceIds.positiveButton);
        TextView cancelButton = view.findViewById(ResourceIds.negativeButton);
        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }

        if (TextUtils.isEmpty(msg)) {
            msgTextView.setVisibility(View.GONE);
        } else {
            msgTextView.setVisibility(View.VISIBLE);
            msgTextView.setText(msg);
        }

        if (TextUtils.isEmpty(okText)) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            okButton.setText(okText);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
        }

        // i is the id of the pressed button view, passed in by the click listeners below.
        DialogInterface.OnClickListener buttonClickListener = (dialogInterface, i) -> {
            if (onClickListener != null && i == ResourceIds.positiveButton) {
                onClickListener.run();
            }

            dlg.dismiss();
        };
        okButton.setOnClickListener(v -> {
            buttonClickListener.onClick(dlg, v.getId());
        });
        cancelButton.setOnClickListener(v -> {
            buttonClickListener.onClick(dlg, v.getId());
        });

    }

    /**
     * Cancelable form of showAlert.
     */
    public static void showAlertDialog(Activity activity, String msg, String okText, DialogInterface.OnClickListener okClickListener) {
        showAlert(activity, msg, okText, okClickListener, true);
    }

    /**
     * getButton only returns the button once the AlertDialog has been shown, which is why the caps
     * change comes after show(). setAllCaps(false) keeps okText in the case it was given.
     */
    public static void showAlert(Activity activity, String msg, String okText, DialogInterface.OnClickListener okClickListener, boolean isCancelable) {
        if (activity == null || activity.isFinishing()) return;

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(okText, okClickListener)
                .show();

        dialog.setCancelable(isCancelable);
        TextView okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setAllCaps(false);
    }


    public static void showTwoButtonDialog(Activity activity, String msg,
                                           String okText, String cancelText,
                                           DialogInterface.OnClickListener okClickListener) {
        showConfirmAlert(activity, msg, okText, cancelText, okClickListener, true);
    }


    /**
     * One listener receives both buttons, told apart by which (BUTTON_POSITIVE or
     * BUTTON_NEGATIVE). If show throws, the method returns before touching the buttons.
     */
    public static void showConfirmAlert(Activity activity, String msg,
                                        String okText, String cancelText,
                                        DialogInterface.OnClickListener onClickListener,
                                        boolean isCancelable) {
        if (activity == null || activity.isFinishing()) return;

        AlertDialog dialog;
        try {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(msg)
                    .setPositiveButton(okText, onClickListener)
                    .setNegativeButton(cancelText, onClickListener)
                    .show();
        } catch (Exception ex) {
            return;
        }



        dialog.setCancelable(isCancelable);
        TextView cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        TextView okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        cancelButton.setAllCaps(false);
        okButton.setAllCaps(false);
    }

    /**
     * A button is added only when its text is non-empty, so an empty okText gives a negative-only
     * dialog. Both buttons share onClickListener, and AlertDialog dismisses itself after a button
     * click.
     */
    public static void showDoubleAlert(Activity activity, String title, String msg,
                                       String okText, String cancelText,
                                       DialogInterface.OnClickListener onClickListener, boolean isCancelable) {
        if (activity == null || activity.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg);
        if (!TextUtils.isEmpty(okText)) {
            builder.setPositiveButton(okText, onClickListener);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, onClickListener);
        }

        AlertDialog dialog = builder.show();

        dialog.setCancelable(isCancelable);
        TextView cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        TextView okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        cancelButton.setAllCaps(false);
        okButton.setAllCaps(false);
    }

    /**
     * Custom 288 dp layout; the title and message views are hidden when empty. Each button calls
     * its ConfirmCallback method, when a callback is given, and then dismisses. Back and outside
     * taps cannot close the dialog.
     */
    public static void showConfirmDialog(Activity activity, String title, String msg, ConfirmCallback callback) {
        if (activity == null || activity.isFinishing()) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.confirmDialog, null, (view, resId, parent) -> {
            Dialog dialog = createDialog(activity, view, 288, 0);
            TextView titleView = view.findViewById(ResourceIds.dialogTitle);
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView msgView = view.findViewById(ResourceIds.messageText);
            if (!TextUtils.isEmpty(msg)) {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(msg);
            } else {
                msgView.setVisibility(View.GONE);
            }
            view.findViewById(ResourceIds.positiveButton).setOnClickListener(v -> {
                if (callback != null) {
                    callback.confirm();
                }
                dialog.dismiss();
            });
            TextView cancelButton = view.findViewById(ResourceIds.negativeButton);
            cancelButton.setOnClickListener(v -> {
                if (callback != null) {
                    callback.cancel();
                }
                dialog.dismiss();
            });
            dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    /**
     * Like the custom showConfirmDialog but 274 dp wide. okText goes into the subText view, not
     * onto the positive button, and cancelText labels the negative button. The extra text and
     * close views are hidden; the close view still gets a dismiss listener while it is gone.
     */
    public static void showCustomConfirmDialog(Activity activity, String title, String msg, String okText,
                                               String cancelText, ConfirmCallback callback) {
        if (activity == null || activity.isFinishing()) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.customConfirmDialog, null, (view, resId, parent) -> {
            Dialog dialog = createDialog(activity, view, 274, 0);
            TextView titleView = view.findViewById(ResourceIds.dialogTitle);
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView msgView = view.findViewById(ResourceIds.messageText);
            if (!TextUtils.isEmpty(msg)) {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(msg);
            } else {
                msgView.setVisibility(View.GONE);
            }
            view.findViewById(ResourceIds.positiveButton).setOnClickListener(v -> {
                if (callback != null) {
                    callback.confirm();
                }
                dialog.dismiss();
            });
            TextView okTextView = view.findViewById(ResourceIds.subText);
            okTextView.setText(okText);
            TextView extraTextView = view.findViewById(ResourceIds.extraText);
            extraTextView.setVisibility(View.GONE);
            TextView cancelButton = view.findViewById(ResourceIds.negativeButton);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(v -> {
                if (callback != null) {
                    callback.cancel();
                }
                dialog.dismiss();
            });
            View closeView = view.findViewById(ResourceIds.closeButton);
            closeView.setVisibility(View.GONE);
            closeView.setOnClickListener(v -> dialog.dismiss());
            dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    /**
     * Among the views, only the positive button dismisses. The dialog keeps Dialog's default
     * cancelable state, so back closes it too.
     */
    public static void showImageTipDialog(Activity activity, String msg, String imageUrl) {
        if (activity == null || activity.isFinishing()) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.imageTipDialog, null, (view, resId, parent) -> {
            ImageView tipImage = view.findViewById(ResourceIds.tipImage);
            ImageLoader.loadActivityImage(activity, imageUrl, tipImage);
            TextView msgView = view.findViewById(ResourceIds.messageText);
            msgView.setText(msg);
            Dialog dialog = createDialog(activity, view, 300, 0);
            dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
            dialog.show();
            View.OnClickListener listener = v -> {
                if (v.getId() == ResourceIds.positiveButton) {
                    dialog.dismiss();
                }
            };
            view.findViewById(ResourceIds.positiveButton).setOnClickListener(listener);
        });
    }

    /**
     * PkDialogView binds the invite itself. The close button has a dismiss listener but is hidden,
     * and the dialog is not cancelable, so accept, reject and reject-all are the exits. Each of
     * them reports an event, calls the server and dismisses without waiting for the reply.
     */
    public static void showPkInviteDialog(Activity activity, NtInvitePk invitePk) {
        if (activity == null || activity.isFinishing())
            return;
        PkDialogView view = new PkDialogView(activity, invitePk);
        Dialog dialog = createDialog(activity, view, 274, 0);

        view.findViewById(ResourceIds.closeButton).setOnClickListener(v -> dialog.dismiss());

        view.findViewById(ResourceIds.closeButton).setVisibility(View.GONE);
        view.findViewById(ResourceIds.positiveButton).setOnClickListener(v -> acceptPkInvite(view, v, invitePk, dialog));
        view.findViewById(ResourceIds.negativeButton).setOnClickListener(v -> rejectPkInvite(v, invitePk, dialog));
        view.findViewById(ResourceIds.rejectAllButton).setOnClickListener(v -> rejectAllPk(v, invitePk, dialog));
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * status is "normal" while pkView.getSecond() is above zero and "expired" otherwise, and it is
     * sent as JSON such as {"status":"expired"} with the accept event. The server reply is ignored
     * and errors are only printed.
     */
    private static void acceptPkInvite(PkDialogView pkView, View v, NtInvitePk invitePk, Dialog dialog) {
        Map<String, String> timeoutMap = new HashMap<String, String>();
        String status = pkView.getSecond() > 0 ? "normal" : "expired";
        timeoutMap.put("status", status);
        String timoutInfo = new Gson().toJson(timeoutMap);
        UsageApiImpl.get().report(v.getContext(), "event_pk_accept_click", timoutInfo);
        GameApiImpl.get().acceptPkInvite(invitePk.getRoomId())
                .subscribe(r -> {
                }, e -> {e.printStackTrace();});
        dialog.dismiss();
    }

    /**
     * Passes false as the second argument to rejectPkInvite; rejectAllPk passes true.
     */
    private static void rejectPkInvite (View v, NtInvitePk invitePk, Dialog dialog) {
        UsageApiImpl.get().report(v.getContext(), "event_pk_reject_click", "reject");
        GameApiImpl.get().rejectPkInvite(invitePk.getRoomId(), false)
                .subscribe(r -> {
                }, e -> {e.printStackTrace();});
        dialog.dismiss();
    }


    /**
     * Same server call as rejectPkInvite but with true, reported under the same event name with
     * the label rejectAllTime.
     */
    private static void rejectAllPk (View v, NtInvitePk invitePk, Dialog dialog) {
        UsageApiImpl.get().report(v.getContext(), "event_pk_reject_click", "rejectAllTime");
        GameApiImpl.get().rejectPkInvite(invitePk.getRoomId(), true)
                .subscribe(r -> {
                }, e -> {e.printStackTrace();});
        dialog.dismiss();
    }


    /**
     * Built like showDoubleAlert, but returns the shown dialog, or null when the activity is gone
     * or show throws. A successful show reports show_dialog_invitation_mic with the current room
     * id when there is one. A failure reports the same event with roomId set to "error:" followed
     * by the exception message.
     */
    public static AlertDialog showDialogWithResult(Activity activity, String title, String msg,
                                              String okText, String cancelText,
                                              DialogInterface.OnClickListener onClickListener, boolean isCancelable) {
        if (activity == null || activity.isFinishing())
            return null;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(msg);
        if (!TextUtils.isEmpty(okText)) {
            builder.setPositiveButton(okText, onClickListener);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, onClickListener);
        }
        try {
            AlertDialog alertDialog = builder.show();
            alertDialog.setCancelable(isCancelable);

            TextView cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            TextView okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

            cancelButton.setAllCaps(false);
            okButton.setAllCaps(false);
            HashMap<String, Object> params = new HashMap<>();
            NtVoiceRoom ntVoiceRoom  = UserManager2.getInstance().getCurrentRoom();
            if (ntVoiceRoom != null) {
                params.put("roomId", ntVoiceRoom.getId());
            }
            UsageApiImpl.get().reportVn("show_dialog_invitation_mic", params, true);
            return alertDialog;

        } catch (Exception ex) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("roomId","error:" + ex.getMessage());
            UsageApiImpl.get().reportVn("show_dialog_invitation_mic", params, true);
            return null;
        }
    }

    /**
     * The positive button does nothing when there is no current room. Otherwise it saves the
     * view's chosen diamond and range ids for that room and hands the dialog to
     * LuckyNumberSaveConsumer; the button itself does not dismiss. The close button dismisses
     * directly, and the dialog is not cancelable.
     */
    public static void showLuckyNumberDialog(Activity activity, LuckyNumExt ext) {
        if (activity == null || activity.isFinishing()) return;

        CustomCardViewHolder luckyNumView = new CustomCardViewHolder(activity, ext);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(luckyNumView)
                .show();
        luckyNumView.findViewById(ResourceIds.positiveButton).setOnClickListener(v -> {
            if (UserManager2.getInstance().getCurrentRoom() == null) return;
            GameApiImpl.get().saveLuckyNumbConfig(UserManager2.getInstance().getCurrentRoom().getId(),
                            luckyNumView.getDiamondId(), luckyNumView.getRangeId())
                    .subscribe(new LuckyNumberSaveConsumer(dialog), e -> {e.printStackTrace();});
        });
        luckyNumView.findViewById(ResourceIds.closeButton).setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(false);
    }

    /**
     * Sheet without a jump entry: both template arguments are null.
     */
    public static void showMessageActionSheet(Activity activity,
                                              String name,
                                              String uid,
                                              String copyContent) {
        showMessageActionSheet(activity, name, uid, copyContent, null, null);
    }

    /**
     * Every button press dismisses the sheet after its action. Mention posts a RoomEvent carrying
     * an NtUser built from name and uid on the shared EventBus. Copy puts copyContent on the
     * clipboard with a null label. Jump replaces the __TARGET_ID__ token in the template with the
     * URL-encoded object and routes the result. The jump row and its divider show only when both
     * template values are non-empty, and the copy row only when copyContent is non-empty.
     */
    public static void showMessageActionSheet(Activity activity,
                                              String name,
                                              String uid,
                                              String copyContent,
                                              String redirectUrlTemplate,
                                              String redirectUrlTemplateObject) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View layout = inflater.inflate(ResourceIds2.messageActionSheet, null);
        if (activity == null || activity.isFinishing())
            return;

        AlertDialog alertDialog = builder
                .setView(layout)
                .show();

        alertDialog.setCanceledOnTouchOutside(true);
        View.OnClickListener listener = (v) -> {

            if (v.getId() == ResourceIds.mentionButton) {
                Analytics.logEvent(activity, "event_live_message_longPress_actionSheet_mention", GeneralPreference.getFunId(activity));
                NtUser ntUser = NtUser.newBuilder()
                        .setName(name)
                        .setUid(uid)
                        .build();
                EventBus.getEventBus().sendEvent(RoomEvent.ofUser(ntUser));

            } else if (v.getId() == ResourceIds.copyButton) {
                Analytics.logEvent(activity, "event_live_message_longPress_actionSheet_copy", GeneralPreference.getFunId(activity));
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, copyContent);
                clipboardManager.setPrimaryClip(clip);
                ToastUtils.showShort(activity, activity.getString(StringRes.copied));
            } else if (v.getId() == ResourceIds.jumpButton) {
                if (!TextUtils.isEmpty(redirectUrlTemplate) && !TextUtils.isEmpty(redirectUrlTemplateObject)) {
                    String cletActionModuleByTemplateObject = redirectUrlTemplate.replace("__TARGET_ID__",
                            LogUtils2.urlEncode(redirectUrlTemplateObject));
                    ActionRouter.startActivityWithFallback(activity, cletActionModuleByTemplateObject, null);
                }
            }

            alertDialog.dismiss();
        };

        TextView mentionTextView = layout.findViewById(ResourceIds.mentionButton);
        View clickTojumpTextView = layout.findViewById(ResourceIds.jumpButton);
        View copyTextView = layout.findViewById(ResourceIds.copyButton);
        View copyView = layout.findViewById(ResourceIds.copyDivider);
        View horizontal = layout.findViewById(ResourceIds.jumpDivider);
        if (!TextUtils.isEmpty(redirectUrlTemplate) && !TextUtils.isEmpty(redirectUrlTemplateObject)) {
            clickTojumpTextView.setVisibility(View.VISIBLE);
            horizontal.setVisibility(View.VISIBLE);
        } else {
            clickTojumpTextView.setVisibility(View.GONE);
            horizontal.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(copyContent)) {
            copyTextView.setVisibility(View.GONE);
            copyView.setVisibility(View.GONE);
        } else {
            copyTextView.setVisibility(View.VISIBLE);
            copyView.setVisibility(View.VISIBLE);
        }


        // When the layout is RTL or Arabic, the mention text is forced to right-to-left.
        if (GeneralPreference.isLayoutRtlOrArabic(activity)) {
            mentionTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        layout.findViewById(ResourceIds.mentionButton)
                .setOnClickListener(listener);

        layout.findViewById(ResourceIds.copyButton)
                .setOnClickListener(listener);

        layout.findViewById(ResourceIds.jumpButton)
                .setOnClickListener(listener);
    }

    /**
     * Passes null text, so the positive button uses the default ok string.
     */
    public static void showMessageWithAction(Activity activity, String content, final Runnable action) {
        showOkCancelDialog(activity, content, null, action);
    }

    /**
     * Uses the framework android.app.AlertDialog rather than the AppCompat one used elsewhere
     * here. A null text falls back to the ok string, while an empty string is used as it is.
     * Positive dismisses first and then runs action; negative only dismisses.
     */
    public static void showOkCancelDialog(Activity activity, String content, String text, final Runnable action) {
        if (activity == null || activity.isFinishing())
            return;

        DialogInterface.OnClickListener listener = (dialog, btnId) -> {
            switch (btnId) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    if (action != null) {
                        action.run();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };

        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(text == null ? activity.getString(StringRes.ok) : text, listener)
                .setNegativeButton(activity.getString(StringRes.cancel), listener)
                .show();

        TextView cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        TextView okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        cancelButton.setAllCaps(false);
        okButton.setAllCaps(false);
    }

    /**
     * Static content; the positive button only dismisses.
     */
    public static void showNoticeDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.noticeDialog, null, (view, resId, parent) -> {
            Dialog dialog = createDialog(activity, view, 0, 0);
            dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
            AppEnvUtils.showDialogSafely(dialog, activity);
            View.OnClickListener listener = v -> dialog.dismiss();
            view.findViewById(ResourceIds.positiveButton).setOnClickListener(listener);
        });
    }

    /**
     * The Dialog is created before inflation and set up in the callback with its own 280 dp width
     * instead of createDialog. The activity is checked only once the layout is ready; if it is
     * finishing by then, the dialog is never shown and no listeners are bound. Positive runs
     * runnable when one is given, and both buttons dismiss.
     */
    public static void showActionConfirmDialog(Activity activity, Runnable runnable) {
        Dialog dialog = new Dialog(activity);
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.actionConfirmDialog, null, (view, resId, parent) -> {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ScreenUtils.dpToPx(activity, 280);
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
                View.OnClickListener listener = v -> {
                    if (v.getId() == ResourceIds.positiveButton && runnable != null) {
                        runnable.run();
                    }
                    dialog.dismiss();
                };
                view.findViewById(ResourceIds.positiveButton).setOnClickListener(listener);
                view.findViewById(ResourceIds.negativeButton).setOnClickListener(listener);
            }
        });
    }

    /**
     * Forwards okText as the uids value of showModifyRoomDialog, with no refresh callback.
     */
    public static void showSimpleDialog(Activity activity, String okText) {
        showModifyRoomDialog(activity, okText, null);
    }

    /**
     * Share info from InviteStateStore is read when the dialog opens, to pick the hint and later
     * the toast, and read again on save to fill the request. The body carries uids, title,
     * objectId, objectType and content as JSON, or only uids and content when there is no share
     * info. The dialog closes and RoomEvent code 64 is posted as soon as the request starts; the
     * reply only drives refresh and the toasts.
     */
    public static void showModifyRoomDialog(Activity activity, String okText, Runnable refresh) {
        if (activity == null || activity.isFinishing())
            return;

        View view = new ShareDialogView(activity);
        Dialog dialog = createDialog(activity, view, 274, 0);
        view.findViewById(ResourceIds.closeButton).setOnClickListener(v -> dialog.dismiss());
        EditText contentEditText = view.findViewById(ResourceIds.shareContentInput);
        View saveButton = view.findViewById(ResourceIds.positiveButton);
        TextView hintText = view.findViewById(ResourceIds.subText);
        ShareDialogInfo shareDialogInfo = InviteStateStore.getShareInfo();
        // Object type "4" replaces the hint with the shareHint text; other types keep the layout's
        // hint.
        if (shareDialogInfo != null && "4".equals(shareDialogInfo.getObjectType())) {
            hintText.setText(activity.getString(StringRes.shareHint));
        }
        saveButton.setOnClickListener(v -> {
            Map request = new HashMap();
            request.put("uids", okText);
            ShareDialogInfo currentInfo = InviteStateStore.getShareInfo();
            if (currentInfo != null) {
                request.put("title", currentInfo.getTitle());
                // Type "4" sends the user's fun id as objectId; any other type sends the stored
                // objectId.
                if ("4".equals(currentInfo.getObjectType())) {
                    request.put("objectId", GeneralPreference.getFunId(activity));
                } else {
                    request.put("objectId", currentInfo.getObjectId());
                }
                request.put("objectType", currentInfo.getObjectType());
            }
            request.put("content", contentEditText.getText().toString());
            CommonLiveApiImpl.shareToChat(new Gson().toJson(request))
                    .subscribe(r -> {
                        if (r.isOk()) {
                            if (refresh != null) {
                                refresh.run();
                            }
                            // Picks the toast from shareDialogInfo, the copy read when the dialog
                            // opened, not from currentInfo.
                            if (shareDialogInfo != null && "4".equals(shareDialogInfo.getObjectType())) {
                                ToastUtils.showShort(activity, activity.getString(StringRes.shareSent));
                            } else {
                                ToastUtils.showShort(activity, activity.getString(StringRes.shareSuccess));
                            }

                        } else {
                            // A failure reply with an empty message shows nothing.
                            if (!TextUtils.isEmpty(r.message)) {
                                ToastUtils.showShort(activity, r.message);
                            }
                        }
                    }, e -> {e.printStackTrace();});

            // Closes and posts the event without waiting for the reply above.
            dialog.dismiss();
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(64L));
        });
        dialog.setCancelable(false);
        dialog.getWindow()
                .setBackgroundDrawableResource(DrawableIds.dialogBackground);
        dialog.show();
    }

    /**
     * The WebView sits under the messageText id, and html is loaded as UTF-8 text/html with a null
     * base URL. The dialog is not cancelable, so only the close button dismisses it.
     */
    public static void showWebDialog(Activity activity, String title, String html) {
        if (activity == null || activity.isFinishing()) return;

        View view = activity.getLayoutInflater().inflate(ResourceIds2.webDialog, null);
        Dialog dlg = createDialog(activity, view, 320, 0);
        TextView titleView = view.findViewById(ResourceIds.dialogTitle);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        WebView webView = view.findViewById(ResourceIds.messageText);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        view.findViewById(ResourceIds.closeButton).setOnClickListener(v -> dlg.dismiss());

        dlg.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        dlg.setCancelable(false);
        dlg.show();
    }

    /**
     * Returns an unshown title-less Dialog holding view. A positive dialogMinWidth is used as that
     * many dp. Zero or less uses the cached screen width minus 60 dp; for example, 1080 px less
     * 180 px (60 dp at density 3) gives 900 px. The height is set only for a positive
     * dialogMinHeight. The background is made transparent, and most callers replace it.
     */
    public static Dialog createDialog(Activity activity, View view,
                               int dialogMinWidth, int dialogMinHeight) {
        Dialog dialog = new Dialog(activity);
        // FEATURE_NO_TITLE has to be requested before setContentView, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        if (dialogMinWidth > 0) {
            layoutParams.width = ScreenUtils.dpToPx(activity, dialogMinWidth);
        } else {
            layoutParams.width = ScreenUtils.getCachedScreenWidth(activity)
                    - ScreenUtils.dpToPx(activity, 60);
        }
        if (dialogMinHeight > 0) {
            layoutParams.height = ScreenUtils.dpToPx(activity, dialogMinHeight);
        }
        // setAttributes applies the changed width and height to the window.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);

        return dialog;
    }



    /**
     * Inflates off the main thread and binds in bindShareMomentView.
     */
    public static void showShareMomentDialog(Activity context, NtShareMomentWindow data) {
        if (context == null || context.isFinishing()) return;

        new AsyncLayoutInflater(context).inflate(ResourceIds2.shareMomentDialog, null, (view, resId, parent) ->
                bindShareMomentView(context, data, view, resId, parent));
    }

    /**
     * The subtitle and title pass through HighlightUtils.highlightDigits with a red colour and are
     * then parsed as HTML. One DialogClickListener, holding the close image, action text, content
     * view, activity and dialog, serves both the close and share buttons. Outside taps do not
     * close the dialog, and it is shown only while the activity is alive.
     */
    private static void bindShareMomentView(Activity context, NtShareMomentWindow data, View view, int resId, ViewGroup parent) {
        Dialog dlg = createDialog(context, view, 302, 0);

        ImageView coverImageView = view.findViewById(ResourceIds.coverImage);
        ImageLoader.loadActivityImage(context, data.getCover(), coverImageView);
        ImageView avatarImageView = view.findViewById(ResourceIds.momentAvatar);
        ImageLoader.loadActivityImage(context, data.getAvatar(), avatarImageView);
        TextView subTitle = view.findViewById(ResourceIds.subtitleText);
        TextView actionText = view.findViewById(ResourceIds.shareButton);
        TextView titleTextView = view.findViewById(ResourceIds.contentText);

        actionText.setText(data.getBtnText());

        TextView btmText = view.findViewById(ResourceIds.bottomText);
        btmText.setText(data.getBottomText());


        subTitle.setText(Html.fromHtml(HighlightUtils.highlightDigits(data.getSubtitle(), "#F54646")));


        titleTextView.setText(Html.fromHtml(HighlightUtils.highlightDigits(data.getTitle(), "#F54646")));
        ImageView closeImage = view.findViewById(ResourceIds.closeButton);
        DialogClickListener onClickListener = new DialogClickListener(closeImage, actionText, view, context, dlg);
        closeImage.setOnClickListener(onClickListener);

        actionText.setOnClickListener(onClickListener);
        dlg.setCanceledOnTouchOutside(false);
        dlg.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        if (context != null && !context.isFinishing()) AppEnvUtils.showDialogSafely(dlg, context);
    }

    /**
     * Forwards every argument unchanged to handleShareMomentClick.
     */
    public static void onShareMomentClick(ImageView closeImage, TextView actionText, View contentView,
                                          Activity activity, Dialog dialog, View clicked) {
        handleShareMomentClick(closeImage, actionText, contentView, activity, dialog, clicked);
    }

    // Renders the dialog content to an image and opens the moment editor with it
    private static void handleShareMomentClick(ImageView closeImage, TextView actionText, View contentView,
                                               Activity activity, Dialog dialog, View clicked) {
        // Only the share button renders the image and opens the editor; any other clicked view
        // just dismisses.
        if (clicked.getId() == ResourceIds.shareButton) {
            // The close and action views are hidden first so they are not drawn into the bitmap.
            closeImage.setVisibility(View.GONE);
            actionText.setVisibility(View.GONE);
            // Measures with UNSPECIFIED in both directions and lays the view out from 0,0 at its
            // natural size before capturing it.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(measureSpec, measureSpec);
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            // White fills any transparent areas of the cached bitmap.
            contentView.setDrawingCacheBackgroundColor(Color.parseColor("#ffffff"));
            contentView.buildDrawingCache();
            Bitmap bitmap = contentView.getDrawingCache();
            // Uses a fixed file name in the .cache directory. Any earlier image there is deleted
            // before the new one is saved at quality 70.
            String imagePath = AppEnvUtils.getDirPath(".cache") + "share_party_end.jpg";
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            BitmapFileUtils.saveBitmap(bitmap, imagePath, 70);
            // Implicit intent by action string, carrying the saved path and image type 1, started
            // with FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent("com.norterix.amo.MomentEditor");
            intent.putExtra("EXTRA_IMAGE_PATH", imagePath);
            intent.putExtra("EXTRA_IMAGE_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }

    /**
     * Handed to the share adapters together with the dialog; what an index means depends on the
     * list each builder makes.
     */
    public interface IndexCallback {
        void onOptionSelected(int index);
    }



    /**
     * Bottom sheet with two fixed entries in this order: the friends entry, then the WhatsApp
     * entry. They are listed horizontally by WideShareAdapter, which receives the callback and the
     * dialog. Cancel only dismisses.
     */
    public static void showSharePicker(Activity context, IndexCallback callback) {
        if (context == null || context.isFinishing()) return;

        new AsyncLayoutInflater(context).inflate(ResourceIds2.shareBottomDialog, null, (view, resId, parent) -> {
            Dialog dialog = createDialog(context, view, 286, 0);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(DrawableIds.dialogBackground);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(StyleIds.bottomAnimation);
            // This replaces the 286 dp width from
            // createDialog, so the 286 passed above has no effect once the sheet is laid out.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();

            TextView cancelTextView = view.findViewById(ResourceIds.negativeButton);
            TypeFaceUtils typeFaceUtils = TypeFaceUtils.getInstance();
            cancelTextView.setTypeface(typeFaceUtils.getTypeFace("Roboto-Medium.ttf"));
            cancelTextView.setOnClickListener(v -> {
                dialog.dismiss();
            });

            View titleBaseLine = view.findViewById(ResourceIds.titleDivider);
            titleBaseLine.setVisibility(View.GONE);


            List<ItemShareBottom> shareBottoms = new ArrayList<>();
            ItemShareBottom channelShareBottom = new ItemShareBottom("Lumo Friends", DrawableIds.shareFriends);
            shareBottoms.add(channelShareBottom);

            ItemShareBottom whatsappShareBottom = new ItemShareBottom("WhatsApp", DrawableIds.shareWhatsapp);
            shareBottoms.add(whatsappShareBottom);

            RecyclerView recyclerView = view.findViewById(ResourceIds.shareList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            WideShareAdapter shareAdapter = new WideShareAdapter(shareBottoms, callback, dialog);
            recyclerView.setAdapter(shareAdapter);
        });
    }

    /**
     * Same bottom sheet as showSharePicker, listed by ShareAdapter. The friends entry is added
     * only when text is non-empty, so the list has five entries with text and four without, and
     * every later entry moves one place forward. WhatsApp, for example, is second with text and
     * first without.
     */
    public static void showShareOptions(Activity context, String text, IndexCallback callback) {
        if (context == null || context.isFinishing()) return;

        new AsyncLayoutInflater(context).inflate(ResourceIds2.shareBottomDialog, null, (view, resId, parent) -> {
            Dialog dialog = createDialog(context, view, 286, 0);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(DrawableIds.dialogBackground);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(StyleIds.bottomAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();

            TextView cancelTextView = view.findViewById(ResourceIds.negativeButton);
            TypeFaceUtils typeFaceUtils = TypeFaceUtils.getInstance();
            cancelTextView.setTypeface(typeFaceUtils.getTypeFace("Roboto-Medium.ttf"));
            cancelTextView.setOnClickListener(v -> {
                dialog.dismiss();
            });

            View titleBaseLine = view.findViewById(ResourceIds.titleDivider);
            titleBaseLine.setVisibility(View.GONE);


            List<ItemShareBottom> shareBottoms = new ArrayList<>();
            if (!TextUtils.isEmpty(text)) {
                ItemShareBottom channelShareBottom = new ItemShareBottom(context.getString(StringRes.shareFriends), DrawableIds.shareFriends);
                shareBottoms.add(channelShareBottom);
            }

            ItemShareBottom whatsappShareBottom = new ItemShareBottom(context.getString(StringRes.shareWhatsapp), DrawableIds.shareWhatsapp);
            shareBottoms.add(whatsappShareBottom);

            ItemShareBottom facebookShareBottom = new ItemShareBottom("Facebook", DrawableIds.shareFacebook);
            shareBottoms.add(facebookShareBottom);

            ItemShareBottom instagramShareBottom = new ItemShareBottom("Instagram", DrawableIds.shareInstagram);
            shareBottoms.add(instagramShareBottom);

            ItemShareBottom moreShareBottom = new ItemShareBottom("More", DrawableIds.shareMore);
            shareBottoms.add(moreShareBottom);
            RecyclerView recyclerView = view.findViewById(ResourceIds.shareList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            ShareAdapter shareAdapter = new ShareAdapter(shareBottoms, callback, dialog);
            recyclerView.setAdapter(shareAdapter);
        });
    }


    /**
     * Inflates off the main thread; bindGameTaskView shows the dialog and then loads its data.
     */
    public static void showGameTaskDialog(Activity context) {
        if (context == null || context.isFinishing()) return;

        new AsyncLayoutInflater(context).inflate(ResourceIds2.gameTaskDialog, null, (view, resId, parent) ->
                bindGameTaskView(context, view, resId, parent));
    }

    /**
     * 300 by 450 dp; a failing show is swallowed and binding goes on. Sign-in entries fill a
     * four-column grid and tasks fill a vertical list. Both adapters start empty and are filled
     * from getGameTaskData.
     */
    private static void bindGameTaskView(Activity activity, View view, int resId, ViewGroup parent) {
        Dialog selectTaskDialog = createDialog(activity, view, 300, 450);
        selectTaskDialog.getWindow().setBackgroundDrawableResource(DrawableIds.gameTaskBackground);
        try {
            selectTaskDialog.show();
        } catch (Exception e) {

        }

        view.findViewById(ResourceIds.closeButton).setOnClickListener(v -> {
            if (selectTaskDialog != null) selectTaskDialog.dismiss();
        });
        ProgressBar progressBar = view.findViewById(ResourceIds.loadingProgress);

        RecyclerView signView = view.findViewById(ResourceIds.signInList);
        // Four columns, so eight sign-in entries make two rows.
        signView.setLayoutManager(new GridLayoutManager(activity, 4));
        SignInAdapter2 signInAdapter = new SignInAdapter2();
        signView.setAdapter(signInAdapter);


        RecyclerView taskView = view.findViewById(ResourceIds.taskList);
        taskView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        GameTaskAdapter task = new GameTaskAdapter();
        taskView.setAdapter(task);

        GameMainApi.INSTANCE.getGameTaskData()
                .subscribe(r -> {
                    // The response is ignored once the dialog is closed, or when it or its data is
                    // null. In that case the progress bar stays visible. An error hides the
                    // progress bar.
                    if (selectTaskDialog == null || !selectTaskDialog.isShowing() || r == null || r.data == null) return;

                    UsageApiImpl.get().reportVn("event_game_task_dialog_show", null, true);
                    progressBar.setVisibility(View.GONE);

                    // data is cast to ResultGameTaskData. The sign-in part goes to the grid, and
                    // the task part goes to the list together with a callback that closes the
                    // dialog while the activity is alive.
                    signInAdapter.setData(((ResultGameTaskData) r.data).getSignInData());

                    task.setTaskData(((ResultGameTaskData) r.data).getTaskData(), () -> {
                        if (selectTaskDialog != null && activity != null && !activity.isFinishing()) {
                            selectTaskDialog.dismiss();
                        }
                    });
                }, e -> {
                    progressBar.setVisibility(View.GONE);
                });


    }


    /**
     * Dismiss-only mode (close true, no url). The from_vip_buy page gets the VIP title and text,
     * and every other page gets the general recharge title and text. No option runnable is passed,
     * so a seller_ page shows its extra button but pressing it only closes the dialog.
     */
    public static void showRechargeDialog(Activity context, String pageName) {

        if (context == null) return;
        if ("from_vip_buy".equals(pageName)) {
            showRechargeFailedDialog(context,
                    true, null, pageName,
                    context.getString(StringRes.vipRechargeTitle),
                            context.getString(StringRes.vipRechargeContent),
                    null, null);
        } else {
            showRechargeFailedDialog(context,
                    true, null, pageName,
                    context.getString(StringRes.rechargeTitle),
                    context.getString(StringRes.rechargeContent)
                    , null, null);
        }

    }

    /**
     * Help mode (close false) with url: the left button opens url in the help web page, and the
     * positive button only dismisses because optionButtonName is null. from_vip_buy sets the VIP
     * failure title; other pages keep the layout's own title and content.
     */
    public static void showRechargeOptions(Activity context, String url, String pageId) {
        if ("from_vip_buy".equals(pageId)) {
            showRechargeFailedDialog(context,
                    false, url, pageId,
                    context.getString(StringRes.vipRechargeFailed),
                    null, null, null);
        } else {
            showRechargeFailedDialog(context,
                    false, url, pageId,
                    null,
                    null
                    , null, null);
        }

    }

    /**
     * Reports the show event with pageName before inflating, so the report is sent even if showing
     * fails later. The Dialog is created here and set up in bindRechargeDialogView once the layout
     * is ready.
     */
    public static void showRechargeFailedDialog(Activity context,
                                                boolean close, String url, String pageName,
                                                String title, String content,
                                                String optionButtonName, Runnable optionRunnable) {
        if (context == null || context.isFinishing()) return;
        UsageApiImpl.get().report(context, "event_recharge_failed_dialog_show", pageName);

        Dialog dlg = new Dialog(context);
        new AsyncLayoutInflater(context).inflate(ResourceIds2.rechargeFailedDialog, null, (view, resId, parent) ->
                bindRechargeDialogView(dlg, context, title, content,
                        close, pageName, optionRunnable, url, optionButtonName, view, resId, parent));

    }


    /**
     * Sets up the window itself at 300 dp instead of using createDialog, and returns unbound if
     * show throws. Title and content replace the layout text only when non-empty. With close true,
     * the left button reads ok and dismisses, and the positive button shows only for a pageName
     * starting with seller_. With close false, the left button opens the help web page with url
     * and leaves the dialog open, and the positive button routes optionButtonName, if any, then
     * dismisses.
     */
    private static void bindRechargeDialogView(
            Dialog dlg, Activity context, String title, String content,
            boolean close, String pageName, Runnable optionRunnable,
            String url, String optionButtonName,
            View view, int resId, ViewGroup parent) {
        // Has to run before setContentView.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(view);
        WindowManager.LayoutParams layoutParams = dlg.getWindow()
                .getAttributes();
        layoutParams.width = ScreenUtils.dpToPx(context, 300);
        dlg.getWindow().setAttributes(layoutParams);

        dlg.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);

        try {
            dlg.show();
        } catch (Exception ex) {
            return;
        }


        if (!TextUtils.isEmpty(title)) {
            TextView titleTextView = view.findViewById(ResourceIds.titleText);
            titleTextView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentTextView = view.findViewById(ResourceIds.contentText);
            contentTextView.setText(content);
        }

        if (close) {

            TextView closeButton = view.findViewById(ResourceIds.leftButton);
            closeButton.setText(context.getString(StringRes.ok));
            closeButton.setOnClickListener(v -> {
                dlg.dismiss();

            });


            // A pageName such as seller_center shows the seller action button; from_vip_buy hides
            // it.
            if (pageName != null && pageName.startsWith("seller_")) {
                TextView dataButton = view.findViewById(ResourceIds.positiveButton);
                dataButton.setText(context.getString(StringRes.sellerAction));
                dataButton.setOnClickListener(v -> {
                    if (optionRunnable != null) {
                        optionRunnable.run();
                    }
                    dlg.dismiss();
                });
            } else {
                View dataButton = view.findViewById(ResourceIds.positiveButton);
                dataButton.setVisibility(View.GONE);
            }
        } else {
            View closeButton = view.findViewById(ResourceIds.leftButton);
            closeButton.setOnClickListener(v -> {
                ActivityWebViewNormal.start(context, url, context.getString(StringRes.rechargeHelp), "false");
            });

            View dataButton = view.findViewById(ResourceIds.positiveButton);
            dataButton.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(optionButtonName)) {
                    ActionRouter.startActivityWithFallback(context, optionButtonName, optionButtonName);
                }
                dlg.dismiss();
            });
        }
    }

    /**
     * Resets debugMode before each open, so the dialog always starts on the custom panel and the
     * switch toggles from there.
     */
    public static void showDebugSettings(Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        debugMode = false;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.debugSettingsDialog, null, (view, resId, parent) ->
                bindDebugSettingsView(activity, view, resId, parent));
    }

    /**
     * Inflates on the calling thread at 280 dp with the keyboard kept visible. The option button
     * runs run, when given, and then dismisses; cancel only dismisses.
     */
    public static void showSoftInputDialog(Activity activity, Runnable run) {
        if (activity == null || activity.isFinishing()) return;

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View layout = inflater.inflate(ResourceIds2.softInputDialog, null);

        Dialog dialog = createDialog(activity, layout, 280, 0);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        AppEnvUtils.showDialogSafely(dialog, activity);

        layout.findViewById(ResourceIds.optionButton)
                .setOnClickListener(v -> {
                    if (run != null) {
                        run.run();
                    }
                    dialog.dismiss();
                });

        layout.findViewById(ResourceIds.cancelButton)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                });
    }

    /**
     * Starts on the custom panel to match debugMode false. The host fields are prefilled from
     * AppConfig and open the preset pickers when tapped; the id fields and spinners feed the
     * custom path. The default button clears both hosts and sets the using-default flag to false,
     * ok saves according to debugMode, and cancel only closes. The AlertDialog is not cancelable.
     */
    private static void bindDebugSettingsView(Activity activity, View view, int resId, ViewGroup parent) {
        final View presetView = view.findViewById(ResourceIds.presetPanel);
        presetView.setVisibility(View.GONE);

        final View customView = view.findViewById(ResourceIds.customPanel);
        customView.setVisibility(View.VISIBLE);

        View switchView = view.findViewById(ResourceIds.switchButton);
        Spinner funSpinner = view.findViewById(ResourceIds.funEnvSpinner);
        Spinner liveSpinner = view.findViewById(ResourceIds.liveEnvSpinner);
        // Each press flips debugMode and swaps which panel is visible, so the ok branch always
        // matches the panel on screen.
        switchView.setOnClickListener(v -> {
            debugMode = !debugMode;
            if (debugMode) {
                presetView.setVisibility(View.VISIBLE);
                customView.setVisibility(View.GONE);
            } else {
                presetView.setVisibility(View.GONE);
                customView.setVisibility(View.VISIBLE);
            }
        });

        EditText funHostEdit = view.findViewById(ResourceIds.funHostInput);
        funHostEdit.setText(AppConfig.getApiUrl());
        funHostEdit.setOnClickListener(v -> {
            showHostPresetPicker(activity, funHostEdit);
        });
        EditText liveHostEdit = view.findViewById(ResourceIds.liveHostInput);
        liveHostEdit.setText(AppConfig.getLiveUrl());
        liveHostEdit.setOnClickListener(v -> {

            showLivePresetPicker(activity, liveHostEdit);
        });

        EditText funHostIdEdit = view.findViewById(ResourceIds.funHostIdInput);
        EditText liveHostIdEdit = view.findViewById(ResourceIds.liveHostIdInput);
        // Attached to the fun id field and given both id fields.
        funHostIdEdit.addTextChangedListener(new TextMirrorWatcher(liveHostIdEdit, funHostIdEdit));

        View cancelButton = view.findViewById(ResourceIds.cancelButton);
        View okButton = view.findViewById(ResourceIds.okButton);
        View usingDefaultButton = view.findViewById(ResourceIds.defaultButton);

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .show();
        alertDialog.setCancelable(false);

        usingDefaultButton.setOnClickListener(v -> {
            GeneralPreference.setFunHost(activity, "");
            GeneralPreference.setLiveHost(activity, "");
            GeneralPreference.setUsingDefaultHost(activity, false);
            alertDialog.dismiss();
        });
        okButton.setOnClickListener(v -> {
            // Preset mode saves both host fields exactly as typed. The using-default flag is set
            // true only when both are non-empty.
            if (debugMode) {
                GeneralPreference.setFunHost(activity, funHostEdit.getText().toString());
                GeneralPreference.setLiveHost(activity, liveHostEdit.getText().toString());
                if (TextUtils.isEmpty(funHostEdit.getText().toString())
                        || TextUtils.isEmpty(liveHostEdit.getText().toString())) {
                    GeneralPreference.setUsingDefaultHost(activity, false);
                } else {
                    GeneralPreference.setUsingDefaultHost(activity, true);
                }

            } else {
                // Custom mode: an empty id field in either row sets the flag to false and saves no
                // hosts.
                if (TextUtils.isEmpty(funHostIdEdit.getText().toString())
                        || TextUtils.isEmpty(liveHostIdEdit.getText().toString())) {
                    GeneralPreference.setUsingDefaultHost(activity, false);
                } else {
                    // Fun host by spinner value: preview or test splice the id and the value into
                    // the service-domain pattern with an app- prefix, and gz or zh use a main-
                    // prefix with a dc- label. Any other value saves an empty string.
                    boolean preview = funSpinner.getSelectedItem().equals("preview");
                    String pLink = null;
                    if (!preview && !funSpinner.getSelectedItem().equals("test")) {
                        if (funSpinner.getSelectedItem().equals("gz") || funSpinner.getSelectedItem().equals("zh")) {
                            pLink = "https://main-" + funHostIdEdit.getText().toString() + ".dc-" + funSpinner.getSelectedItem() + ".internal.example/";
                        } else {
                            pLink = "";
                        }
                    } else {
                        pLink = "https://app-" + funHostIdEdit.getText().toString() + "." + funSpinner.getSelectedItem() + ".service.example/";
                    }
                    GeneralPreference.setFunHost(activity, pLink);

                    String liveLink = null;
                    // The live host follows the same rules, with a live- prefix in both patterns.
                    if (!liveSpinner.getSelectedItem().equals("preview") && !liveSpinner.getSelectedItem().equals("test")) {
                        if (liveSpinner.getSelectedItem().equals("gz") || liveSpinner.getSelectedItem().equals("zh")) {
                            liveLink = "https://live-" + liveHostIdEdit.getText().toString() + ".dc-" + liveSpinner.getSelectedItem() + ".internal.example/";
                        } else {
                            liveLink = "";
                        }

                    } else {
                        liveLink = "https://live-" + liveHostIdEdit.getText().toString() + "." + liveSpinner.getSelectedItem() + ".service.example/";
                    }

                    GeneralPreference.setLiveHost(activity, liveLink);

                    // Set true once both hosts are saved, even when either one was saved as an
                    // empty string.
                    GeneralPreference.setUsingDefaultHost(activity, true);
                }
            }


            alertDialog.dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Single-choice list with nothing checked (-1). Choosing writes hostPresets[i] into the field
     * and closes the picker. Null or empty presets return without showing anything.
     */
    private static void showHostPresetPicker(Activity activity, EditText funHostEdit) {

        if (hostPresets == null || hostPresets.length == 0) return;

        new AlertDialog.Builder(activity).setSingleChoiceItems(hostPresets, -1,
                (dialogInterface, i) -> {
                    funHostEdit.setText(hostPresets[i]);
                    dialogInterface.dismiss();
                }).create().show();
    }

    /**
     * Same as showHostPresetPicker, but reads livePresets and fills the live host field.
     */
    private static void showLivePresetPicker(Activity activity, EditText liveHostEdit) {

        if (livePresets == null || livePresets.length == 0) return;

        new AlertDialog.Builder(activity).setSingleChoiceItems(livePresets, -1,
                (dialogInterface, i) -> {
                    liveHostEdit.setText(livePresets[i]);
                    dialogInterface.dismiss();
                }).create().show();
    }

    /**
     * Inflates on the calling thread and shows the dialog before binding. Outside taps do not
     * close it; back, the cancel button and a 200 or 400 reply do.
     */
    public static void showGatherDialog(Activity context, ResultGatherOpen open) {
        if (context == null || context.isFinishing()) return;

        LayoutInflater factory = context.getLayoutInflater();
        final View layout = factory.inflate(ResourceIds2.gatherDialog, null);
        Dialog dlg = createDialog(context, layout, 0, 0);
        dlg.setCanceledOnTouchOutside(false);
        dlg.getWindow()
                .setBackgroundDrawableResource(DrawableIds.dialogBackground);
        AppEnvUtils.showDialogSafely(dlg, context);

        EditText contentEditText = layout.findViewById(ResourceIds.contentInput);
        TextView msgTextView = layout.findViewById(ResourceIds.contentText);
        // The message is formatted with the online follower count and the remaining count, and the
        // last occurrence of the remaining count is coloured. With 5 followers and 5 remaining,
        // the second 5 is the one highlighted.
        String total = String.format(Locale.US, context.getString(StringRes.gatherMessage), open.getOnlineFollowers(), open.getRemainedCount());
        msgTextView.setText(SpannableTextUtils.colorLastMatch(
                total,
                String.valueOf(open.getRemainedCount()),
                Color.parseColor("#ffa200")));
        ProgressBar pb = layout.findViewById(ResourceIds.sendProgress);

        TextView closeView = layout.findViewById(ResourceIds.countText);
        TextView hintView = layout.findViewById(ResourceIds.hintText);

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the current length over 50; 12 characters shows 12/50.
                int len = charSequence.length();
                closeView.setText(len + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            // Any edit hides an earlier empty-content hint.
            hintView.setVisibility(View.GONE);
            }
        });


        // Set after the watcher is attached, so the counter already shows the default text's
        // length.
        if (!TextUtils.isEmpty(open.getDefaultContent())) {
            contentEditText.setText(open.getDefaultContent());
        }

        View okButton = layout.findViewById(ResourceIds.sendButton);
        View cancelButton = layout.findViewById(ResourceIds.cancelButton);

        // Empty text shows the gather-empty hint and sends nothing. Otherwise the progress bar
        // shows while the text is sent with the follower count. Errors only hide the progress bar.
        okButton.setOnClickListener(v -> {
            String s = contentEditText.getText().toString();
            if (TextUtils.isEmpty(s)) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(context.getString(StringRes.gatherEmpty));
            } else {
                hintView.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                CommonLiveApiImpl.postGatherSend(open.getOnlineFollowers(), s).subscribe(r -> {
                    handleGatherResult(context, dlg, hintView, pb, r);
                }, e -> {
                    e.printStackTrace();
                    pb.setVisibility(View.GONE);
                });
            }
        });


        cancelButton.setOnClickListener(v -> dlg.dismiss());
    }

    /**
     * Does nothing when the activity is gone or the reply has no message. Codes 200 and 400 both
     * toast the message and close the dialog. Any other code shows the message in the hint and
     * keeps the dialog open. The progress bar is hidden in both of those cases.
     */
    private static void handleGatherResult(Activity context, Dialog dlg, TextView hintView, ProgressBar pb, Gson_Result r) {
        if (context == null || context.isFinishing()) return;

        if (TextUtils.isEmpty(r.message)) return;

        if (r.code == 200 || r.code == 400) {
            ToastUtils.showShort(context, r.message);
            dlg.dismiss();
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(r.message);
        }
        pb.setVisibility(View.GONE);
    }

    /**
     * Inflates off the main thread and hands the view to the private overload.
     */
    public static void showRewardDialog(Activity activity, long liveId) {
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.rewardDialog, null, (view, resId, parent) ->
                showRewardDialog(activity, liveId, view, resId, parent));
    }

    /**
     * Shows "+ " followed by liveId, for example "+ 20", at 180 dp. The dialog closes itself 2000
     * ms later if it is still showing and the activity is alive; back can close it sooner. A
     * failing show is swallowed.
     */
    private static void showRewardDialog(Activity activity, long liveId, View view, int resId, ViewGroup parent) {
        Dialog selectDialog = DialogHelper.createDialog(activity, view, 180, 0);
        selectDialog.setCancelable(true);

        selectDialog.getWindow()
                .setBackgroundDrawableResource(DrawableIds.rewardBackground);
        try {
            selectDialog.show();
        } catch (Exception e) {

        }

        TextView msgTextView = view.findViewById(ResourceIds.bodyText);
        msgTextView.setText("+ " + liveId);
        view.postDelayed(() -> {
            if (selectDialog != null && selectDialog.isShowing() && activity != null && !activity.isFinishing()) {
                selectDialog.dismiss();
            }
        }, 1000L * 2);
    }

    /**
     * TrackerDialogView binds the tracker. Its click callback is the one place this method's code
     * dismisses the dialog.
     */
    public static void showNewUserTracker(Activity activity, Tracker tracker) {
        if (activity == null || activity.isFinishing()) return;

        TrackerDialogView view = new TrackerDialogView(activity, tracker);
        Dialog dialog = DialogHelper.createDialog(activity, view, 360, 0);
        view.setClickCallBack(() -> {
            if (dialog != null) dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Inflates off the main thread; bindUserLevelView fills and shows the dialog.
     */
    public static void showUserLevelDialog(Activity activity, NtUser ntUser) {
        if (activity == null || activity.isFinishing()) return;

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.userLevelDialog, null, (view, resId, parent) ->
                bindUserLevelView(ntUser, activity, view, resId, parent));
    }

    /**
     * Shows "Lv." followed by the level, for example "Lv.12", over a background drawable that
     * LogUtils2 picks from the same level. Positive sends a Level prop-action request for the user
     * and closes; close only closes.
     */
    private static void bindUserLevelView(NtUser ntUser, Activity activity, View view, int resId, ViewGroup parent) {
        TextView textView = view.findViewById(ResourceIds.levelText);
        textView.setText("Lv." + ntUser.getLevel());
        textView.setBackground(LogUtils2.getAvatarFrameDrawable(activity, ntUser.getLevel()));

        Dialog selectDialog = DialogHelper.createDialog(activity, view, 300, 0);
        selectDialog.getWindow()
                .setBackgroundDrawableResource(DrawableIds.dialogBackground);
        selectDialog.show();

        View.OnClickListener listener = (btn) -> {
            if (btn.getId() == ResourceIds.positiveButton) {
                GameMessageUtils.sendGetUserPropAction(ntUser.getUid(), NtGetUserPropActionRequest.Type.Level);
                selectDialog.dismiss();
            } else if (btn.getId() == ResourceIds.closeButton) {
                selectDialog.dismiss();
            }
        };

        view.findViewById(ResourceIds.closeButton).setOnClickListener(listener);
        view.findViewById(ResourceIds.positiveButton).setOnClickListener(listener);

    }


    public static void showRoomUserDialog(Activity activity, String msg, NtUser ntUser) {

        if (activity == null || activity.isFinishing()) return;
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.roomUserDialog, null, (view, resId, parent) ->
                bindRoomUserView(msg, activity, ntUser, view, resId, parent));
    }

    /**
     * The option button acts as a checkbox whose state is kept in its tag. It starts as
     * NotSelected with the off drawable, and each press flips both the tag and the drawable. It is
     * shown only while LiveRoomState reports a connection.
     */
    private static void bindRoomUserView(String msg, Activity activity, NtUser ntUser, View view, int resId, ViewGroup parent) {
        TextView msgTextView = view.findViewById(ResourceIds.dialogTitle);
        msgTextView.setText(msg);

        TextView selectTextView = view.findViewById(ResourceIds.optionButton);
        selectTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.checkOff, 0, 0, 0);
        selectTextView.setTag("NotSelected");
        if (LiveRoomState.getInstance().isConnected()) {
            View selectView = view.findViewById(ResourceIds.optionButton);
            selectView.setVisibility(View.VISIBLE);
        } else {
            View selectView = view.findViewById(ResourceIds.optionButton);
            selectView.setVisibility(View.GONE);
        }

        Dialog selectDialog = DialogHelper.createDialog(activity, view, 300, 0);
        selectDialog.getWindow()
                .setBackgroundDrawableResource(DrawableIds.dialogBackground);
        selectDialog.show();

        View.OnClickListener listener = (btn) -> {
            if (btn.getId() == ResourceIds.positiveButton) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("operation", "kick");
                params.put("operator", LiveRoomState.getInstance().getDisplayName());
                params.put("be_operator", ntUser.getUid());
                // The report body holds operation "kick", the room state's display name as
                // operator and the user's uid as be_operator.
                String param = new Gson().toJson(params);
                UsageApiImpl.get().report(activity, "event_room_operation", param);

                // The boolean is true only when the option tag reads Selected at the moment of the
                // kick.
                GameMessageUtils.sendUpdateRoomBroadcaster(ntUser.getUid(), NtVoiceRoomBroadcasterUpdateRequest.Operation.KICK, selectTextView.getTag().equals("Selected"));

                selectDialog.dismiss();
            } else if (btn.getId() == ResourceIds.negativeButton) {
                selectDialog.dismiss();
            } else if (btn.getId() == ResourceIds.closeButton) {
                selectDialog.dismiss();
            } else if (btn.getId() == ResourceIds.optionButton) {
                if (selectTextView.getTag().equals("Selected")) {
                    selectTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.checkOff, 0, 0, 0);
                    selectTextView.setTag("NotSelected");
                } else if (selectTextView.getTag().equals("NotSelected")) {
                    selectTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.checkOn, 0, 0, 0);
                    selectTextView.setTag("Selected");
                }
            }
        };

        selectTextView.setOnClickListener(listener);
        view.findViewById(ResourceIds.positiveButton).setOnClickListener(listener);
        view.findViewById(ResourceIds.negativeButton).setOnClickListener(listener);
        view.findViewById(ResourceIds.closeButton).setOnClickListener(listener);
    }

    // Names other screens use for the dialogs above.

    public static void showTipDialog(Activity activity, String title, String msg, String okText, String cancelText,
                                     DialogInterface.OnClickListener onClickListener, boolean isCancelable) {
        // Shares its name with the private showTipDialog but has a different parameter list; this
        // one only forwards to showDoubleAlert.
        showDoubleAlert(activity, title, msg, okText, cancelText, onClickListener, isCancelable);
    }

    public static void showChoiceDialog(Activity activity, String msg, String okText, String cancelText,
                                        DialogInterface.OnClickListener onClickListener) {
        // Empty title, cancelable.
        showDoubleAlert(activity, "", msg, okText, cancelText, onClickListener, true);
    }

    public static Dialog createMessageDialog(Activity activity, String msg, boolean cancelable) {
        // Returns null when the activity is finishing, as showLoadingDialog does.
        return showLoadingDialog(activity, msg, cancelable);
    }

    public static void showMessageActions(Activity activity, String name, String uid, String copyContent) {
        showMessageActionSheet(activity, name, uid, copyContent);
    }

    public static void showConfirmDialog(Activity activity, String msg, String okText, String cancelText,
                                         DialogInterface.OnClickListener okClickListener) {
        // No title, cancelable.
        showTwoButtonDialog(activity, msg, okText, cancelText, okClickListener);
    }

    public static void showConfirmDialog(Activity activity, String title, String msg, String okText, String cancelText,
                                         DialogInterface.OnClickListener onClickListener) {
        showDoubleAlert(activity, title, msg, okText, cancelText, onClickListener, true);
    }

    public static void showConfirmDialog(Activity activity, String title, String msg, String okText, String cancelText,
                                         DialogInterface.OnClickListener onClickListener, boolean isCancelable) {
        showDoubleAlert(activity, title, msg, okText, cancelText, onClickListener, isCancelable);
    }

    /** onConfirm runs when the ok button is pressed; either button closes the dialog. */
    public static void showConfirmDialog(Activity activity, String msg, String title, String okText, String cancelText,
                                         Runnable onConfirm) {
        // In this overload msg comes before title, the reverse of the other showConfirmDialog
        // overloads; both are handed to showDoubleAlert in title, msg order.
        showDoubleAlert(activity, title, msg, okText, cancelText, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onConfirm.run();
            }
            dialog.dismiss();
        }, true);
    }

    /** callback hears which button was pressed; either button closes the dialog. */
    public static void showConfirmDialog(Activity activity, String title, String msg, String okText, String cancelText,
                                         ConfirmCallback callback) {
        // Every press that is not the positive button, that is the negative one, calls cancel.
        showDoubleAlert(activity, title, msg, okText, cancelText, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                callback.confirm();
            } else {
                callback.cancel();
            }
            dialog.dismiss();
        }, true);
    }
}
