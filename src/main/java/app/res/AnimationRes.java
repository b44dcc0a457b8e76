package app.res;

/**
 * Animation ids, taken from the R class that aapt generates.
 */
public final class AnimationRes {
	private AnimationRes() {
	}

	public static final int anim_gift_translate = R.anim.anim_gift_translate;
	public static final int bounce = R.anim.bounce;
	public static final int cardDealIn = R.anim.cardDealIn;
	public static final int cardFlipIn = R.anim.cardFlipIn;
	public static final int notification_enter = R.anim.notification_enter;
}
