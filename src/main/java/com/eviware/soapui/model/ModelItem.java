package com.eviware.soapui.model;

import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * An item of the program's model: the workspace, a project, an interface, an operation, ...
 */
public interface ModelItem
{
	String NAME_PROPERTY = "name";
	String DESCRIPTION_PROPERTY = "description";
	String ICON_PROPERTY = "icon";

	String getName();

	String getId();

	ImageIcon getIcon();

	String getDescription();

	ModelItem getParent();

	/**
	 * The items shown below this one in the navigator.
	 */
	List<? extends ModelItem> getChildren();

	void addPropertyChangeListener( PropertyChangeListener listener );

	void removePropertyChangeListener( PropertyChangeListener listener );

	/**
	 * The state of the item's last run; items that are not run have none.
	 */
	default ExecutionState getExecutionState()
	{
		return ExecutionState.NONE;
	}

	/**
	 * Whether this item is the given item or lies inside it.
	 */
	default boolean dependsOn( ModelItem modelItem )
	{
		for( ModelItem item = this; item != null; item = item.getParent() )
		{
			if( item == modelItem )
				return true;
		}
		return false;
	}
}
