/*
 * Holds the sandbox's string resource ids: thirty-nine raw mutable ints, stringResId0 to
 * stringResId38, then named fields read from an unqualified R. With no import, that R resolves to
 * a class named R in this package, not the app's R that the other id classes name in full. None of
 * the fields is final, so each may be reassigned at run time.
 */
package app.sandbox.di;

public final class StringResIds {
	/**
	 * Text-ordered by name: stringResId10 to stringResId19 sit between stringResId1 and
	 * stringResId2.
	 */
	public static int stringResId0 = 2131951647;
	
	public static int stringResId1 = 2131951648;
	
	public static int stringResId10 = 2131951657;
	
	public static int stringResId11 = 2131951658;
	
	public static int stringResId12 = 2131951659;
	
	public static int stringResId13 = 2131951660;
	
	public static int stringResId14 = 2131951662;
	
	public static int stringResId15 = 2131951663;
	
	public static int stringResId16 = 2131951664;
	
	public static int stringResId17 = 2131951666;
	
	public static int stringResId18 = 2131951667;
	
	public static int stringResId19 = 2131951668;
	
	public static int stringResId2 = 2131951649;
	
	public static int stringResId20 = 2131951669;
	
	public static int stringResId21 = 2131951670;
	
	public static int stringResId22 = 2131951674;
	
	public static int stringResId23 = 2131952127;
	
	public static int stringResId24 = 2131952440;
	
	public static int stringResId25 = 2131952445;
	
	public static int stringResId26 = 2131952446;
	
	public static int stringResId27 = 2131952447;
	
	public static int stringResId28 = 2131952448;
	
	public static int stringResId29 = 2131952450;
	
	public static int stringResId3 = 2131951650;
	
	public static int stringResId30 = 2131952451;
	
	public static int stringResId31 = 2131952452;
	
	public static int stringResId32 = 2131952453;
	
	public static int stringResId33 = 2131952454;
	
	public static int stringResId34 = 2131952455;
	
	public static int stringResId35 = 2131952457;
	
	public static int stringResId36 = 2131952613;
	
	public static int stringResId37 = 2131952615;
	
	public static int stringResId38 = 2131952616;
	
	public static int stringResId4 = 2131951651;
	
	public static int stringResId5 = 2131951652;
	
	public static int stringResId6 = 2131951653;
	
	public static int stringResId7 = 2131951654;
	
	public static int stringResId8 = 2131951655;
	
	public static int stringResId9 = 2131951656;

	// The names the sandbox screens read, each the string it stands for.
	public static int actionsAlertTitle = R.string.sandbox_actions_alert_title;
	/**
	 * Alert fields read resources named sandbox_<kind>_alert_<part> with the Button suffix
	 * dropped; for example actionsAlertPrimaryButton reads sandbox_actions_alert_primary.
	 */
	public static int actionsAlertBody = R.string.sandbox_actions_alert_body;
	public static int actionsAlertPrimaryButton = R.string.sandbox_actions_alert_primary;
	public static int actionsAlertSecondaryButton = R.string.sandbox_actions_alert_secondary;
	/**
	 * Four confirmation alert strings: title, body, confirm and cancel.
	 */
	public static int confirmationAlertTitle = R.string.sandbox_confirmation_alert_title;
	public static int confirmationAlertBody = R.string.sandbox_confirmation_alert_body;
	public static int confirmationAlertConfirmButton = R.string.sandbox_confirmation_alert_confirm;
	public static int confirmationAlertCancelButton = R.string.sandbox_confirmation_alert_cancel;
	public static int dialogButton = R.string.sandbox_dialog_button;
	/**
	 * f and l read the crash and crash-reporting titles; e and k read the matching bodies.
	 */
	public static int f = R.string.sandbox_crash_title;
	public static int e = R.string.sandbox_crash_body;
	public static int l = R.string.sandbox_crash_reporting_title;
	public static int k = R.string.sandbox_crash_reporting_body;
	/**
	 * hint_title and hint_message use snake_case like their resources, unlike the camel-case names
	 * around them.
	 */
	public static int hint_title = R.string.sandbox_hint_title;
	public static int hint_message = R.string.sandbox_hint_message;
	public static int infoAlertTitle = R.string.sandbox_info_alert_title;
	public static int infoAlertBody = R.string.sandbox_info_alert_body;
	/**
	 * The input alert set adds hint and label strings to its title, body, confirm and cancel
	 * strings.
	 */
	public static int inputAlertTitle = R.string.sandbox_input_alert_title;
	public static int inputAlertBody = R.string.sandbox_input_alert_body;
	public static int inputAlertHint = R.string.sandbox_input_alert_hint;
	public static int inputAlertLabel = R.string.sandbox_input_alert_label;
	public static int inputAlertConfirmButton = R.string.sandbox_input_alert_confirm;
	public static int inputAlertCancelButton = R.string.sandbox_input_alert_cancel;
	/**
	 * inputTooLongError and inputTooShortError drop the Error suffix in their resource names;
	 * nameTooLong and nameTooShort form a second length pair.
	 */
	public static int inputTooLongError = R.string.sandbox_input_too_long;
	public static int inputTooShortError = R.string.sandbox_input_too_short;
	public static int invalidPhone = R.string.sandbox_invalid_phone;
	/**
	 * left_action and right_action are another snake_case pair.
	 */
	public static int left_action = R.string.sandbox_left_action;
	public static int right_action = R.string.sandbox_right_action;
	public static int nameTooLong = R.string.sandbox_name_too_long;
	public static int nameTooShort = R.string.sandbox_name_too_short;
	/**
	 * tokenRegisteredMessage and tokenUnregisteredMessage read sandbox_token_registered and
	 * sandbox_token_unregistered, without a message suffix.
	 */
	public static int tokenDialogTitle = R.string.sandbox_token_dialog_title;
	public static int tokenRegisteredMessage = R.string.sandbox_token_registered;
	public static int tokenUnregisteredMessage = R.string.sandbox_token_unregistered;
	public static int typographySample = R.string.sandbox_typography_sample;
	/**
	 * Three wizard page actions, first to third, one per field.
	 */
	public static int wizardFirstPageAction = R.string.sandbox_wizard_first_action;
	public static int wizardSecondPageAction = R.string.sandbox_wizard_second_action;
	public static int wizardThirdPageAction = R.string.sandbox_wizard_third_action;
}
