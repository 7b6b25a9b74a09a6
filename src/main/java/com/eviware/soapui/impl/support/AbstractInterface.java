package com.eviware.soapui.impl.support;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * An interface of a project, kept in the project's interface config; its operations are its
 * children and its endpoints are kept in its config.
 */
public abstract class AbstractInterface<T extends InterfaceConfig, O extends Operation> extends AbstractWsdlModelItem<T>
        implements Interface<O> {

    private final List<InterfaceListener> interfaceListeners = new CopyOnWriteArrayList<>();

    protected AbstractInterface(T config, WsdlProject project, String icon) {
        super(config, project, icon);
    }

    @Override
    public WsdlProject getProject() {
        return (WsdlProject) getParent();
    }

    /**
     * The context that loads and caches the interface's definition, or null when it has none.
     */
    public abstract AbstractDefinitionContext<?, ?, ?> getDefinitionContext();

    @Override
    public abstract List<O> getOperationList();

    @Override
    public List<? extends ModelItem> getChildren() {
        return getOperationList();
    }

    @Override
    public String getType() {
        return getConfig().getType();
    }

    @Override
    public boolean isDefinitionShareble() {
        return StringUtils.hasContent(getDefinition());
    }

    @Override
    public String getTechnicalId() {
        return getName();
    }

    @Override
    public O getOperationAt(int index) {
        return getOperationList().get(index);
    }

    @Override
    public int getOperationCount() {
        return getOperationList().size();
    }

    @Override
    public O getOperationByName(String name) {
        return ModelSupport.findModelItemByName(getOperationList(), name);
    }

    @Override
    public String[] getEndpoints() {
        return getConfig().getEndpointArray();
    }

    /**
     * Adds the endpoint unless the interface has it already.
     */
    @Override
    public void addEndpoint(String endpoint) {
        if (!StringUtils.hasContent(endpoint) || getConfig().getEndpointList().contains(endpoint)) {
            return;
        }
        String[] old = getEndpoints();
        getConfig().addEndpoint(endpoint);
        notifyPropertyChanged(ENDPOINT_PROPERTY, old, getEndpoints());
    }

    @Override
    public void removeEndpoint(String endpoint) {
        int index = getConfig().getEndpointList().indexOf(endpoint);
        if (index < 0) {
            return;
        }
        String[] old = getEndpoints();
        getConfig().removeEndpoint(index);
        notifyPropertyChanged(ENDPOINT_PROPERTY, old, getEndpoints());
    }

    @Override
    public void addInterfaceListener(InterfaceListener listener) {
        interfaceListeners.add(listener);
    }

    @Override
    public void removeInterfaceListener(InterfaceListener listener) {
        interfaceListeners.remove(listener);
    }

    protected void fireOperationAdded(Operation operation) {
        for (InterfaceListener listener : interfaceListeners) {
            listener.operationAdded(operation);
        }
    }

    protected void fireOperationRemoved(Operation operation) {
        for (InterfaceListener listener : interfaceListeners) {
            listener.operationRemoved(operation);
        }
    }

    protected void fireOperationUpdated(Operation operation) {
        for (InterfaceListener listener : interfaceListeners) {
            listener.operationUpdated(operation);
        }
    }

    /**
     * Tells every interface listener of an event, such as a change to the methods of a REST
     * resource.
     */
    protected void fireInterfaceEvent(Consumer<InterfaceListener> event) {
        interfaceListeners.forEach(event);
    }
}
