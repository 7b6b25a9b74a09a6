/*
 * Maps model item types to panel constructors registered once in a static block. A panel is built
 * by the first registered type the item is an instance of. The map is walked in registration
 * order, so a subtype must be registered before any supertype of it to get its own panel.
 */
package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.messagedrivenservice.panels.MessageDrivenServiceDesktopPanel;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.panels.service.RestServiceExDesktopPanel;
import com.eviware.soapui.model.ModelItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Builds the desktop panel of a model item, for the types of item that have one.
 */
public class DesktopPanelRegistry
{
	private static final Map<Class<?>, Function<ModelItem, DesktopPanel>> builders = new LinkedHashMap<>();

	static
	{
		register( MessageDrivenService.class, MessageDrivenServiceDesktopPanel::new );
		register( RestServiceEx.class, RestServiceExDesktopPanel::new );
	}

	@SuppressWarnings( "unchecked" )
	private static <T extends ModelItem> void register( Class<T> type, Function<T, DesktopPanel> builder )
	{
		// The unchecked cast holds because findBuilder hands a builder only items that passed its
		// key's isInstance test.
		builders.put( type, ( Function<ModelItem, DesktopPanel> )builder );
	}

	/**
	 * A new panel for the item, or null when its type has none.
	 */
	public static DesktopPanel buildDesktopPanel( ModelItem modelItem )
	{
		Function<ModelItem, DesktopPanel> builder = findBuilder( modelItem );
		return builder == null ? null : builder.apply( modelItem );
	}

	private static Function<ModelItem, DesktopPanel> findBuilder( ModelItem modelItem )
	{
		for( Map.Entry<Class<?>, Function<ModelItem, DesktopPanel>> entry : builders.entrySet() )
		{
			if( entry.getKey().isInstance( modelItem ) )
				return entry.getValue();
		}
		// isInstance is false for null, so a null item also ends here and gets no panel.
		return null;
	}
}
