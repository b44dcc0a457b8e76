package themes;

import com.norterix.amo.R;

/**
 * Style ids, taken from the R class that aapt generates.
 */
public final class StyleIds {
	private StyleIds() {
	}

	public static final int app_theme = R.style.app_theme;
}
