package app.res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class ResId {
	private ResId() {
	}

	public static final int layout_room_contributor = R.layout.layout_room_contributor;
	public static final int layout_room_options = R.layout.layout_room_options;
	public static final int layout_room_user_list = R.layout.layout_room_user_list;
}
