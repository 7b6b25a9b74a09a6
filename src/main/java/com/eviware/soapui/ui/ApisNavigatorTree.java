package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.workspace.Workspace;

import javax.swing.tree.TreeModel;

/**
 * A navigator tree for picking an item in a dialog: the workspace's node is hidden and every node
 * that the filter shows is expanded. Its expansions are its own, so the workspace does not keep
 * them for the navigator.
 */
public class ApisNavigatorTree extends NavigatorTree
{
	private static final TreeModelFactory MODEL_FACTORY = new TreeModelFactory()
	{
		@Override
		public TreeModel createTreeModel( Workspace workspace, NavigatorModelItemFilter modelItemFilter )
		{
			return new FilteredModelItemTreeModel( workspace, modelItemFilter )
			{
				@Override
				public void withNavigatorTree( NavigatorTree navigatorTree )
				{
				}
			};
		}
	};

	public ApisNavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter )
	{
		super( workspace, modelItemFilter, MODEL_FACTORY, false, false );
		setRootVisible( false );
		setShowsRootHandles( true );
		// expanding a row adds its children below it, so the loop reaches them too
		for( int row = 0; row < getRowCount(); row++ )
			expandRow( row );
	}

	/**
	 * Stops the tree's nodes following the model.
	 */
	public void release()
	{
		( ( FilteredModelItemTreeModel )getModel() ).release();
	}

	/**
	 * Shows the selected project alone, and of the items below it those that checkModelItem
	 * accepts.
	 */
	public static abstract class ProjectModelFilter implements NavigatorModelItemFilter
	{
		private Project selectedProject;

		public void setSelectedProject( Project selectedProject )
		{
			this.selectedProject = selectedProject;
		}

		@Override
		public boolean accept( ModelItem modelItem )
		{
			if( modelItem instanceof Project )
				return modelItem == selectedProject;
			return checkModelItem( modelItem );
		}

		protected abstract boolean checkModelItem( ModelItem modelItem );
	}
}
