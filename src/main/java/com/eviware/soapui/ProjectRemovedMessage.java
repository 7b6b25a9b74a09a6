package com.eviware.soapui;

/**
 * Posted on the event bus after a project was removed from the workspace.
 */
public class ProjectRemovedMessage
{
	private final boolean forReload;

	/**
	 * forReload tells that the project is removed only to be loaded again.
	 */
	public ProjectRemovedMessage( boolean forReload )
	{
		this.forReload = forReload;
	}

	public boolean isForReload()
	{
		return forReload;
	}
}
