package com.eviware.soapui.monitor;

import com.eviware.soapui.model.workspace.Workspace;

/**
 * Watches the tests and mock services of the current workspace.
 */
public class TestMonitor
{
	private Workspace workspace;

	public TestMonitor( Workspace workspace )
	{
		this.workspace = workspace;
	}

	/**
	 * Points the monitor at the given workspace, which replaces the one it watched.
	 */
	public void init( Workspace workspace )
	{
		this.workspace = workspace;
	}
}
