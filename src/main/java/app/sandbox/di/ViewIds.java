/*
 * Holds the sandbox screens' view ids: eighty raw mutable ints, viewId0 to viewId79, then fields
 * read from the app's R.id by name. Android view ids are shared across layouts, so one id such as
 * label can name views in several screens, and a lookup must start from the right root view. None
 * of these fields is final, and toggleButton reads the same R.id.button as button, so those two
 * are independent copies of one id.
 */
package app.sandbox.di;

public final class ViewIds {
	/**
	 * Text-ordered by name, so viewId10 to viewId19 follow viewId1, and viewId2 follows viewId19.
	 */
	public static int viewId0 = 2131361894;
	
	public static int viewId1 = 2131361934;
	
	public static int viewId10 = 2131362121;
	
	public static int viewId11 = 2131362188;
	
	public static int viewId12 = 2131362341;
	
	public static int viewId13 = 2131362370;
	
	public static int viewId14 = 2131362371;
	
	public static int viewId15 = 2131362386;
	
	public static int viewId16 = 2131362519;
	
	public static int viewId17 = 2131362520;
	
	public static int viewId18 = 2131362522;
	
	public static int viewId19 = 2131362523;
	
	public static int viewId2 = 2131362006;
	
	public static int viewId20 = 2131362524;
	
	public static int viewId21 = 2131362525;
	
	public static int viewId22 = 2131362526;
	
	public static int viewId23 = 2131362527;
	
	public static int viewId24 = 2131362528;
	
	public static int viewId25 = 2131362529;
	
	public static int viewId26 = 2131362530;
	
	public static int viewId27 = 2131362588;
	
	public static int viewId28 = 2131362691;
	
	public static int viewId29 = 2131362692;
	
	public static int viewId3 = 2131362008;
	
	public static int viewId30 = 2131362693;
	
	public static int viewId31 = 2131362694;
	
	public static int viewId32 = 2131362695;
	
	public static int viewId33 = 2131362754;
	
	public static int viewId34 = 2131362756;
	
	public static int viewId35 = 2131362781;
	
	public static int viewId36 = 2131362821;
	
	public static int viewId37 = 2131362954;
	
	public static int viewId38 = 2131363003;
	
	public static int viewId39 = 2131363031;
	
	public static int viewId4 = 2131362035;
	
	public static int viewId40 = 2131363032;
	
	public static int viewId41 = 2131363033;
	
	public static int viewId42 = 2131363034;
	
	public static int viewId43 = 2131363035;
	
	public static int viewId44 = 2131363036;
	
	public static int viewId45 = 2131363037;
	
	public static int viewId46 = 2131363038;
	
	public static int viewId47 = 2131363039;
	
	public static int viewId48 = 2131363040;
	
	public static int viewId49 = 2131363041;
	
	public static int viewId5 = 2131362063;
	
	public static int viewId50 = 2131363042;
	
	public static int viewId51 = 2131363043;
	
	public static int viewId52 = 2131363044;
	
	public static int viewId53 = 2131363045;
	
	public static int viewId54 = 2131363046;
	
	public static int viewId55 = 2131363047;
	
	public static int viewId56 = 2131363048;
	
	public static int viewId57 = 2131363049;
	
	public static int viewId58 = 2131363050;
	
	public static int viewId59 = 2131363051;
	
	public static int viewId6 = 2131362095;
	
	public static int viewId60 = 2131363053;
	
	public static int viewId61 = 2131363054;
	
	public static int viewId62 = 2131363055;
	
	public static int viewId63 = 2131363056;
	
	public static int viewId64 = 2131363057;
	
	public static int viewId65 = 2131363058;
	
	public static int viewId66 = 2131363059;
	
	public static int viewId67 = 2131363060;
	
	public static int viewId68 = 2131363061;
	
	public static int viewId69 = 2131363062;
	
	public static int viewId7 = 2131362105;
	
	public static int viewId70 = 2131363063;
	
	public static int viewId71 = 2131363064;
	
	public static int viewId72 = 2131363065;
	
	public static int viewId73 = 2131363066;
	
	public static int viewId74 = 2131363067;
	
	public static int viewId75 = 2131363068;
	
