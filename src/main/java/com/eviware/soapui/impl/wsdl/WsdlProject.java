package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.config.SoapuiProjectDocumentConfig;
import com.eviware.soapui.impl.AuthRepository.ProjectAuthRepository;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.InterfaceFactoryRegistry;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.project.ProjectListener;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A project loaded from and saved to its project file. A project whose file cannot be read
 * stays closed.
 */
public class WsdlProject extends AbstractWsdlModelItem<ProjectConfig> implements Project {

    private static final Logger log = LoggerFactory.getLogger(WsdlProject.class);

    private final WorkspaceImpl workspace;
    private final List<AbstractInterface<?, ?>> interfaces = new ArrayList<>();
    private final List<ProjectListener> projectListeners = new CopyOnWriteArrayList<>();
    private final String password;
    private SoapuiProjectDocumentConfig projectDocument;
    private String path;
    private boolean open = true;

    /**
     * Opens the project in the file at path, or starts a new empty one when path is null or no
     * such file exists.
     */
    public WsdlProject(String path, WorkspaceImpl workspace, String password) {
        super(null, workspace, "/project.svg");
        this.workspace = workspace;
        this.path = path;
        this.password = password;
        projectDocument = SoapuiProjectDocumentConfig.Factory.newInstance();
        File file = path == null ? null : new File(path);
        if (file != null && file.exists()) {
            try {
                projectDocument = SoapuiProjectDocumentConfig.Factory.parse(file);
            } catch (Exception e) {
                log.error("Failed to load project from [{}]", path, e);
                open = false;
            }
        }
        if (projectDocument.getSoapuiProject() == null) {
            projectDocument.addNewSoapuiProject();
        }
        setConfig(projectDocument.getSoapuiProject());
        if (open) {
            for (InterfaceConfig interfaceConfig : getConfig().getInterfaceList()) {
                interfaces.add(InterfaceFactoryRegistry.build(this, interfaceConfig));
            }
        }
    }

    @Override
    public WorkspaceImpl getWorkspace() {
        return workspace;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The password given for this project when the workspace was opened, or null.
     */
    public String getPassword() {
        return password;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    /**
     * Nothing in this program disables a project; one whose file cannot be read is closed instead.
     */
    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public List<AbstractInterface<?, ?>> getInterfaceList() {
        return new ArrayList<>(interfaces);
    }

    public int getInterfaceCount() {
        return interfaces.size();
    }

    public AbstractInterface<?, ?> getInterfaceAt(int index) {
        return interfaces.get(index);
    }

    @Override
    public List<AbstractInterface<?, ?>> getChildren() {
        return getInterfaceList();
    }

    /**
     * Creates an interface of the named type through the interface factory registry.
     */
    public AbstractInterface<?, ?> addNewInterface(String name, String type) {
        return addInterface(InterfaceFactoryRegistry.createNew(this, type, name));
    }

    /**
     * Builds the interface over a config that was added to this project's config.
     */
    public AbstractInterface<?, ?> addNewInterface(InterfaceConfig config) {
        return addInterface(InterfaceFactoryRegistry.build(this, config));
    }

    private AbstractInterface<?, ?> addInterface(AbstractInterface<?, ?> iface) {
        interfaces.add(iface);
        for (ProjectListener listener : projectListeners) {
            listener.interfaceAdded(iface);
        }
        return iface;
    }

    public void removeInterface(Interface iface) {
        int index = interfaces.indexOf(iface);
        if (index < 0) {
            return;
        }
        AbstractInterface<?, ?> removed = interfaces.remove(index);
        for (ProjectListener listener : projectListeners) {
            listener.interfaceRemoved(removed);
        }
        getConfig().removeInterface(index);
        ApplicationEnvironment.getDesktop().closeDependantPanels(removed);
        removed.release();
    }

    @Override
    public void addProjectListener(ProjectListener listener) {
        projectListeners.add(listener);
    }

    @Override
    public void removeProjectListener(ProjectListener listener) {
        projectListeners.remove(listener);
    }

    /**
     * Writes the project to its file. A closed project is not written, so its file stays as it
     * was.
     */
    @Override
    public boolean save() {
        if (!open || path == null) {
            return false;
        }
        try {
            File file = new File(path);
            File folder = file.getAbsoluteFile().getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            projectDocument.save(file, new XmlOptions().setSavePrettyPrint());
            return true;
        } catch (Exception e) {
            log.error("Failed to save project [{}]", getName(), e);
            return false;
        }
    }

    @Override
    public void release() {
        for (AbstractInterface<?, ?> iface : interfaces) {
            iface.release();
        }
        super.release();
    }

    private ProjectAuthRepository authRepository;

    /**
     * The auth profiles kept in this project's config.
     */
    public ProjectAuthRepository getAuthRepository() {
        if (authRepository == null) {
            authRepository = new ProjectAuthRepository(getConfig());
        }
        return authRepository;
    }

    /**
     * Tells the project's listeners that the definition of one of its interfaces was updated.
     */
    public void fireInterfaceUpdated(Interface iface) {
        for (ProjectListener listener : projectListeners) {
            listener.interfaceUpdated(iface);
        }
    }
}
