package app.placeholder;

import com.norterix.amo.R;

/**
 * Drawable ids, taken from the R class that aapt generates.
 */
public final class PlaceholderRes {
	private PlaceholderRes() {
	}

	public static final int defaultAvatar = R.drawable.defaultAvatar;
	public static final int defaultShareAvatar = R.drawable.defaultShareAvatar;
}
