/*
 * Builds and launches shares, mostly to WhatsApp. A static path lets the user pick a channel in a
 * dialog, maps the choice to a channel code, and hands the image to ShareImageCallback. An
 * instance path shows a loading dialog and fetches share text and a link from the server.
 * prepareShareLink then stores the link in shareUri, and shareContent picks a local file, a remote
 * image or a snapshot of a default layout. Any image is cached to a fixed file on an io thread,
 * and startWhatsappShare fills the text with shareUri and sends an ACTION_SEND intent aimed at the
 * WhatsApp package. shareUri must be set before startWhatsappShare runs.
 */
package com.prilelor.elrorio.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultShareWhatsapp;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.BitmapFileUtils;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.IllegalFormatException;
import java.util.Locale;

import app.quadelio.ShareInviteView;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class WhatsappShareHelper {
  /**
   * Set by prepareShareLink and read by startWhatsappShare to fill the link into the share text.
   */
  private Uri shareUri;
  /**
   * Loading dialog created on first use and reused; startWhatsappShare and showShareError dismiss
   * it.
   */
  private Dialog shareDialog;

  /**
   * Fallback when the layout snapshot cannot be cached: the share goes ahead as text only and the
   * error is logged.
   */
  private void shareTextOnVideoError(Intent intent, Activity activity, String text, Throwable throwable)
  {
    intent.setType("text/plain");
    startWhatsappShare(intent, activity, text);
    throwable.printStackTrace();
  }

  /**
   * Any option id that matches none of the four named ids falls through to code 11; for example,
   * shareOptionChannel7 gives 7.
   */
  private static void shareToPlatform(Activity activity, String imageUrl, String text, String template, String title, String action, int channel)
  {
    // Map the share option picked in the dialog to its channel code
    int shareChannel;
    if (channel == DrawableIds.shareOptionChannel8)
    {
      shareChannel = 8;
    }
    else if (channel == DrawableIds.shareOptionChannel7)
    {
      shareChannel = 7;
    }
    else if (channel == DrawableIds.shareOptionChannel6)
    {
      shareChannel = 6;
    }
    else if (channel == DrawableIds.shareOptionChannel12)
    {
      shareChannel = 12;
    }
    else
    {
      shareChannel = 11;
    }
    ImageLoader.loadBitmapInto(activity, imageUrl, new ShareImageCallback(text,template,activity,shareChannel,title,action));
  }

  /**
   * Run from the ShareInviteView callback; it only closes the dialog that holds that view.
   */
  private static void invokePendingAction(DialogUtil pendingAction)
  {
    pendingAction.dismiss();
  }

  /**
   * Writes the bitmap as a JPEG at quality 100 into the public DCIM/Camera folder. Toasts are
   * posted to the UI thread, so this can run on a background thread. The finally block closes the
   * stream again and ignores any error from that second close.
   */
  public static void saveBitmapToGallery(Activity activity,Bitmap bitmap, String bitName){

    File file = new File(Environment.getExternalStoragePublicDirectory("DCIM/Camera"), bitName);

    FileOutputStream fos=null;

    try {
      fos = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
      activity.runOnUiThread(() -> showSaveSuccess(activity, file));
    } catch (Exception e) {
      activity.runOnUiThread(() -> showSaveFailed(activity));
      e.printStackTrace();
    }finally {

      try {
        fos.close();
      } catch (Exception e) {

      }
    }
  }

  private void shareBitmapAsync(Activity activity, Intent intent, String text, Bitmap bitmap)
  {
    // defer runs the caching only on subscription, so the file write happens on an io thread and
    // the result arrives on the main thread. On error it falls back to text only.
    Observable.defer(() -> cacheBitmapForShare(bitmap,activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uri -> onBitmapShareReady(intent, activity, text, uri), throwable -> shareTextOnBitmapError(intent, activity, text, throwable));
  }

  /**
   * A null uri means text only; otherwise the image is attached as the stream extra with a generic
   * image type.
   */
  private void dispatchShareWithUri(Activity activity, Intent intent, String text, Uri uri)
  {
    if (uri == null)
    {
      intent.setType("text/plain");
      startWhatsappShare(intent, activity, text);
    }
    else
    {
      intent.setType("image/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      startWhatsappShare(intent, activity, text);
    }
  }

  /**
   * Forwards with an empty last argument; the values reach shareToPlatform through the position
   * mapping in showShareChannelDialog.
   */
  public static void shareLiveInvite(Activity activity, String content, String title, String action)
  {
    shareLiveInviteWithImage(activity, content, title, action, "");
  }

  public static void shareLiveInviteWithImage(Activity activity, String title,String content, String imageUrl, String text)
  {
    showShareChannelDialog(activity,title,content,imageUrl,text, "");
  }

  /**
   * DialogHelper receives Action2 and calls back with the picked option id i. In the lambda,
   * imageUrl is the image to load, title is the text, content is the format template, Action2 is
   * the sheet title and action is used for the fallback link.
   */
  public static void showShareChannelDialog(Activity activity, String content, String imageUrl, String action, String title, String Action2)
  {
    DialogHelper.showShareOptions(activity, Action2, i -> shareToPlatform(activity, imageUrl, title, content, Action2, action, i));
  }

  /**
   * Same flow as shareBitmapAsync, except the bitmap is drawn from an unattached view on the io
   * thread.
   */
  private void shareViewSnapshot(View view, Activity activity, Intent intent, String text)
  {
    Observable.defer(() -> cacheViewForShare(view,activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uri -> onViewShareReady(intent,activity,text,uri), throwable -> shareTextOnVideoError(intent, activity, text, throwable));
  }

  private void showShareError(Activity activity, String message)
  {
    ToastUtils.showShort(activity, message);
    dismissLoadingDialog();
  }

  /**
   * Returns early for a null or finishing activity, so a result after teardown opens nothing.
   * Empty text uses a built-in invitation with the link. Otherwise the text is a format string for
   * the link; if it has specifiers that don't fit, such as "Join %d %s", formatting throws and
   * only "%s" is replaced literally, giving "Join %d <link>". A failed launch, such as no activity
   * handling the intent, shows a toast instead of crashing.
   */
  private void startWhatsappShare(Intent intent, Activity activity, String text)
  {
    if (activity == null)
    {
      return;
    }
    if (activity.isFinishing())
    {
      return;
    }
    dismissLoadingDialog();
    if (TextUtils.isEmpty(text))
    {
      intent.putExtra("android.intent.extra.TEXT", String.format(Locale.US, "❤ *Hi friends! We are live chat on Maza Room now.\n*  \uD83D\uDC8B\uD83D\uDC8B\uD83D\uDC8B *Install Maza, live chat with us, We are waiting for you.* \uD83D\uDC8B\n\n  \uD83D\uDC47\uD83D\uDC47\uD83D\uDC47 *Click to chat with us!* \uD83D\uDC47\n %s", shareUri.toString()));
    }
    else
    {
      String shareText;
      try
      {
        shareText = String.format(Locale.US, text, shareUri.toString());
      }
      catch (IllegalFormatException e)
      {
        shareText = text.replace("%s", shareUri.toString());
      }
      intent.putExtra("android.intent.extra.TEXT", shareText);
    }
    try
    {
      intent.putExtra("skip_preview", true);
      intent.setPackage("com.whatsapp");
      // Request code 5 is the code any onActivityResult of the caller will see.
      activity.startActivityForResult(intent, 5);
    }
    catch (Exception e)
    {
      if (!activity.isFinishing())
      {
        Toast.makeText(activity, StringRes.shareLaunchFailed, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Shows ShareInviteView inside a DialogUtil; the view's callback closes that same dialog.
   */
  private void requestStoragePermission(Activity activity)
  {
    DialogUtil pendingAction = new DialogUtil();
    ShareInviteView permissionView = new ShareInviteView(activity, () -> invokePendingAction(pendingAction));
    pendingAction.show(activity, permissionView, true);
  }

  /**
   * Static bridge that lets the anonymous Glide target in shareContent reach the private
   * shareBitmapAsync on a given instance.
   */
  static void shareBitmapFromCallback(WhatsappShareHelper helper, Activity activity, Intent intent, String text, Bitmap bitmap)
  {
    helper.shareBitmapAsync(activity, intent, text, bitmap);
  }

  /**
   * Only the link is used here, and it is stored before shareContent so startWhatsappShare can
   * read it. animate is passed as true so the image branches are considered.
   */
  private void prepareShareLink(Activity activity, String text, String link, String imgUrl, String filePath, boolean isFromWhatsapp, boolean isNormalLink)
  {
    shareUri = Uri.parse(link);
    shareContent(activity, imgUrl, filePath, text,true);
  }

  /**
   * A file path wins over an image URL. Without either, or with animate false, the share is text
   * only. The layout is inflated up front but used only for the snapshot branch.
   */
  private void shareContent(Activity activity, String imageUrl, String filePath, String text, boolean animate)
  {
    View relView;
    if (activity == null)
    {
      return;
    }
    if (activity.isFinishing())
    {
      return;
    }
    Intent intent = new Intent("android.intent.action.SEND");
    if ((animate) && (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(filePath)))
    {
      intent.putExtra("skip_preview", true);
      intent.setType("*/*");
      relView = activity.getLayoutInflater().inflate(ResourceIds2.shareImageLayout, null);
      if (!TextUtils.isEmpty(filePath))
      {
        File file = new File(filePath);
        Uri uri = AppEnvUtils.getFileUri(activity, file);
        dispatchShareWithUri(activity, intent, text, uri);
      }
      else if ((imageUrl != null) && (!imageUrl.contains("avarta_default_big")))
      {
        ImageLoader.loadBitmapInto(activity, imageUrl, new SimpleTarget<Bitmap>() {

          @Override
          public void onResourceReady(Bitmap bitmap, Transition transition)
          {
            // The image loads asynchronously, so the activity may have finished by now; it is
            // checked again.
            if (activity != null)
            {
              if (activity.isFinishing())
              {
                return;
              }
              WhatsappShareHelper.shareBitmapFromCallback(WhatsappShareHelper.this, activity, intent, text, bitmap);
            }
          }
        });
      }
      else
      {
        // No usable image: share a snapshot of the default layout instead
        shareViewSnapshot(relView, activity, intent, text);
      }
    }
    else
    {
      intent.setType("text/plain");
      startWhatsappShare(intent, activity, text);
    }
  }

  /**
   * Shares only when the result, its data and a live activity are all present; anything else shows
   * the unavailable-info toast and dismisses the loading dialog.
   */
  private void onShareInfoLoaded(Activity activity, String filePath, Gson_Result<ResultShareWhatsapp> gson_result)
  {
    if ((gson_result != null) && (gson_result.data != null) && (activity != null) && (!activity.isFinishing()))
    {
      // Puts the link on its own line; for example, content "Come join" becomes "Come join\n%s"
      // and then "Come join\n<link>" in startWhatsappShare.
      String text = gson_result.data.content + '\n' + "%s";
      ResultShareWhatsapp data = gson_result.data;
      prepareShareLink(activity, text, data.link, data.imgUrl, filePath, true, !data.isShortLink);
    }
    else
    {
      showShareError(activity, activity.getString(StringRes.shareInfoUnavailable));
    }
  }

  private void onShareInfoError(Activity activity, Throwable throwable)
  {
    throwable.printStackTrace();
    showShareError(activity, throwable.getMessage());
  }

  private static void showSaveFailed(Activity activity)
  {
    ToastUtils.show(activity, "Save failed",1);

  }

  /**
   * The media-scanner broadcast asks the system to index the new file so gallery apps list it.
   */
  private static void showSaveSuccess(Activity activity, File file)
  {
    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",Uri.fromFile(file)));
    ToastUtils.show(activity, "Save success",1);
  }

  /**
   * Runs on the io thread through defer in shareBitmapAsync. It writes to the same fixed path as
   * ShareImageCallback, so the last image written is the one a pending share will send.
   */
  private static ObservableSource<Uri> cacheBitmapForShare(Bitmap bitmap, Activity activity)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(AppEnvUtils.getOrCreateDir(".cache"));
    sb.append("ic_get_share_live.png");
    BitmapFileUtils.saveBitmap(bitmap, sb.toString(), 100);
    File file = new File(AppEnvUtils.getOrCreateDir(".cache") + "ic_get_share_live.png");
    Uri uri = AppEnvUtils.getFileUri(activity, file);
    return Observable.just(uri);
  }

  private void onBitmapShareReady(Intent intent, Activity activity, String text, Uri uri)
  {
    if (uri == null)
    {
      intent.setType("text/plain");
      startWhatsappShare(intent, activity, text);
    }
    else
    {
      intent.setType("image/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      startWhatsappShare(intent, activity, text);
    }
  }

  private void shareTextOnBitmapError(Intent intent, Activity activity, String text, Throwable throwable)
  {
    intent.setType("text/plain");
    startWhatsappShare(intent, activity, text);
    throwable.printStackTrace();
  }

  /**
   * Measures with size 0 and mode 0 (UNSPECIFIED), so the view takes its natural size. It must be
   * measured and laid out before its drawing cache has content, because it was inflated without a
   * parent.
   */
  private static ObservableSource<Uri> cacheViewForShare(View view, Activity activity)
  {
    int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
    view.measure(spec, spec);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    Bitmap bitmap = view.getDrawingCache();
    StringBuilder sb = new StringBuilder();
    sb.append(AppEnvUtils.getOrCreateDir(".cache"));
    sb.append("ic_get_share_live.png");
    BitmapFileUtils.saveBitmap(bitmap, sb.toString(), 100);
    File file = new File(AppEnvUtils.getOrCreateDir(".cache") + "ic_get_share_live.png");
    Uri uri = AppEnvUtils.getFileUri(activity, file);
    return Observable.just(uri);
  }

  private void onViewShareReady(Intent intent, Activity activity, String text, Uri uri)
  {
    if (uri == null)
    {
      intent.setType("text/plain");
      startWhatsappShare(intent, activity, text);
    }
    else
    {
      intent.setType("image/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      startWhatsappShare(intent, activity, text);
    }
  }

  /**
   * A null file path leaves the server's image URL, if any, as the only image source.
   */
  public void shareWhatsappInfo(Activity activity, String text,String  platform)
  {
    fetchAndShare(activity, text,platform,null);
  }

  /**
   * The loading dialog is shown before the request and stays up until startWhatsappShare or
   * showShareError dismisses it.
   */
  public void fetchAndShare(Activity activity, String type, String target, String filePath)
  {
    showLoadingDialog(activity);
    CommonLiveApiImpl.getShareWhatsappInfo(type, target).subscribe(gson_result -> onShareInfoLoaded(activity, filePath, gson_result), throwable -> onShareInfoError(activity, throwable));
  }

  /**
   * Only otherType 1 or 3 starts a share, sending target "1" or "3"; any other value, or a null or
   * finishing activity, does nothing.
   */
  public void shareByType(Activity activity, String text, String type, String target, int otherType)
  {
    if ((activity != null) && (!activity.isFinishing()))
    {
      if (otherType == 1)
      {
        shareWhatsappInfo(activity, type, "1");
      }
      else if (otherType == 3)
      {
        shareWhatsappInfo(activity, type, "3");
      }
    }
  }

  /**
   * Created once per helper and then reshown. requestWindowFeature(1) removes the title and must
   * come before setContentView. The window is sized to 260 by 160 dp.
   */
  public void showLoadingDialog(Context context)
  {
    Dialog dialog = shareDialog;
    if (dialog == null)
    {
      shareDialog = new Dialog(context);
      View view = LayoutInflater.from(context).inflate(ResourceIds2.loadingDialogLayout, null);
      shareDialog.requestWindowFeature(1);
      shareDialog.setContentView(view);
      shareDialog.setCanceledOnTouchOutside(false);
      WindowManager.LayoutParams loadingDialogLayoutParams = shareDialog.getWindow().getAttributes();
      loadingDialogLayoutParams.width = ScreenUtils.dpToPx(context, 260.0f);
      loadingDialogLayoutParams.height = ScreenUtils.dpToPx(context, 160.0f);
      shareDialog.getWindow().setAttributes(loadingDialogLayoutParams);
      shareDialog.getWindow().setBackgroundDrawableResource(DrawableIds.loadingDialogBackground);
      shareDialog.show();
    }
    else if (!dialog.isShowing())
    {
      shareDialog.show();
    }
  }

  /**
   * Does nothing when the dialog was never created or is already hidden.
   */
  public void dismissLoadingDialog()
  {
    Dialog dialog = shareDialog;
    if ((dialog != null) && (dialog.isShowing()))
    {
      shareDialog.dismiss();
    }
  }

  /** Shares desc with the link filled in for its %s (or appended) to WhatsApp. */
  public static void shareLink(Activity activity, String desc, String link, String type)
  {
    // For example, "Watch now" becomes "Watch now\n%s", and "Join %s today" stays as it is. Null
    // stays null, so startWhatsappShare uses its built-in invitation.
    String text = desc == null ? null : (desc.contains("%s") ? desc : desc + '\n' + "%s");
    // Each call uses a new helper with no loading dialog, so the dismiss in startWhatsappShare has
    // nothing to close.
    new WhatsappShareHelper().prepareShareLink(activity, text, link, null, null, true, true);
  }

  public static void shareLinkWithMethod(Activity activity, String desc, String link, String type, String method)
  {
    shareLink(activity, desc, link, type);
  }

  /** The server makes the share text and link for this type and room. */
  public static void shareWithServerLink(Activity activity, String desc, String link, String type, String serverLink, String roomId)
  {
    // Only type and roomId are sent to the server; the new helper shows its own loading dialog and
    // the share text comes from the response.
    new WhatsappShareHelper().fetchAndShare(activity, type, roomId, null);
  }

  public void startShareWithPermission(Activity activity)
  {
    // Shows the ShareInviteView dialog.
    requestStoragePermission(activity);
  }
}
