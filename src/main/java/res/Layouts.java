package res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class Layouts {
	private Layouts() {
	}

	public static final int activity_visitors_u = R.layout.activity_visitors_u;
	public static final int activity_wallet2 = R.layout.activity_wallet2;
	public static final int guideGroupInfoTips = R.layout.guideGroupInfoTips;
}
