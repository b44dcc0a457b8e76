/*
 * String resource ids for getString, setText and dialog titles, each read from the same-named
 * R.string field; the private constructor leaves only the static constants.
 */
package res;

/**
 * String ids, taken from the R class that aapt generates.
 */
public final class Strings {
	private Strings() {
	}

	public static final int alreadyInRoom = R.string.alreadyInRoom;
	public static final int applyTakeLockPosition = R.string.applyTakeLockPosition;
	public static final int cancel = R.string.cancel;
	/**
	 * Reads the same R.string.confirm as StringIds.confirm, so both give one value.
	 */
	public static final int confirm = R.string.confirm;
	public static final int exchange_title = R.string.exchange_title;
	/**
	 * The three image* strings are distinct resources, each a separate id.
	 */
	public static final int imageDimensionLimit = R.string.imageDimensionLimit;
	public static final int imageNotSupported = R.string.imageNotSupported;
	public static final int imageSizeLimit = R.string.imageSizeLimit;
	public static final int kickedOut = R.string.kickedOut;
	public static final int leaveGroupTitle = R.string.leaveGroupTitle;
	public static final int leaveRoomTitle = R.string.leaveRoomTitle;
	public static final int levelUpMessage = R.string.levelUpMessage;
	public static final int progress_message = R.string.progress_message;
	public static final int recharge_title = R.string.recharge_title;
	public static final int switchRoom = R.string.switchRoom;
	public static final int tab_list = R.string.tab_list;
	public static final int visitors_others_format = R.string.visitors_others_format;
	public static final int withdraw_title = R.string.withdraw_title;
}
