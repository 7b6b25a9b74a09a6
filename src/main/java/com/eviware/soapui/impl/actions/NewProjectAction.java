/*
 * Prompts for a project name, builds a file name from it in the workspace file's folder, and asks
 * the workspace to create and save the project.
 */
package com.eviware.soapui.impl.actions;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.File;

/**
 * Asks for a name and creates an empty project of that name, saved beside the workspace file.
 */
public class NewProjectAction extends AbstractSoapUIAction<WorkspaceImpl> {

    public NewProjectAction() {
        super("New Project", "Creates a new empty project");
    }

    @Override
    public void perform(WorkspaceImpl workspace, Object param) {
        String name = UISupport.prompt("Name of the new project", getName(),
                "Project " + (workspace.getProjectCount() + 1));
        if (!StringUtils.hasContent(name)) {
            return;
        }
        name = name.trim();
        File folder = new File(workspace.getPath()).getParentFile();
        try {
            // Each character other than a letter, digit, underscore, dot or hyphen becomes an
            // underscore: My API v2 gives My_API_v2-soapui-project.xml.
            workspace.createProject(name, new File(folder, name.replaceAll("[^\\w.-]", "_") + "-soapui-project.xml"));
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
    }
}
