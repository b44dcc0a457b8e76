package app.comment;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Builds the plain-text share intent handed to one sharing app (the caller sets the package).
 */
public class ShareIntentBuilder {
    private final String title;
    private final String text;
    private final String url;

    public ShareIntentBuilder(String title, String text, String url) {
        this.title = title;
        this.text = text;
        this.url = url;
    }

    /** type: the share target code of the web page (2 Facebook, 4 Instagram, 6 Messenger); all get the same text. */
    public Intent build(int type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        String body = TextUtils.isEmpty(url) ? text : text + " " + url;
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
