package com.eviware.soapui;

import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.monitor.MockEngine;

import java.io.File;

/**
 * The program's core: its settings and mock engine.
 */
public interface SoapUICore
{
	Settings getSettings();

	Settings getProxySettings();

	/**
	 * Saves the settings to their file and returns its path.
	 */
	String saveSettings() throws Exception;

	void importSettings( File file ) throws Exception;

	MockEngine getMockEngine();

	void setMockEngine( MockEngine mockEngine );
}
