package com.welvitro.ready.core;

/**
 * System properties that the start reads; each is named after its constant.
 */
public enum CommandLineOptions
{
	SETTINGS_FILE, SOAP_UI_SETTINGS_PASSWORD, CMD
}
