package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

/**
 * An operation of an interface.
 */
public interface Operation extends ModelItem
{
	Interface getInterface();
}
