package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

/**
 * A request made for an operation.
 */
public interface Request extends ModelItem
{
	Operation getOperation();
}
