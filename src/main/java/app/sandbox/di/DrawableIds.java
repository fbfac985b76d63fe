package app.sandbox.di;

public final class DrawableIds {
	/**
	 * Not final, so readers see the current value, not an inlined copy.
	 */
	public static int drawableId0 = 2131231038;
}
