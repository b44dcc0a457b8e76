package theme;

import com.norterix.amo.R;

/**
 * Style ids, taken from the R class that aapt generates.
 */
public final class ThemeStyles {
	private ThemeStyles() {
	}

	public static final int appTheme = R.style.appTheme;
}
