package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;

/**
 * A test case, whose steps run in order; a disabled one is not run and shows disabled in the
 * navigator.
 */
public interface TestCase extends ModelItem
{
	boolean isDisabled();
}
