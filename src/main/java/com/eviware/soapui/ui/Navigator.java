package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.workspace.Workspace;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The main window's navigator area: it shows the workspace's tree, whose root node is named after
 * the workspace. A navigator tree gets its nodes' popup menus, hover button and double-click.
 */
public class Navigator extends JPanel
{
	private final Workspace workspace;
	private final JComponent tree;

	public Navigator( Workspace workspace, JComponent tree )
	{
		super( new BorderLayout() );
		this.workspace = workspace;
		this.tree = tree;
		JScrollPane scrollPane = new JScrollPane( tree );
		scrollPane.getViewport().setBackground( tree.getBackground() );
		add( scrollPane, BorderLayout.CENTER );
		if( tree instanceof NavigatorTree navigatorTree )
			NavigatorTreeActionHandler.install( navigatorTree );
	}

	public String getRootNodeName()
	{
		return workspace.getName();
	}

	public JComponent getTree()
	{
		return tree;
	}

	/**
	 * Selects the item's node in the tree and shows it.
	 */
	public void selectModelItem( ModelItem modelItem )
	{
		if( tree instanceof NavigatorTree navigatorTree )
			navigatorTree.select( modelItem );
	}
}
