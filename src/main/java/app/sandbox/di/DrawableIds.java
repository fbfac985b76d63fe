package app.sandbox.di;

public final class DrawableIds {
	/**
	 * Not final, so readers see the current value, not an inlined copy.
	 */
	public static int drawableId0 = 2131231038;

	/** The sample illustration and icon of the sandbox alerts. */
	public static int ICON = R.drawable.sandbox_icon;
}