	public static int viewId76 = 2131363086;
	
	public static int viewId77 = 2131363108;
	
	public static int viewId78 = 2131363110;
	
	public static int viewId79 = 2131363111;
	
	public static int viewId8 = 2131362119;
	
	public static int viewId9 = 2131362120;

	/** View ids named in the code, read from R. */
	public static int close = com.pelnoren.store.R.id.close;
	/**
	 * label here is the same R.id.label that the payment-settings ViewIds exposes.
	 */
	public static int addressInput = com.pelnoren.store.R.id.addressInput;
	public static int barrier = com.pelnoren.store.R.id.barrier;
	public static int emailInput = com.pelnoren.store.R.id.emailInput;
	public static int label = com.pelnoren.store.R.id.label;
	public static int phoneInput = com.pelnoren.store.R.id.phoneInput;
	// Buttons of the auth tester's audience choice, by name.

	public static int idpButton = com.pelnoren.store.R.id.idpButton;

	/**
	 * The group holds five ids: idpButton, paymentButton, mainButton and the password and PIN
	 * validation buttons.
	 */
	public static int paymentButton = com.pelnoren.store.R.id.paymentButton;

	public static int mainButton = com.pelnoren.store.R.id.mainButton;

	public static int validationPasswordButton = com.pelnoren.store.R.id.validationPasswordButton;

	public static int validationPinButton = com.pelnoren.store.R.id.validationPinButton;
	// Views of the sandbox screens' layouts their bindings look up, by name.
	public static int button = com.pelnoren.store.R.id.button;
	/**
	 * button1 to button11 are separate ids from button, which toggleButton also reads.
	 */
	public static int button1 = com.pelnoren.store.R.id.button1;
	public static int button2 = com.pelnoren.store.R.id.button2;
	public static int button3 = com.pelnoren.store.R.id.button3;
	public static int button4 = com.pelnoren.store.R.id.button4;
	public static int button5 = com.pelnoren.store.R.id.button5;
	public static int button6 = com.pelnoren.store.R.id.button6;
	public static int button7 = com.pelnoren.store.R.id.button7;
	public static int button8 = com.pelnoren.store.R.id.button8;
	public static int button9 = com.pelnoren.store.R.id.button9;
	public static int button10 = com.pelnoren.store.R.id.button10;
	public static int button11 = com.pelnoren.store.R.id.button11;
	/**
	 * Three layout ids named by position, first to third.
	 */
	public static int firstLayout = com.pelnoren.store.R.id.firstLayout;
	public static int secondLayout = com.pelnoren.store.R.id.secondLayout;
	public static int thirdLayout = com.pelnoren.store.R.id.thirdLayout;
	public static int footerText = com.pelnoren.store.R.id.footerText;
	public static int hintText = com.pelnoren.store.R.id.hintText;
	// Anchors of the hint sandbox's hints.
	public static int action_hint_anchor = com.pelnoren.store.R.id.action_hint_anchor;
	/**
	 * rectangle_hint_anchor, rectangle_hint_anchor_2 and rectangle_hint_anchor_3 are three
	 * distinct ids; the suffix only tells the names apart.
	 */
	public static int circle_hint_anchor = com.pelnoren.store.R.id.circle_hint_anchor;
	public static int circle_inner_hint_anchor = com.pelnoren.store.R.id.circle_inner_hint_anchor;
	public static int rectangle_hint_anchor = com.pelnoren.store.R.id.rectangle_hint_anchor;
	public static int rectangle_hint_anchor_2 = com.pelnoren.store.R.id.rectangle_hint_anchor_2;
	public static int rectangle_hint_anchor_3 = com.pelnoren.store.R.id.rectangle_hint_anchor_3;
	public static int second_step_anchor = com.pelnoren.store.R.id.second_step_anchor;
	public static int third_step_anchor = com.pelnoren.store.R.id.third_step_anchor;
	public static int value = com.pelnoren.store.R.id.value;
	public static int swatch = com.pelnoren.store.R.id.swatch;
	// The button that toggles the others (SandboxButtonsFragment leaves it enabled).
	public static int toggleButton = com.pelnoren.store.R.id.button;
}
