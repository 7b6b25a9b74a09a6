package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.model.ModelItem;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects the property expansions in the string properties of a target object.
 */
public class PropertyExpansionsResult
{
	private static final Pattern EXPANSION = Pattern.compile( "\\$\\{[^}]*}" );

	private final ModelItem modelItem;
	private final Object target;
	private final List<PropertyExpansion> expansions = new ArrayList<>();

	public PropertyExpansionsResult( ModelItem modelItem, Object target )
	{
		this.modelItem = modelItem;
		this.target = target;
	}

	/**
	 * Adds every expansion in the value of the named bean property of the target, in the order
	 * they occur. A property that is not a readable string adds nothing.
	 */
	public void extractAndAddAll( String propertyName )
	{
		Matcher matcher = EXPANSION.matcher( readProperty( propertyName ) );
		while( matcher.find() )
			expansions.add( new PropertyExpansion( modelItem, propertyName, matcher.group() ) );
	}

	public PropertyExpansion[] toArray()
	{
		return expansions.toArray( new PropertyExpansion[0] );
	}

	private String readProperty( String propertyName )
	{
		try
		{
			for( PropertyDescriptor descriptor : Introspector.getBeanInfo( target.getClass() ).getPropertyDescriptors() )
			{
				if( descriptor.getName().equals( propertyName ) && descriptor.getReadMethod() != null
						&& descriptor.getPropertyType() == String.class )
				{
					Object value = descriptor.getReadMethod().invoke( target );
					return value == null ? "" : ( String )value;
				}
			}
		}
		catch( IntrospectionException | ReflectiveOperationException e )
		{
			throw new IllegalStateException( "Cannot read property [" + propertyName + "]", e );
		}
		return "";
	}
}
