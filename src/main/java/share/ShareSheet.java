/*
 * Built through Builder, which only collects values; show turns them into an ACTION_SEND intent
 * and opens it inside the system chooser.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The system share sheet for an image with a text. The channel is the app's share channel number;
 * the user picks the target app in the chooser.
 */
public class ShareSheet {
    private final int channel;
    private final String title;
    private final Uri imageUri;
    private final String text;

    /**
     * Copies the builder's fields, so later builder calls do not change a built sheet.
     */
    private ShareSheet(Builder builder) {
        this.channel = builder.channel;
        this.title = builder.title;
        this.imageUri = builder.imageUri;
        this.text = builder.text;
    }

    public void show(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(imageUri != null ? "image/*" : "text/plain");
        if (imageUri != null) {
            send.putExtra(Intent.EXTRA_STREAM, imageUri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The channel goes under the custom "share_channel" extra; it is 0 when setChannel was
        // never called.
        send.putExtra("share_channel", channel);
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static class Builder {
        private final Activity activity;
        private int channel;
        private String title;
        private Uri imageUri;
        private String text;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public ShareSheet build() {
            return new ShareSheet(this);
        }
    }
}
