package com.eviware.soapui.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;

import java.util.List;

/**
 * Names new model items so that they differ from their siblings.
 */
public class ModelItemNamer
{
	public enum NumberSuffixStrategy
	{
		/**
		 * "Service 1", "Service 2", ...
		 */
		SUFFIX_ALWAYS,
		/**
		 * The base name itself while it is free, then "Service 2", "Service 3", ...
		 */
		SUFFIX_WHEN_CONFLICT_FOUND
	}

	public static String createName( String base, List<? extends ModelItem> items )
	{
		return createName( base, items, NumberSuffixStrategy.SUFFIX_ALWAYS );
	}

	public static String createName( String base, List<? extends ModelItem> items, NumberSuffixStrategy strategy )
	{
		if( strategy == NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND && isUnique( base, items ) )
			return base;

		int number = strategy == NumberSuffixStrategy.SUFFIX_ALWAYS ? 1 : 2;
		while( !isUnique( base + " " + number, items ) )
			number++;
		return base + " " + number;
	}

	public static boolean isUnique( String name, List<? extends ModelItem> items )
	{
		return ModelSupport.findModelItemByName( items, name ) == null;
	}
}
