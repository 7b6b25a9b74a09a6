package com.eviware.soapui.support.action;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.actions.CreateRESTFromWADLAction;
import com.eviware.soapui.impl.actions.ImportSwagger1XAction;
import com.eviware.soapui.impl.actions.NewProjectAction;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The actions offered on model items, each with the type of item it acts on: the type that its
 * ActionConfiguration names, or the one given at its registration.
 */
public class SoapUIActionRegistry {

    private static final Map<AbstractSoapUIAction<?>, Class<?>> actions = new LinkedHashMap<>();

    static {
        register(WorkspaceImpl.class, new NewProjectAction());
        register(WsdlProject.class, new CreateRESTFromWADLAction());
        register(WsdlProject.class, new ImportSwagger1XAction());
    }

    private static <T extends ModelItem> void register(Class<T> targetType, AbstractSoapUIAction<T> action) {
        actions.put(action, targetType);
    }

    private static void register(AbstractSoapUIAction<?> action) {
        actions.put(action, action.getClass().getAnnotation(ActionConfiguration.class).targetType());
    }

    /**
     * The actions whose target type fits the item and that apply to it, in registration order.
     */
    @SuppressWarnings("unchecked")
    public static List<AbstractSoapUIAction<ModelItem>> getActions(ModelItem modelItem) {
        List<AbstractSoapUIAction<ModelItem>> result = new ArrayList<>();
        for (Map.Entry<AbstractSoapUIAction<?>, Class<?>> entry : actions.entrySet()) {
            AbstractSoapUIAction<ModelItem> action = (AbstractSoapUIAction<ModelItem>) entry.getKey();
            if (entry.getValue().isInstance(modelItem) && action.applies(modelItem)) {
                result.add(action);
            }
        }
        return result;
    }
}
