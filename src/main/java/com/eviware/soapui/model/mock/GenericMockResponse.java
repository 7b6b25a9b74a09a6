package com.eviware.soapui.model.mock;

import com.eviware.soapui.model.ModelItem;

/**
 * A response of a mock operation, with the script that may shape it before it is sent.
 */
public interface GenericMockResponse extends ModelItem
{
	MockOperation getMockOperation();

	String getScript();

	String getResponseContent();
}
