package com.eviware.soapui.ui.navigator;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.SoapUITreeNodeRenderer;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.ui.NavigatorTree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

/**
 * The actions of a navigator row, loaded to decide whether the row's hover button is painted.
 */
public class NodeActionsStorage
{
	private final List<AbstractSoapUIAction<ModelItem>> actions = new ArrayList<>();

	public void clear()
	{
		actions.clear();
	}

	/**
	 * Adds the actions of the node at the end of the path.
	 */
	public void loadActions( TreePath path )
	{
		if( path != null && path.getLastPathComponent() instanceof SoapUITreeNode node )
			actions.addAll( SoapUIActionRegistry.getActions( node.getModelItem() ) );
	}

	public void loadActions( NavigatorTree tree, int row )
	{
		loadActions( tree.getPathForRow( row ) );
	}

	public boolean containsAction()
	{
		return !actions.isEmpty();
	}

	/**
	 * The icon of the hover button, which opens the menu of the loaded actions.
	 */
	public Icon getActionIcon()
	{
		return SoapUITreeNodeRenderer.TreeIcons.QUICK_ACTION_ICON_BARS_DEFAULT;
	}
}
