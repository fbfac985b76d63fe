/*
 * Collects the sandbox screens' layout resource ids: thirty-nine raw numbered ints, then fields
 * read from the app's R.layout under several naming schemes. Many R layouts appear under two
 * names, such as an upper-case constant and a camel-case or fragment_ alias, or an item constant
 * and a name taken from a binding. Since no field is final, each is an independent copy: writing
 * to one alias leaves its twin holding the R value, so a change meant for both must set both.
 */
package app.sandbox.di;

public final class LayoutIds {
	/**
	 * Declared in the text order of their names, so layoutId10 to layoutId19 sit between layoutId1
	 * and layoutId2; search by name.
	 */
	public static int layoutId0 = 2131558432;
	
	public static int layoutId1 = 2131558473;
	
	public static int layoutId10 = 2131558657;
	
	public static int layoutId11 = 2131558658;
	
	public static int layoutId12 = 2131558659;
	
	public static int layoutId13 = 2131558660;
	
	public static int layoutId14 = 2131558661;
	
	public static int layoutId15 = 2131558662;
	
	public static int layoutId16 = 2131558663;
	
	public static int layoutId17 = 2131558664;
	
	public static int layoutId18 = 2131558665;
	
	public static int layoutId19 = 2131558666;
	
	public static int layoutId2 = 2131558500;
	
	public static int layoutId20 = 2131558667;
	
	public static int layoutId21 = 2131558668;
	
	public static int layoutId22 = 2131558669;
	
	public static int layoutId23 = 2131558670;
	
	public static int layoutId24 = 2131558671;
	
	public static int layoutId25 = 2131558672;
	
	public static int layoutId26 = 2131558673;
	
	public static int layoutId27 = 2131558674;
	
	public static int layoutId28 = 2131558675;
	
	public static int layoutId29 = 2131558676;
	
	public static int layoutId3 = 2131558522;
	
	public static int layoutId30 = 2131558677;
	
	public static int layoutId31 = 2131558678;
	
	public static int layoutId32 = 2131558679;
	
	public static int layoutId33 = 2131558680;
	
	public static int layoutId34 = 2131558681;
	
	public static int layoutId35 = 2131558682;
	
	public static int layoutId36 = 2131558683;
	
	public static int layoutId37 = 2131558722;
	
	public static int layoutId38 = 2131558723;
	
	public static int layoutId4 = 2131558534;
	
	public static int layoutId5 = 2131558621;
	
	public static int layoutId6 = 2131558653;
	
	public static int layoutId7 = 2131558654;
	
	public static int layoutId8 = 2131558655;
	
	public static int layoutId9 = 2131558656;

