/*
 * Pairs attribute-id arrays with indexes into them, as TypedArray lookups need: each array lists a
 * view's attributes, and each Name_attr int is that attribute's position in its array.
 */
package app.sandbox.di;

public final class StyleableIds {
	public static int[] ColorPickerSlider = { 2130968779, 2130968780 };
	
	/**
	 * Index 0 into ColorPickerSlider; a TypedArray from obtainStyledAttributes(attrs,
	 * ColorPickerSlider) holds setColor at 0 and setHideBackground at 1.
	 */
	public static int ColorPickerSlider_setColor = 0;
	
	public static int ColorPickerSlider_setHideBackground = 1;
	
	public static int[] Layout = { 2130969919, 2130969920 };
	
	/**
	 * Height is index 1 and width index 0 of Layout, though height is declared first.
	 */
	public static int Layout_android_layout_height = 1;
	
	public static int Layout_android_layout_width = 0;
	
	public static int[] UIComponent = { 2130969351 };
	
	public static int UIComponent_componentType = 0;

	/** TextLabelView's attributes: its label. */
	public static int[] TextLabelView = com.pelnoren.store.R.styleable.TextLabelView;

	public static int TextLabelView_label = com.pelnoren.store.R.styleable.TextLabelView_label;
	/** TextAppearanceView's and ColorAttrView's attributes. */
	public static int[] TextAppearanceView = com.pelnoren.store.R.styleable.TextAppearanceView;
	public static int TextAppearanceView_label = com.pelnoren.store.R.styleable.TextAppearanceView_label;
	public static int TextAppearanceView_textAppearance = com.pelnoren.store.R.styleable.TextAppearanceView_textAppearance;
	public static int[] ColorAttrView = com.pelnoren.store.R.styleable.ColorAttrView;
	public static int ColorAttrView_color = com.pelnoren.store.R.styleable.ColorAttrView_color;
	public static int ColorAttrView_label = com.pelnoren.store.R.styleable.ColorAttrView_label;
}
