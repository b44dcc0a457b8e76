/*
 * Holds view ids for lookups such as findViewById; each constant copies the same-named R.id field
 * of this package's R, so a lookup finds a view only when the inflated layout declares that id,
 * and returns null otherwise.
 */
package res;

/**
 * View ids, taken from the R class that aapt generates.
 */
public final class Id {
	/**
	 * Private so the class only serves its static constants.
	 */
	private Id() {
	}

	public static final int resIdActionIcon = R.id.resIdActionIcon;
	public static final int resIdAvatarView = R.id.resIdAvatarView;
	public static final int resIdBadgeIcon = R.id.resIdBadgeIcon;
	public static final int resIdBannerView = R.id.resIdBannerView;
	public static final int resIdCardBadgeIcon = R.id.resIdCardBadgeIcon;
	public static final int resIdCardLayout = R.id.resIdCardLayout;
	public static final int resIdCardTitleText = R.id.resIdCardTitleText;
	public static final int resIdContentLayout = R.id.resIdContentLayout;
	public static final int resIdCoverIcon = R.id.resIdCoverIcon;
	public static final int resIdDescriptionText = R.id.resIdDescriptionText;
	public static final int resIdEffectView = R.id.resIdEffectView;
	public static final int resIdFirstIcon = R.id.resIdFirstIcon;
	public static final int resIdFooterLayout = R.id.resIdFooterLayout;
	public static final int resIdFooterText = R.id.resIdFooterText;
	public static final int resIdHeader = R.id.resIdHeader;
	public static final int resIdIconView = R.id.resIdIconView;
	/**
	 * resIdIconView and resIdIconViewLarge are separate R.id entries, so each must be looked up on
	 * its own.
	 */
	public static final int resIdIconViewLarge = R.id.resIdIconViewLarge;
	public static final int resIdInfoLayout = R.id.resIdInfoLayout;
	public static final int resIdLayoutOne = R.id.resIdLayoutOne;
	public static final int resIdLayoutTwo = R.id.resIdLayoutTwo;
	public static final int resIdLevelText = R.id.resIdLevelText;
	public static final int resIdListContentLayout = R.id.resIdListContentLayout;
	public static final int resIdListHeader = R.id.resIdListHeader;
	public static final int resIdListIconView = R.id.resIdListIconView;
	public static final int resIdListLayout = R.id.resIdListLayout;
	/**
	 * resIdRecyclerView, resIdListRecyclerView and resIdLoadMoreRecyclerView are three separate
	 * R.id entries; using one where a layout declares another makes the lookup come back empty.
	 */
	public static final int resIdListRecyclerView = R.id.resIdListRecyclerView;
	public static final int resIdListStatsPanel = R.id.resIdListStatsPanel;
	public static final int resIdListTitleView = R.id.resIdListTitleView;
	public static final int resIdListView = R.id.resIdListView;
	public static final int resIdLoadMoreRecyclerView = R.id.resIdLoadMoreRecyclerView;
	public static final int resIdLoadingBar = R.id.resIdLoadingBar;
	public static final int resIdNameText = R.id.resIdNameText;
	public static final int resIdOverlayLayout = R.id.resIdOverlayLayout;
	public static final int resIdPager = R.id.resIdPager;
	public static final int resIdProgressBar = R.id.resIdProgressBar;
	/**
	 * The One/Two pairs (layout, rank layout, tag layout) are distinct ids; swapping the two in a
	 * pair binds the other view when both exist in the same layout.
	 */
	public static final int resIdRankLayoutOne = R.id.resIdRankLayoutOne;
	public static final int resIdRankLayoutTwo = R.id.resIdRankLayoutTwo;
	public static final int resIdRecyclerView = R.id.resIdRecyclerView;
	public static final int resIdRoundAvatar = R.id.resIdRoundAvatar;
	public static final int resIdSecondIcon = R.id.resIdSecondIcon;
	/**
	 * A view id: Layout.resIdSeekBar has the same name but reads R.layout, so passing it to a view
	 * lookup, or this one to an inflater, mixes resource types.
	 */
	public static final int resIdSeekBar = R.id.resIdSeekBar;
	public static final int resIdStatsPanel = R.id.resIdStatsPanel;
	public static final int resIdTabLayout = R.id.resIdTabLayout;
	public static final int resIdTagLayoutOne = R.id.resIdTagLayoutOne;
	public static final int resIdTagLayoutTwo = R.id.resIdTagLayoutTwo;
	public static final int resIdTextView = R.id.resIdTextView;
	public static final int resIdTitleText = R.id.resIdTitleText;
	public static final int resIdTitleView = R.id.resIdTitleView;
}
