package com.eviware.soapui.model.project;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.workspace.Workspace;

import java.util.List;

/**
 * A project of the workspace; it holds the API interfaces.
 */
public interface Project extends ModelItem
{
	Workspace getWorkspace();

	String getPath();

	boolean isOpen();

	boolean isDisabled();

	List<? extends Interface> getInterfaceList();

	void addProjectListener( ProjectListener listener );

	void removeProjectListener( ProjectListener listener );

	/**
	 * Saves the project to its file; returns false when it could not be saved.
	 */
	boolean save();
}
