package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;

/**
 * A suite of test cases; a disabled one is not run and shows disabled in the navigator.
 */
public interface TestSuite extends ModelItem
{
	boolean isDisabled();
}
