package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;

/**
 * Chooses the model items that a navigator tree shows; an item that is not shown hides the items
 * below it as well.
 */
public interface NavigatorModelItemFilter
{
	boolean accept( ModelItem modelItem );
}
