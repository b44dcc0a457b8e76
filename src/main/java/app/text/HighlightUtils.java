/*
 * Wraps part of a string in bold, colored HTML font tags, either the digits left by a regex or a
 * given segment, and separately loads tracker permissions from a remote call into the shared
 * LiveRoomState.
 */
package app.text;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.common.newuser.TrackerPermission;
import com.prilelor.elrorio.utils.LiveRoomState;

import java.util.regex.Pattern;

public abstract class HighlightUtils {
    public static String nonDigitPattern = "[^0-9]";

    public static String[] fallbackParts = new String[0];

    public static String highlightDigits(String source, String color) {
        return highlightMatches(source, color, nonDigitPattern);
    }

    public static String highlightMatches(String source, String color, String pattern) {
        Pattern regex = Pattern.compile(pattern);
        // Deletes every match, so with the default pattern only the digits remain, joined: "Call
        // 123 now" gives "123".
        String matched = regex.matcher(source).replaceAll("");
        // The result is reused as a regex; the -1 limit keeps trailing empty parts, so "abc123"
        // splits into "abc" and "" and the tag lands after "abc", not before it.
        String[] parts = source.split(matched, -1);
        String result = source;
        if (parts.length == 1) {
            result = "<strong><font color=\"" + color + "\">" + matched + "</font></strong>" + parts[0];
        } else if (parts.length == 2) {
            result = parts[0] + "<strong><font color=\"" + color + "\">" + matched + "</font></strong>" + parts[1];
        }
        return result;
    }

    public static String highlightSegment(String source, String color, String segment, boolean isDigit) {
        String result = source;
        try {
            // Without a limit trailing empties are dropped, so a segment at the end yields one
            // part and isDigit decides whether the tag goes after or before it.
            String[] parts = source.split(segment);
            if (parts.length == 1) {
                result = isDigit
                    ? parts[0] + "<strong><font color=\"" + color + "\">" + segment + "</font></strong>"
                    : "<strong><font color=\"" + color + "\">" + segment + "</font></strong>" + parts[0];
            } else if (parts.length == 2) {
                result = parts[0] + "<strong><font color=\"" + color + "\">" + segment + "</font></strong>" + parts[1];
            }
        } catch (Exception ignored) {}

        return result;
    }

    private static void handlePermissions(Gson_Result<TrackerPermission> result) {
        // Null, failed or data-less results leave the online users in LiveRoomState untouched.
        if (result == null || !result.isOk() || result.data == null) return;
        LiveRoomState.getInstance().setOnlineUsers(result.data.getPermissions());
    }

    private static void handleError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void loadTrackerPermissions() {
        CommonLiveApiImpl.getTrackerPermissions()
                .subscribe(
                        result -> handlePermissions(result),
                        error -> handleError(error));
    }

}
