/*
 * Reads a workspace file into an XMLBeans document, or creates and saves a new one named Projects,
 * and opens a project for each path it lists. The in-memory project list and the document's
 * project elements are kept in the same order, since removal deletes both by one index;
 * createProject appends to both and then saves. Navigator expand states live only in the document
 * and reach disk with the next save. Listeners hear of added and removed projects after the file
 * is written.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.ProjectRemovedMessage;
import com.eviware.soapui.config.SoapuiWorkspaceDocumentConfig;
import com.eviware.soapui.config.WorkspaceProjectConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceListener;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.types.StringToStringMap;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;

import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The workspace kept in a workspace file, which lists the paths of its projects and the navigator
 * items that are expanded.
 */
public class WorkspaceImpl implements Workspace
{
	private static final Logger log = LoggerFactory.getLogger( WorkspaceImpl.class );

	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport( this );
	/**
	 * Index i holds the project of the i-th project element of the workspace document;
	 * removeProject relies on this.
	 */
	private final List<WsdlProject> projectList = new ArrayList<>();
	/**
	 * A copy-on-write list lets a listener add or remove listeners while being notified without
	 * disturbing the loop.
	 */
	private final List<WorkspaceListener> listeners = new CopyOnWriteArrayList<>();
	private final File workspaceFile;
	private final SoapuiWorkspaceDocumentConfig workspaceDocument;
	private ImageIcon icon;

	/**
	 * Opens the workspace file, or creates it when it does not exist. Each project named in the
	 * options gets the password given for it.
	 */
	public WorkspaceImpl( String path, StringToStringMap projectOptions ) throws SoapUIException
	{
		workspaceFile = new File( path );
		if( workspaceFile.exists() )
		{
			try
			{
				workspaceDocument = SoapuiWorkspaceDocumentConfig.Factory.parse( workspaceFile );
			}
			catch( Exception e )
			{
				throw new SoapUIException( "Failed to read workspace file [" + path + "]", e );
			}
			// A parsed document without a workspace root is refused here, since every later method
			// reads that root.
			if( workspaceDocument.getSoapuiWorkspace() == null )
				throw new SoapUIException( "[" + path + "] is not a workspace file" );
		}
		else
		{
			workspaceDocument = SoapuiWorkspaceDocumentConfig.Factory.newInstance();
			workspaceDocument.addNewSoapuiWorkspace().setName( "Projects" );
			// Written at once so the new workspace exists on disk even if nothing else is saved; a
			// failure is only logged.
			saveWorkspace();
		}

		for( WorkspaceProjectConfig projectConfig : workspaceDocument.getSoapuiWorkspace().getProjectList() )
		{
			// Passwords are looked up by the project element's name, while the project itself is
			// opened from the element's text, its file path.
			String password = projectOptions == null ? null : projectOptions.get( projectConfig.getName() );
			WsdlProject project = new WsdlProject( projectConfig.getStringValue(), this, password );
			projectList.add( project );
		}
	}

	public String getName()
	{
		return workspaceDocument.getSoapuiWorkspace().getName();
	}

	public String getId()
	{
		return getPath();
	}

	public String getPath()
	{
		return workspaceFile.getAbsolutePath();
	}

	public ImageIcon getIcon()
	{
		if( icon == null )
			icon = UISupport.createImageIcon( "/workspace.svg" );
		return icon;
	}

	public String getDescription()
	{
		return getName();
	}

	public ModelItem getParent()
	{
		return null;
	}

	public List<WsdlProject> getChildren()
	{
		return getProjectList();
	}

	public int getProjectCount()
	{
		return projectList.size();
	}

	public WsdlProject getProjectAt( int index )
	{
		return projectList.get( index );
	}

	/**
	 * The first project whose name equals name, or null; name must not be null, since equals is
	 * called on it.
	 */
	public WsdlProject getProjectByName( String name )
	{
		for( WsdlProject project : projectList )
		{
			if( name.equals( project.getName() ) )
				return project;
		}
		return null;
	}

	public List<WsdlProject> getProjectList()
	{
		return new ArrayList<>( projectList );
	}