	/** Layouts named in the code, read from R. */
	public static int activity_mocked_overlay = com.pelnoren.store.R.layout.activity_mocked_overlay;
	/**
	 * Same R layout as SANDBOX_DATA_HOLDER_SCREEN.
	 */
	public static int DATA_HOLDER = com.pelnoren.store.R.layout.sandbox_data_holder_screen;
	/**
	 * Same R layout as SANDBOX_DATE_TIME_SCREEN.
	 */
	public static int DATE_TIME = com.pelnoren.store.R.layout.sandbox_date_time_screen;
	/**
	 * Same R layout as SANDBOX_DEEPLINKS_SCREEN.
	 */
	public static int DEEPLINKS = com.pelnoren.store.R.layout.sandbox_deeplinks_screen;
	/**
	 * DEV_CONFIG and DEV_CONFIG_SCREEN both read dev_config_screen; with overlay_config_screen it
	 * is one of two screen layouts here without the sandbox_ prefix.
	 */
	public static int DEV_CONFIG = com.pelnoren.store.R.layout.dev_config_screen;
	public static int DEV_CONFIG_SCREEN = com.pelnoren.store.R.layout.dev_config_screen;
	/**
	 * Same R layout as SANDBOX_EMPTY_STATE_SCREEN.
	 */
	public static int EMPTY_STATE = com.pelnoren.store.R.layout.sandbox_empty_state_screen;
	/**
	 * Same R layout as SANDBOX_FEATURES_SCREEN.
	 */
	public static int FEATURES = com.pelnoren.store.R.layout.sandbox_features_screen;
	/**
	 * Twin of form in the item block below.
	 */
	public static int FEATURE_STATUS_ITEM = com.pelnoren.store.R.layout.feature_status_item;
	/**
	 * Same R layout as SANDBOX_HINT_SCREEN.
	 */
	public static int HINT = com.pelnoren.store.R.layout.sandbox_hint_screen;
	/**
	 * Twin of dialogButtons below, despite the unrelated name.
	 */
	public static int HINT_LIST_ITEM = com.pelnoren.store.R.layout.hint_list_item;
	/**
	 * Twin of fragment_overlay_config; each fragment_ field below repeats one of these upper-case
	 * screen constants.
	 */
	public static int OVERLAY_CONFIG_SCREEN = com.pelnoren.store.R.layout.overlay_config_screen;
	/**
	 * Every SANDBOX_..._SCREEN constant has a second field reading the same layout, either a short
	 * upper-case name above or a camel-case or fragment_ name below; for example
	 * SANDBOX_ALERTS_SCREEN and sandboxAlerts both read sandbox_alerts_screen.
	 */
	public static int SANDBOX_ALERTS_SCREEN = com.pelnoren.store.R.layout.sandbox_alerts_screen;
	public static int SANDBOX_APPREVIEW_SCREEN = com.pelnoren.store.R.layout.sandbox_appreview_screen;
	public static int SANDBOX_APPUPDATER_SCREEN = com.pelnoren.store.R.layout.sandbox_appupdater_screen;
	public static int SANDBOX_AUTH_SCREEN = com.pelnoren.store.R.layout.sandbox_auth_screen;
	public static int SANDBOX_BANNERS_SCREEN = com.pelnoren.store.R.layout.sandbox_banners_screen;
	public static int SANDBOX_BUTTONS_SCREEN = com.pelnoren.store.R.layout.sandbox_buttons_screen;
	public static int SANDBOX_DATA_HOLDER_SCREEN = com.pelnoren.store.R.layout.sandbox_data_holder_screen;
	public static int SANDBOX_DATE_TIME_SCREEN = com.pelnoren.store.R.layout.sandbox_date_time_screen;
	/**
	 * Twin of input in the item block.
	 */
	public static int SANDBOX_DEEPLINKS_ITEM = com.pelnoren.store.R.layout.sandbox_deeplinks_item;
	public static int SANDBOX_DEEPLINKS_SCREEN = com.pelnoren.store.R.layout.sandbox_deeplinks_screen;
	/**
	 * Twin of sandboxDialog.
	 */
	public static int SANDBOX_DIALOG = com.pelnoren.store.R.layout.sandbox_dialog;
	public static int SANDBOX_DISPLAY_MODE_SCREEN = com.pelnoren.store.R.layout.sandbox_display_mode_screen;
	public static int SANDBOX_EMPTY_STATE_SCREEN = com.pelnoren.store.R.layout.sandbox_empty_state_screen;
	/**
	 * Reads the general list_item layout rather than a sandbox_ one, and no other field in this
	 * class reads it.
	 */
	public static int SANDBOX_EMPTY_STATE_VIEW_SETTING_SPINNER_ITEM = com.pelnoren.store.R.layout.list_item;
	public static int SANDBOX_FEATURES_SCREEN = com.pelnoren.store.R.layout.sandbox_features_screen;
	public static int SANDBOX_HINT_SCREEN = com.pelnoren.store.R.layout.sandbox_hint_screen;
	/**
	 * Twin of itemImageText below.
	 */
	public static int SANDBOX_ILLUSTRATIONS_ITEM = com.pelnoren.store.R.layout.sandbox_illustrations_item;
	public static int SANDBOX_ILLUSTRATIONS_SCREEN = com.pelnoren.store.R.layout.sandbox_illustrations_screen;
	public static int SANDBOX_INPUT_FIELDS_SCREEN = com.pelnoren.store.R.layout.sandbox_input_fields_screen;
	/**
	 * Twin of twoInput below.
	 */
	public static int SANDBOX_LOGGING_PARAMETER_ITEM = com.pelnoren.store.R.layout.sandbox_logging_parameter_item;
	public static int SANDBOX_LOGGING_SCREEN = com.pelnoren.store.R.layout.sandbox_logging_screen;
	/**
	 * Twin of singleText below.
	 */
	public static int SANDBOX_LOG_LEVEL_SPINNER_ITEM = com.pelnoren.store.R.layout.sandbox_log_level_spinner_item;
	public static int SANDBOX_MONEY_SCREEN = com.pelnoren.store.R.layout.sandbox_money_screen;
	public static int SANDBOX_NAVIGATION_SCREEN = com.pelnoren.store.R.layout.sandbox_navigation_screen;
	public static int SANDBOX_NOTIFICATIONS_SCREEN = com.pelnoren.store.R.layout.sandbox_notifications_screen;
	public static int SANDBOX_PERMISSIONS_SCREEN = com.pelnoren.store.R.layout.sandbox_permissions_screen;
	/**
	 * Twin of header below.
	 */
	public static int SANDBOX_PERMISSION_ITEM = com.pelnoren.store.R.layout.sandbox_permission_item;
	public static int SANDBOX_SNACKBARS_SCREEN = com.pelnoren.store.R.layout.sandbox_snackbars_screen;
	public static int SANDBOX_SYSTEMUI_SCREEN = com.pelnoren.store.R.layout.sandbox_systemui_screen;
	public static int SANDBOX_TEXT_APPEARANCES_SCREEN = com.pelnoren.store.R.layout.sandbox_text_appearances_screen;
	public static int SANDBOX_THEMES_SCREEN = com.pelnoren.store.R.layout.sandbox_themes_screen;
	/**
	 * These fragment_ names mirror SANDBOX_ constants above; for example fragment_sandbox_money
	 * and SANDBOX_MONEY_SCREEN both read sandbox_money_screen.
	 */
	public static int fragment_overlay_config = com.pelnoren.store.R.layout.overlay_config_screen;
	public static int fragment_sandbox_illustrations = com.pelnoren.store.R.layout.sandbox_illustrations_screen;
	public static int fragment_sandbox_input_fields = com.pelnoren.store.R.layout.sandbox_input_fields_screen;
	public static int fragment_sandbox_logging = com.pelnoren.store.R.layout.sandbox_logging_screen;
	public static int fragment_sandbox_money = com.pelnoren.store.R.layout.sandbox_money_screen;
	public static int fragment_sandbox_notifications = com.pelnoren.store.R.layout.sandbox_notifications_screen;
	public static int fragment_sandbox_permissions = com.pelnoren.store.R.layout.sandbox_permissions_screen;
	/**
	 * Camel-case twins of the SANDBOX_ screen constants; sandboxScreenDisplayModeFragment,
	 * sandboxSnackbarFragment, sandboxSystemUiFragment and sandboxThemesFragment add a Fragment
	 * suffix that the layout names lack.
	 */
	public static int sandboxAlerts = com.pelnoren.store.R.layout.sandbox_alerts_screen;
	public static int sandboxAppReview = com.pelnoren.store.R.layout.sandbox_appreview_screen;
	public static int sandboxAppUpdater = com.pelnoren.store.R.layout.sandbox_appupdater_screen;
	public static int sandboxAuth = com.pelnoren.store.R.layout.sandbox_auth_screen;
	public static int sandboxBanners = com.pelnoren.store.R.layout.sandbox_banners_screen;
	public static int sandboxButtons = com.pelnoren.store.R.layout.sandbox_buttons_screen;
	public static int sandboxDialog = com.pelnoren.store.R.layout.sandbox_dialog;
	public static int sandboxNavigation = com.pelnoren.store.R.layout.sandbox_navigation_screen;
	public static int sandboxScreenDisplayModeFragment = com.pelnoren.store.R.layout.sandbox_display_mode_screen;
	public static int sandboxSnackbarFragment = com.pelnoren.store.R.layout.sandbox_snackbars_screen;
	public static int sandboxSystemUiFragment = com.pelnoren.store.R.layout.sandbox_systemui_screen;
	public static int sandboxTextAppearances = com.pelnoren.store.R.layout.sandbox_text_appearances_screen;
	public static int sandboxThemesFragment = com.pelnoren.store.R.layout.sandbox_themes_screen;

