package actionrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.net.URLEncoder;

public abstract class AppNavigator {
    public static void openLiveLogin(Activity activity, String from) {
        // open login
        Intent intent = new Intent("com.norterix.amo.internal.action.LiveLogin");
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Unlike openLiveLogin this accepts any Context, so NEW_TASK is added, which Android requires
     * when starting an activity from outside an Activity.
     */
    public static void openLiveLoginClearTop(Context context, String from) {
        // open login
        Intent intent = new Intent("com.norterix.amo.internal.action.LiveLogin");
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 打开用户信息页
    public static void openUserPage(Context context, String userId, String from, String headUrl) {
        // The caller's from is passed as logFrom, which is the value written into the url.
        openUserPageWithHead(context, null, userId, from, headUrl);
    }

    // 打开用户信息页
    public static void openUserPageWithHead(Context context, String from, String userId, String logFrom, String headUrl) {
        // userId and logFrom are appended without encoding; only headUrl is encoded so its own "?"
        // and "&" cannot split the query. If encoding throws, for example on a null headUrl, the
        // url ends with an empty head url parameter.
        StringBuilder builder = new StringBuilder("app://action/com.norterix.amo.UserPage?userId=");
        builder.append(userId);
        builder.append("&extra_user_page_from=");
        builder.append(logFrom);
        builder.append("&extra_user_page_head_url=");
        try {
            headUrl = URLEncoder.encode(headUrl, "utf-8");
            builder.append(headUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = builder.toString();
        ActionRouter.startActivityWithFallback(context, url, url);
    }

    public static void openMainPage(Context context) {
        Intent intent = new Intent("com.norterix.amo.action.MainPage");
        // CLEAR_TOP finishes activities stacked above an existing main page instead of opening a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
