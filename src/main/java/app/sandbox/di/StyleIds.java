/*
 * Holds two mutable int style resource ids, styleId0 and styleId1.
 */
package app.sandbox.di;

public final class StyleIds {
	public static int styleId0 = 2132017881;
	
	public static int styleId1 = 2132017888;
}
