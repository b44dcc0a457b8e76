/*
 * String ids for text lookups, each read from the same-named R.string field of this package's R;
 * only the static constants are usable.
 */
package res;

/**
 * String ids, taken from the R class that aapt generates.
 */
public final class string {
	private string() {
	}

	public static final int ok = R.string.ok;
	/**
	 * The special_* entries are separate strings, one id each.
	 */
	public static final int special_normal_tips = R.string.special_normal_tips;
	public static final int special_normal_title = R.string.special_normal_title;
	public static final int special_online_label = R.string.special_online_label;
	public static final int special_pro_tips = R.string.special_pro_tips;
	public static final int special_pro_title = R.string.special_pro_title;
	public static final int special_reward_title = R.string.special_reward_title;
	public static final int special_time_label = R.string.special_time_label;
	public static final int wallet = R.string.wallet;
}
