/*
 * Republishes the styleable tables of six custom views from R.styleable, read at class
 * initialization. Each view gets an int[] of attribute ids plus int indices into it. A view reads
 * its XML attributes by passing the array to obtainStyledAttributes, then looks up each value in
 * the returned TypedArray at the matching index. The arrays are the same objects as R's, not
 * copies, so writing into one changes what every reader sees.
 */
package app.res;

/**
 * Styleable attribute arrays and indices, taken from the R class that aapt generates.
 */
public final class PlayerViewStyleable {
	/**
	 * Private so the class is never instantiated.
	 */
	private PlayerViewStyleable() {
	}

	/**
	 * Each int[] is followed by its own indices. An index only means something in a TypedArray
	 * obtained with that array, e.g. MaxHeightScrollView_maxHeight with MaxHeightScrollView.
	 */
	public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
	public static final int MaxHeightScrollView_maxHeight = R.styleable.MaxHeightScrollView_maxHeight;
	/**
	 * PlayerView_loopCount, for instance, is the position of loopCount both in this array and in
	 * the TypedArray obtained from it.
	 */
	public static final int[] PlayerView = R.styleable.PlayerView;
	public static final int PlayerView_customWidth = R.styleable.PlayerView_customWidth;
	public static final int PlayerView_includeStatusBar = R.styleable.PlayerView_includeStatusBar;
	public static final int PlayerView_loopCount = R.styleable.PlayerView_loopCount;
	public static final int PlayerView_srcPath = R.styleable.PlayerView_srcPath;
	/**
	 * RoundFrameLayout_radius and RoundRectImageView_radius are separate indices into separate
	 * arrays. Using one with the other's TypedArray reads the wrong slot or goes out of range.
	 */
	public static final int[] RoundFrameLayout = R.styleable.RoundFrameLayout;
	public static final int RoundFrameLayout_bottomLeftRadius = R.styleable.RoundFrameLayout_bottomLeftRadius;
	public static final int RoundFrameLayout_bottomRightRadius = R.styleable.RoundFrameLayout_bottomRightRadius;
	public static final int RoundFrameLayout_radius = R.styleable.RoundFrameLayout_radius;
	public static final int RoundFrameLayout_topLeftRadius = R.styleable.RoundFrameLayout_topLeftRadius;
	public static final int RoundFrameLayout_topRightRadius = R.styleable.RoundFrameLayout_topRightRadius;
	public static final int[] RoundRectImageView = R.styleable.RoundRectImageView;
	public static final int RoundRectImageView_radius = R.styleable.RoundRectImageView_radius;
	/**
	 * ScrollTabpage indices follow attribute-name order, dividerColor first and visibleCount last.
	 * Each is a position in the TypedArray, not an attribute id.
	 */
	public static final int[] ScrollTabpage = R.styleable.ScrollTabpage;
	public static final int ScrollTabpage_dividerColor = R.styleable.ScrollTabpage_dividerColor;
	public static final int ScrollTabpage_dividerEnabled = R.styleable.ScrollTabpage_dividerEnabled;
	public static final int ScrollTabpage_dividerMarginBottom = R.styleable.ScrollTabpage_dividerMarginBottom;
	public static final int ScrollTabpage_dividerMarginTop = R.styleable.ScrollTabpage_dividerMarginTop;
	public static final int ScrollTabpage_dividerWidth = R.styleable.ScrollTabpage_dividerWidth;
	public static final int ScrollTabpage_indicator = R.styleable.ScrollTabpage_indicator;
	public static final int ScrollTabpage_indicatorEnabled = R.styleable.ScrollTabpage_indicatorEnabled;
	public static final int ScrollTabpage_indicatorHeight = R.styleable.ScrollTabpage_indicatorHeight;
	public static final int ScrollTabpage_indicatorMarginLeft = R.styleable.ScrollTabpage_indicatorMarginLeft;
	public static final int ScrollTabpage_indicatorMarginRight = R.styleable.ScrollTabpage_indicatorMarginRight;
	public static final int ScrollTabpage_indicatorWidth = R.styleable.ScrollTabpage_indicatorWidth;
	public static final int ScrollTabpage_itemMargin = R.styleable.ScrollTabpage_itemMargin;
	public static final int ScrollTabpage_itemMarginLeft = R.styleable.ScrollTabpage_itemMarginLeft;
	public static final int ScrollTabpage_itemMarginRight = R.styleable.ScrollTabpage_itemMarginRight;
	public static final int ScrollTabpage_mode = R.styleable.ScrollTabpage_mode;
	public static final int ScrollTabpage_paddingBottom = R.styleable.ScrollTabpage_paddingBottom;
	public static final int ScrollTabpage_paddingLeft = R.styleable.ScrollTabpage_paddingLeft;
	public static final int ScrollTabpage_paddingRight = R.styleable.ScrollTabpage_paddingRight;
	public static final int ScrollTabpage_paddingTop = R.styleable.ScrollTabpage_paddingTop;
	public static final int ScrollTabpage_tabGap = R.styleable.ScrollTabpage_tabGap;
	public static final int ScrollTabpage_textColor = R.styleable.ScrollTabpage_textColor;
	public static final int ScrollTabpage_textSize = R.styleable.ScrollTabpage_textSize;
	public static final int ScrollTabpage_visibleCount = R.styleable.ScrollTabpage_visibleCount;
	/**
	 * These six indices apply only to a TypedArray obtained with this array.
	 */
	public static final int[] WaveProgressView = R.styleable.WaveProgressView;
	public static final int WaveProgressView_amplitude = R.styleable.WaveProgressView_amplitude;
	public static final int WaveProgressView_max = R.styleable.WaveProgressView_max;
	public static final int WaveProgressView_progress = R.styleable.WaveProgressView_progress;
	public static final int WaveProgressView_speed = R.styleable.WaveProgressView_speed;
	public static final int WaveProgressView_waveColor = R.styleable.WaveProgressView_waveColor;
	public static final int WaveProgressView_waveWidth = R.styleable.WaveProgressView_waveWidth;
}
