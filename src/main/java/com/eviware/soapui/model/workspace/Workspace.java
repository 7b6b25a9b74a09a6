package com.eviware.soapui.model.workspace;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.support.SoapUIException;

import java.io.File;
import java.util.List;

/**
 * The workspace: a file that lists the user's projects.
 */
public interface Workspace extends ModelItem
{
	String getPath();

	int getProjectCount();

	Project getProjectAt( int index );

	Project getProjectByName( String name );

	List<? extends Project> getProjectList();

	/**
	 * Creates an empty project saved in the given file and adds it to the workspace.
	 */
	Project createProject( String name, File file ) throws SoapUIException;

	void removeProject( Project project );

	void addWorkspaceListener( WorkspaceListener listener );

	void removeWorkspaceListener( WorkspaceListener listener );
}
