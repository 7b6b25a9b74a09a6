package com.eviware.soapui.ui;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.workspace.Workspace;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The navigator's tree model: the workspace's node at the root and, below each node, the nodes of
 * the children of its item that the filter accepts. The nodes follow the model and tell their
 * changes through this model.
 */
public class FilteredModelItemTreeModel implements SoapUITreeModel
{
	private final List<TreeModelListener> listeners = new CopyOnWriteArrayList<>();
	private final Workspace workspace;
	private final NavigatorModelItemFilter filter;
	private final SoapUITreeNode rootNode;
	private NavigatorTree navigatorTree;

	public FilteredModelItemTreeModel( Workspace workspace, NavigatorModelItemFilter filter )
	{
		this.workspace = workspace;
		this.filter = filter;
		rootNode = new SoapUITreeNode( workspace, null, this );
	}

	public NavigatorModelItemFilter getFilter()
	{
		return filter;
	}

	/**
	 * Joins the model to the tree that shows it: the tree's expansions are kept in the workspace,
	 * and nodes inserted below an expanded node are expanded as the workspace keeps them.
	 */
	public void withNavigatorTree( NavigatorTree navigatorTree )
	{
		this.navigatorTree = navigatorTree;
		navigatorTree.addTreeExpansionListener( new TreeExpansionListener()
		{
			@Override
			public void treeExpanded( TreeExpansionEvent event )
			{
				keepExpandState( event.getPath(), true );
			}

			@Override
			public void treeCollapsed( TreeExpansionEvent event )
			{
				keepExpandState( event.getPath(), false );
			}
		} );
	}

	private void keepExpandState( TreePath path, boolean expanded )
	{
		if( workspace instanceof WorkspaceImpl workspaceImpl && path.getLastPathComponent() instanceof SoapUITreeNode node )
			workspaceImpl.setItemExpandState( node.getModelItem(), expanded );
	}

	@Override
	public SoapUITreeNode getRoot()
	{
		return rootNode;
	}

	@Override
	public Object getChild( Object parent, int index )
	{
		return ( ( SoapUITreeNode )parent ).getChildNode( index );
	}

	@Override
	public int getChildCount( Object parent )
	{
		return ( ( SoapUITreeNode )parent ).getChildCount();
	}

	/**
	 * The workspace's node is no leaf even without projects, so that the tree shows it expanded.
	 */
	@Override
	public boolean isLeaf( Object node )
	{
		return node != rootNode && ( ( SoapUITreeNode )node ).getChildCount() == 0;
	}

	/**
	 * The navigator does not edit its nodes, so there is no value to take.
	 */
	@Override
	public void valueForPathChanged( TreePath path, Object newValue )
	{
	}

	@Override
	public int getIndexOfChild( Object parent, Object child )
	{
		if( parent == null || child == null )
			return -1;
		return ( ( SoapUITreeNode )parent ).getIndexOfChild( ( SoapUITreeNode )child );
	}

	@Override
	public void addTreeModelListener( TreeModelListener listener )
	{
		listeners.add( listener );
	}

	@Override
	public void removeTreeModelListener( TreeModelListener listener )
	{
		listeners.remove( listener );
	}

	public TreePath getPath( SoapUITreeNode node )
	{
		LinkedList<SoapUITreeNode> nodes = new LinkedList<>();
		for( SoapUITreeNode current = node; current != null; current = current.getParentNode() )
			nodes.addFirst( current );
		return new TreePath( nodes.toArray() );
	}

	@Override
	public TreePath getPath( ModelItem modelItem )
	{
		SoapUITreeNode node = findNode( rootNode, modelItem );
		return node == null ? null : getPath( node );
	}

	private static SoapUITreeNode findNode( SoapUITreeNode node, ModelItem modelItem )
	{
		if( node.getModelItem() == modelItem )
			return node;
		for( int i = 0; i < node.getChildCount(); i++ )
		{
			SoapUITreeNode found = findNode( node.getChildNode( i ), modelItem );
			if( found != null )
				return found;
		}
		return null;
	}

	/**
	 * Tells the listeners that the node shows its item differently, for example after a rename.
	 */
	public void nodeChanged( SoapUITreeNode node )
	{
		SoapUITreeNode parent = node.getParentNode();
		TreeModelEvent event = parent == null ? new TreeModelEvent( this, getPath( node ) )
				: new TreeModelEvent( this, getPath( parent ), new int[] { parent.getIndexOfChild( node ) }, new Object[] { node } );
		for( TreeModelListener listener : listeners )
			listener.treeNodesChanged( event );
	}

	public void nodeWasInserted( SoapUITreeNode parent, int index, SoapUITreeNode node )
	{
		TreePath parentPath = getPath( parent );
		TreeModelEvent event = new TreeModelEvent( this, parentPath, new int[] { index }, new Object[] { node } );
		for( TreeModelListener listener : listeners )
			listener.treeNodesInserted( event );
		if( navigatorTree != null && navigatorTree.isExpanded( parentPath ) )
			navigatorTree.expandLowerTreeNode( node );
	}

	public void nodeWasRemoved( SoapUITreeNode parent, int index, SoapUITreeNode node )
	{
		TreeModelEvent event = new TreeModelEvent( this, getPath( parent ), new int[] { index }, new Object[] { node } );
		for( TreeModelListener listener : listeners )
			listener.treeNodesRemoved( event );
	}

	/**
	 * Stops the nodes following the model, for a tree that is no longer shown.
	 */
	public void release()
	{
		rootNode.release();
	}
}
