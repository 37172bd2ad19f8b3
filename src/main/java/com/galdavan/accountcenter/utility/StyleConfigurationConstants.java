/*
 * String keys for style and navigation settings, shared as constants so lookups elsewhere use one
 * spelling. Each value is the settings key itself, not a colour or style.
 */
package com.galdavan.accountcenter.utility;

public class StyleConfigurationConstants {

	public static final String BODY_BACKGROUND = "bodyBackground";
	public static final String BODY_CONTRAST_BACKGROUND = "bodyContrastBackground";
	public static final String BODY_CONTRAST_TEXT_COLOR = "bodyContrastTextColor";
	/**
	 * Has the same string value as FORM_LABEL_SUB_FIELD_TEXT_COLOR, so both constants look up the
	 * same setting.
	 */
	public static final String STYLE_LABEL_SUB_FIELD_TEXT_COLOR_KEY = "formLabelSubFieldTextColor";
	public static final String STYLE_WARNING_COLOR_KEY = "warningColor";
	public static final String SETTING_DEFAULT_TEXT_COLOR_KEY = "bodyColor";
	
	public static final String PIN_OPT_IN_NAVIGATION_TYPE = "alternativeAuthenticationOptInPageNavigation";
	
	public static final String TITLE_BAR_SECONDARY_ACTION_COLOR = "titleBarSecondaryActionColor";
	public static final String SECONDARY_ACTION_COLOR = "secondaryActionColor";
	public static final String STANDARD_TEXT_COLOR = "standardTextColor";
	public static final String SEARCH_SUMMARYBAR_BACKGROUNDCOLOR = "searchSummaryBarBackgroundColor";
	
	public static final String SETTINGS_ENABLE_LABEL_COLOR = "settingsEnableLabelColor";
	public static final String SETTINGS_DISABLE_LABEL_COLOR = "settingsDisableLabelColor";
	
	public static final String PRIMARY_ACTION_BACKGROUND = "primaryActionBackground";
	public static final String TEXT_LINK = "textLink";
	public static final String TRANSACTION_STATEMENT_HIGHLIGHTCOLOR = "transactionsStatementsHighlightColor";

	public static final String FORM_HINT_TEXT_COLOR = "formHintTextColor";
	
	public static final String FORM_LABEL_SUB_FIELD_TEXT_COLOR = "formLabelSubFieldTextColor";
}
