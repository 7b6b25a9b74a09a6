package com.eviware.soapui.model.propertyexpansion;

/**
 * An item whose properties may hold property expansions.
 */
public interface PropertyExpansionContainer
{
	PropertyExpansion[] getPropertyExpansions();
}
