package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;

/**
 * A step of a test case; a disabled one is not run and shows disabled in the navigator.
 */
public interface TestStep extends ModelItem
{
	boolean isDisabled();
}