	/**
	 * Creates an empty project named name, saves it to file and lists it in the saved workspace.
	 */
	public WsdlProject createProject( String name, File file ) throws SoapUIException
	{
		WsdlProject project = new WsdlProject( file.getAbsolutePath(), this, null );
		project.setName( name );
		// The project is saved before the workspace is touched, so a failed save leaves no element
		// pointing to a missing file.
		if( !project.save() )
			throw new SoapUIException( "Failed to save project [" + name + "] to [" + file + "]" );

		WorkspaceProjectConfig projectConfig = workspaceDocument.getSoapuiWorkspace().addNewProject();
		projectConfig.setName( name );
		projectConfig.setStringValue( project.getPath() );
		projectList.add( project );
		saveWorkspace();

		for( WorkspaceListener listener : listeners )
			listener.projectAdded( project );
		return project;
	}

	public void removeProject( Project project )
	{
		// indexOf uses equals; a project not in this workspace is ignored and nothing is saved or
		// announced.
		int index = projectList.indexOf( project );
		if( index < 0 )
			return;

		projectList.remove( index );
		// The same index removes the matching project element, which holds only because both lists
		// are built and appended in step.
		workspaceDocument.getSoapuiWorkspace().removeProject( index );
		saveWorkspace();

		for( WorkspaceListener listener : listeners )
			listener.projectRemoved( project );
		// Listeners, open panels and the event bus all see the project before release is called as
		// the last step.
		ApplicationEnvironment.getDesktop().closeDependantPanels( project );
		EventBus.getEventBus().post( new ProjectRemovedMessage( false ) );
		( ( WsdlProject )project ).release();
	}

	/**
	 * Saves the workspace file and, unless workspaceOnly, every open project. Projects with
	 * running tests are not skipped, since no tests run in this program.
	 */
	public void save( boolean workspaceOnly, boolean skipProjectsWithRunningTests )
	{
		saveWorkspace();
		if( !workspaceOnly )
		{
			for( WsdlProject project : projectList )
				project.save();
		}
	}

	private void saveWorkspace()
	{
		try
		{
			// getAbsoluteFile gives a bare name such as ws.xml a parent folder, the working
			// directory, so mkdirs can create missing folders; a relative getParentFile would be
			// null.
			File folder = workspaceFile.getAbsoluteFile().getParentFile();
			if( folder != null )
				folder.mkdirs();
			workspaceDocument.save( workspaceFile, new XmlOptions().setSavePrettyPrint() );
		}
		catch( Exception e )
		{
			// Save errors are logged and not thrown, so createProject and removeProject go on
			// after a failed write.
			log.error( "Failed to save workspace [{}]", workspaceFile, e );
		}
	}

	/**
	 * Whether the navigator shows the item expanded; items are collapsed until expanded once.
	 */
	public boolean getItemExpandState( ModelItem modelItem )
	{
		return workspaceDocument.getSoapuiWorkspace().getExpandedItemList().contains( modelItem.getId() );
	}

	public void setItemExpandState( ModelItem modelItem, boolean expanded )
	{
		List<String> expandedItems = workspaceDocument.getSoapuiWorkspace().getExpandedItemList();
		int index = expandedItems.indexOf( modelItem.getId() );
		// Adding only when absent and removing only when present keeps each id in the list at most
		// once. Nothing is saved here; the change reaches the file on the next save.
		if( expanded && index < 0 )
			workspaceDocument.getSoapuiWorkspace().addExpandedItem( modelItem.getId() );
		else if( !expanded && index >= 0 )
			workspaceDocument.getSoapuiWorkspace().removeExpandedItem( index );
	}

	public void addWorkspaceListener( WorkspaceListener listener )
	{
		listeners.add( listener );
	}

	public void removeWorkspaceListener( WorkspaceListener listener )
	{
		listeners.remove( listener );
	}

	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
		propertyChangeSupport.addPropertyChangeListener( listener );
	}

	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
		propertyChangeSupport.removePropertyChangeListener( listener );
	}
}
