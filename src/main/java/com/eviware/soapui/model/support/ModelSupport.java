package com.eviware.soapui.model.support;

import com.eviware.soapui.model.ModelItem;

import java.util.Collection;

/**
 * Helpers over model items.
 */
public class ModelSupport
{
	/**
	 * The first item with the given name, or null.
	 */
	public static <T extends ModelItem> T findModelItemByName( Collection<T> items, String name )
	{
		if( name == null )
			return null;
		for( T item : items )
		{
			if( name.equals( item.getName() ) )
				return item;
		}
		return null;
	}

	/**
	 * True when the item is an instance of one of the classes.
	 */
	public static boolean isOneOf( Object item, Class<?>... classes )
	{
		for( Class<?> clazz : classes )
		{
			if( clazz.isInstance( item ) )
				return true;
		}
		return false;
	}
}
