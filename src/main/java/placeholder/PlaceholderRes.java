package placeholder;

import com.norterix.amo.R;

/**
 * Drawable ids, taken from the R class that aapt generates.
 */
public final class PlaceholderRes {
	private PlaceholderRes() {
	}

	public static final int b = R.drawable.b;
}
