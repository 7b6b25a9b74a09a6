package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.model.ModelItem;

/**
 * One "${...}" expansion found in a property of a model item.
 */
public class PropertyExpansion
{
	private final ModelItem modelItem;
	private final String propertyName;
	private final String expansion;

	public PropertyExpansion( ModelItem modelItem, String propertyName, String expansion )
	{
		this.modelItem = modelItem;
		this.propertyName = propertyName;
		this.expansion = expansion;
	}

	public ModelItem getModelItem()
	{
		return modelItem;
	}

	public String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * The expansion with its "${" and "}", e.g. "${#Project#topic}".
	 */
	public String getExpansion()
	{
		return expansion;
	}
}
