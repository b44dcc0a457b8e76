/*
 * Sends the app's HTTP requests through one shared synchronous loopj client and reports each
 * result back to the IModuleItem that asked for it. onCreate builds the static client, sets its
 * timeout and, below Android N, its TLS scheme; onDestroy cancels every pending request.
 * handleOperate_Get and handleOperate_Post add common app fields to the operation's parameters,
 * build RequestParams, and tag the request with its URL so cancelRequestByTag can stop it. The
 * HEAD and file-upload variants skip the common fields and the tag. Success passes the response
 * text to onOperateSuccess. Failure passes an error code from the HTTP status to onOperateError.
 */
package com.prilelor.base.model;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.prilelor.base.AppBase;
import app.util.AppUtils;
import com.prilelor.base.util.LanguageUtil;
import com.prilelor.base.util.LogUtils;
import com.prilelor.base.util.LogUtils.Logger;
import com.prilelor.base.util.MimeUtils;
import com.prilelor.elrorio.utils.GeneralPreference;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.File;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.FilenameUtils;

public final class ModuleConnProxy extends ModuleBase {
  /**
   * setTimeout takes milliseconds, so 100000 allows 100 seconds for connecting and for socket
   * reads.
   */
  public static final int TIMEOUT_DURATION = 100000;
  /**
   * Static and shared by every instance. It is null until onCreate assigns it, so each request and
   * header method here needs onCreate to have run first. A later onCreate replaces the client and
   * drops any header set on the old one.
   */
  public static SyncHttpClient sClientSync;

  public ModuleConnProxy(final Context context) {
    super(context);
  }

  /**
   * Only the "postFile" key is looked up. If the operation's map holds a path under it, that file
   * is attached as a multipart part under the same key. The path string also remains a plain
   * parameter, because requestParams was built from the same map. Any exception, for example from
   * a file that does not exist, is logged and the request goes on without the file part.
   */
  private void handlePostFile(final RequestParams requestParams, final Map<String, String> paramsOfOperate) {
    final String[][] fileArray =
        new String[][] {
          {"postFile", "image/jpg; image/jpeg; image/png;",},
        };
    for (int i = 0; i < fileArray.length; ++i) {
      String fileKey = fileArray[i][0];
      String filePath = paramsOfOperate.get(fileKey);
      if (null != filePath) {
        try {
          // The MIME type comes only from the extension: for "/x/a.png" the lookup key is "png".
          // The file's content is never inspected.
          String mimeType = FilenameUtils.getExtension(filePath);
          mimeType = MimeUtils.getMimeType(mimeType);
          requestParams.put(fileKey, new File(filePath), mimeType);
        } catch (Exception e) {
          Logger.error("ModuleConnProxy handlePostFile met exception:" + e);
          e.printStackTrace();
        }
      }
    }
  }

  public void cancelRequestByTag(String tag) {
    sClientSync.cancelRequestsByTAG(tag, true);
  }

  public void clearHeaderAuthorization() {
    sClientSync.removeHeader("X-Access-Token");
  }

