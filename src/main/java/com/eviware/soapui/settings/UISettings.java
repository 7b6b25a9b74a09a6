/*
 * Each id is the interface's simple name, an "@" and a key, e.g. "UISettings@light_theme";
 * UISupport reads COLOR_BLIND_MODE as a boolean setting with false as its default.
 */
package com.eviware.soapui.settings;

/**
 * Names of the user interface settings.
 */
public interface UISettings
{
	String AUTO_SAVE_INTERVAL = UISettings.class.getSimpleName() + "@auto_save_interval";
	String MRU_PANEL_SELECTOR = UISettings.class.getSimpleName() + "@mru-panel-selector";
	String SHOW_DASHBOARD_STARTER_PAGE_ON_LAUNCH = UISettings.class.getSimpleName() + "@show_dashboard_starter_page_on_launch";
	String LIGHT_THEME = UISettings.class.getSimpleName() + "@light_theme";
	String COLOR_BLIND_MODE = UISettings.class.getSimpleName() + "@color_blind_mode";
}