	// The item layouts as their bindings' inflate methods name them.
	public static int form = com.pelnoren.store.R.layout.feature_status_item;
	/**
	 * These names do not echo their layouts: twoInput reads sandbox_logging_parameter_item, so
	 * follow the right-hand side when renaming or replacing a layout.
	 */
	public static int twoInput = com.pelnoren.store.R.layout.sandbox_logging_parameter_item;
	public static int dialogButtons = com.pelnoren.store.R.layout.hint_list_item;
	public static int header = com.pelnoren.store.R.layout.sandbox_permission_item;
	public static int input = com.pelnoren.store.R.layout.sandbox_deeplinks_item;
	public static int itemImageText = com.pelnoren.store.R.layout.sandbox_illustrations_item;
	public static int singleText = com.pelnoren.store.R.layout.sandbox_log_level_spinner_item;
	/**
	 * textLabelView, textAppearanceView and colorAttrView are the only fields in this class for
	 * their layouts; StyleableIds holds attribute arrays under the matching names TextLabelView,
	 * TextAppearanceView and ColorAttrView.
	 */
	public static int textLabelView = com.pelnoren.store.R.layout.text_label_view;
	public static int textAppearanceView = com.pelnoren.store.R.layout.text_appearance_view;
	public static int colorAttrView = com.pelnoren.store.R.layout.color_attr_view;
}