  /**
   * Sends a GET whose query carries the operation's parameters plus the common app fields, and
   * reports the outcome to item.
   */
  public void handleOperate_Get(
      final IModuleItem item, final IModuleItem.IWhichOperate which) {
    // The common fields are written into the map itself, before the RequestParams constructor
    // copies its entries. Anything put into the map after that copy would not be sent.
    Map<String, String> paramsOfOperate = which.paramsOfOperate();
    paramsOfOperate.put("package","com.norterix.amo");
    paramsOfOperate.put("appVersion",String.valueOf(AppUtils.getVersionCode(AppBase.getAppContext())));
    paramsOfOperate.put("appChannel","official");
    paramsOfOperate.put("country", GeneralPreference.getCountryCode(AppBase.getAppContext()));
    paramsOfOperate.put("languageType",GeneralPreference.getLanguageType(AppBase.getAppContext(),"en"));
    paramsOfOperate.put("uiLang", LanguageUtil.getUiLanguage(appContext(), "en"));
    RequestParams requestParams =
        new RequestParams(paramsOfOperate);
    // Keeps the parameters as plain key/value pairs instead of a JSON body.
    requestParams.setUseJsonStreamer(false);
    final String url = which.urlOfOperate();
    Logger.debug(
        "ModuleConnProxy handleOperate_Get url = "
            + url
            + LogUtils.formatMap(which.paramsOfOperate()));
    System.currentTimeMillis();
    com.loopj.android.http.AsyncHttpResponseHandler _handler =
        new TextHttpResponseHandler() {
          @Override
          public void onFailure(
              int httpStatus, Header[] headers, String responseString, Throwable throwable) {
            Logger.debug(
                "ModuleConnProxy handleOperate_Get onFailure statusCode:"
                    + httpStatus
                    + ", responseString:"
                    + responseString);
            // The second argument is always null here. The only failure detail passed on is the
            // code mapped from the HTTP status.
            item.onOperateError(
                which,
                null,
                LogUtils.ErrorCodes.fromHttpStatus(httpStatus));
          }

          @Override
          public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Logger.debug("ModuleConnProxy handleOperate_Get url " + " res:" + url
                        + " resp" + responseString);
            item.onOperateSuccess(which, null, responseString);
          }
        };
    // The URL is the tag, so cancelRequestByTag(url) reaches this request. Concurrent requests to
    // the same URL share a tag and are cancelled together.
    _handler.setTag(url);
    // SyncHttpClient runs the request on the calling thread, so this call blocks until the
    // response arrives and one of the callbacks above has run.
    sClientSync.get(url, requestParams, _handler);
  }

  /**
   * Sends a HEAD with no parameters, no common fields and no tag, so cancelRequestByTag cannot
   * stop it.
   */
  public void handleOperate_Head(
      final IModuleItem item, final IModuleItem.IWhichOperate which) {
    final String url = which.urlOfOperate();
    TextHttpResponseHandler _handler =
        new TextHttpResponseHandler() {
          @Override
          public void onFailure(
              int httpStatus, Header[] headers, String responseString, Throwable throwable) {
            Logger.debug(
                "ModuleConnProxy handleOperate_Head onFailure statusCode:"
                    + httpStatus
                    + ", responseString:"
                    + responseString);
            item.onOperateError(
                which,
                null,
                LogUtils.ErrorCodes.fromHttpStatus(httpStatus));
          }

          @Override
          public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Logger.debug("ModuleConnProxy handleOperate_Head onSuccess res:" + responseString);
            // item is notified before the headers are logged, so the header log lines come after
            // any work item does in its callback.
            item.onOperateSuccess(which, null, responseString);
            for (int i = 0; i < headers.length; i++) {
              Logger.debug(
                  "ModuleConnProxy handleOperate_Head onSuccess header name:"
                      + headers[i].getName()
                      + ", and value:"
                      + headers[i].getValue());
            }
          }
        };
    sClientSync.head(url, _handler);
  }

  /**
   * Like the GET path, except the parameters go in a POST body and an upload progress callback is
   * added.
   */
  public void handleOperate_Post(
      final IModuleItem item, final IModuleItem.IWhichOperate which) {
    Map<String, String> paramsOfOperate = which.paramsOfOperate();
    paramsOfOperate.put("package","com.norterix.amo");
    paramsOfOperate.put("appVersion",String.valueOf(AppUtils.getVersionCode(AppBase.getAppContext())));
    paramsOfOperate.put("appChannel","official");
    paramsOfOperate.put("country", GeneralPreference.getCountryCode(AppBase.getAppContext()));
    paramsOfOperate.put("languageType",GeneralPreference.getLanguageType(AppBase.getAppContext(),"en"));
    paramsOfOperate.put("uiLang", LanguageUtil.getUiLanguage(appContext(), "en"));
    RequestParams requestParams =
        new RequestParams(paramsOfOperate);

    // Called after RequestParams is built, so the file part sits alongside the text parameters
    // copied from the map.
    handlePostFile(requestParams, paramsOfOperate);
    requestParams.setUseJsonStreamer(false);
    final String url = which.urlOfOperate();
    Logger.debug(
        "ModuleConnProxy handleOperate_Post url = "
            + url
            + LogUtils.formatMap(which.paramsOfOperate()));
    com.loopj.android.http.AsyncHttpResponseHandler _handler =
        new TextHttpResponseHandler() {

          @Override
          public void onProgress(long bytesWritten, long totalSize) {
            super.onProgress(bytesWritten, totalSize);
            Logger.debug(
                "ModuleConnProxy onProgress bytesWritten:"
                    + bytesWritten
                    + ", totalSize:"
                    + totalSize);
            // The multiplication is done in long before the cast. For example, 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            int _progress = (int) ((bytesWritten * 100) / totalSize);
            // Values above 100 are dropped, so no fraction above 1.0 reaches item.
            if (_progress <= 100) {
              // Upload operations remember the last reported percent. For example, with 24 stored
              // and 25 computed, 25 is stored and 0.25f is reported, while a second 25 is skipped.
              if (which instanceof IModuleItem.IWhichUpload) {
                // only report when progress advanced by at least one percent
                if (_progress - ((IModuleItem.IWhichUpload) which).progress() >= 1) {
                  ((IModuleItem.IWhichUpload) which).updateProgress(_progress);
                  item.onOperateProgress(which, _progress / 100.0f);
                }
              } else {
                // Other operations are reported on every callback, even when the percent has not
                // changed.
                item.onOperateProgress(which, _progress / 100.0f);
              }
            }
          }

          @Override
          public void onFailure(
              int httpStatus, Header[] headers, String responseString, Throwable throwable) {
            Logger.debug(
                "ModuleConnProxy handleOperate_Post operate["
                    + which.operate()
                    + "] url["
                    + url
                    + "] onFailure statusCode:"
                    + httpStatus);
            // The stack trace is printed only when the library supplies a cause. A plain non-2xx
            // status may come without one.
            if (null != throwable) {
              throwable.printStackTrace();
            }
            item.onOperateError(
                which,
                null,
                LogUtils.ErrorCodes.fromHttpStatus(httpStatus));
          }

          @Override
          public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Logger.debug("ModuleConnProxy handleOperate_Post operate["
                                + which.operate()
                                + "]  onSuccess res:" + responseString);
            item.onOperateSuccess(which, null, responseString);
          }
        };
    _handler.setTag(url);
    sClientSync.post(url, requestParams, _handler);
  }

  /**
   * Posts the operation's parameters with an optional file under "faceFile". It adds no common
   * fields and sets no tag.
   */
  public void handleOperate_Post_With_File(
      final IModuleItem item, final File file, final IModuleItem.IWhichOperate which) {
    final RequestParams requestParams =
        new RequestParams(which.paramsOfOperate());
    requestParams.setUseJsonStreamer(false);
    // The file is attached only when it exists. Any exception while attaching is ignored and the
    // request goes out without it.
    if (file != null && file.exists()) {
      try {
        requestParams.put("faceFile", file, MimeUtils.getMimeType(FilenameUtils.getExtension(file.getName())));
      } catch (Exception e) {
      }
    }
    final String url = which.urlOfOperate();
    Logger.debug(
        "ModuleConnProxy handleOperate_Post_With_File url = "
            + url
            + LogUtils.formatMap(which.paramsOfOperate()));
    sClientSync.post(url, requestParams, new TextHttpResponseHandler() {

      @Override
      public void onFailure(
          int httpStatus, Header[] headers, String responseString, Throwable throwable) {
        Logger.debug(
            "ModuleConnProxy handleOperate_Post_With_File onFailure statusCode:"
                + httpStatus
                + ", responseString:"
                + responseString);
        item.onOperateError(which, null,
                LogUtils.ErrorCodes.fromHttpStatus(httpStatus));
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.debug("ModuleConnProxy handleOperate_Post_With_File onSuccess res:"
                                + responseString);
        item.onOperateSuccess(which, null, responseString);
      }
    });
  }

  @Override
  public void onCreate(final Handler uiHandler, final Handler bgHandler) {
    super.onCreate(uiHandler, bgHandler);

    // A new client each time onCreate runs; see sClientSync.
    sClientSync = new SyncHttpClient();
    sClientSync.setTimeout(TIMEOUT_DURATION);
    // register an explicit TLS socket factory for https on pre-N devices
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      try {
        // Passing null to init makes JSSE use its default key managers, trust managers and random
        // source.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);

        // The strict verifier rejects certificates whose host name does not match the requested
        // host.
        SSLSocketFactory factory = new SSLSocketFactory(sslContext, SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        Scheme httpsScheme = new Scheme("https", 443, factory);
        // Replaces the client's https scheme on port 443. If any step throws, the trace is printed
        // and the client keeps its default scheme.
        sClientSync.getHttpClient().getConnectionManager().getSchemeRegistry().register(httpsScheme);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels every pending request and lets running ones be interrupted. The client object itself
    // is kept.
    sClientSync.cancelAllRequests(true);
  }

  public void setHeaderAuthorization(final String headerAuthorization) {
    // The header goes on every later request from the shared client, whichever instance set it,
    // until clearHeaderAuthorization removes it.
    sClientSync.addHeader("X-Access-Token", headerAuthorization);
  }
}
