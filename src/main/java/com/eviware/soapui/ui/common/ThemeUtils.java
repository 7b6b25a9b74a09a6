package com.eviware.soapui.ui.common;

import com.eviware.soapui.settings.UISettings;
import com.welvitro.ready.core.ApplicationEnvironment;

/**
 * The theme that the user chose in the settings.
 */
public class ThemeUtils
{
	/**
	 * The light theme is used until the user chooses the dark one.
	 */
	public static boolean isLightTheme()
	{
		return ApplicationEnvironment.getSettings().getBoolean( UISettings.LIGHT_THEME, true );
	}
}
