package com.eviware.soapui.model;

/**
 * A model item that needs a licence; the navigator shows it disabled while its licence is not
 * valid.
 */
public interface Licensed
{
	boolean isLicenseOk();
}
