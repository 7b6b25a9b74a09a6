package com.eviware.soapui.impl.support;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;

import java.util.List;

/**
 * An interface of a project, kept in the project's interface config; its operations are its
 * children.
 */
public abstract class AbstractInterface<T extends InterfaceConfig, O extends Operation> extends AbstractWsdlModelItem<T>
        implements Interface {

    protected AbstractInterface(T config, WsdlProject project, String icon) {
        super(config, project, icon);
    }

    @Override
    public WsdlProject getProject() {
        return (WsdlProject) getParent();
    }

    @Override
    public abstract List<O> getOperationList();

    @Override
    public List<O> getChildren() {
        return getOperationList();
    }
}
