package com.eviware.soapui.model.workspace;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.types.StringToStringMap;

/**
 * Opens workspaces from their files.
 */
public class WorkspaceFactory
{
	private static final WorkspaceFactory instance = new WorkspaceFactory();

	public static WorkspaceFactory getInstance()
	{
		return instance;
	}

	/**
	 * Opens the workspace in the file, creating the file when it does not exist. The options map
	 * project names to their passwords.
	 */
	public Workspace openWorkspace( String workspacePath, StringToStringMap projectOptions ) throws SoapUIException
	{
		return new WorkspaceImpl( workspacePath, projectOptions );
	}
}
