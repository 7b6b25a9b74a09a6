/*
 * Keeps one registry of the built-in actions, each paired with the model item type it targets,
 * filled once by the static block when the class is first used. An action either comes with an
 * explicit type or takes the targetType of its class's ActionConfiguration annotation. getActions
 * walks the map in insertion order and keeps the actions whose type matches the item and whose
 * applies check accepts it, so the order of the register calls is the order callers get.
 */
package com.eviware.soapui.support.action;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.actions.CreateRESTFromWADLAction;
import com.eviware.soapui.impl.actions.ImportSwagger1XAction;
import com.eviware.soapui.impl.actions.NewProjectAction;
import com.eviware.soapui.impl.asyncapi.actions.ImportAsyncApiAction;
import com.eviware.soapui.impl.graphql.actions.project.AddGraphQLAction;
import com.eviware.soapui.impl.grpc.actions.project.ImportGrpcServiceAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.channel.AddKafkaPublisherAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.channel.AddKafkaReceiverAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.channel.AddKafkaSenderAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.channel.AddKafkaSubscriberAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.channel.DeleteChannelAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.channel.RenameChannelAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.operation.DeleteOperationAction;
import com.eviware.soapui.impl.messagedrivenservice.actions.service.AddChannelKafkaServiceAction;
import com.eviware.soapui.impl.rest.actions.oauth.GetOAuth2IdTokenAction;
import com.eviware.soapui.impl.rest.actions.oauth.GetOAuth2TokenAction;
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

    /**
     * Keyed by action instance and valued by target type; the linked map keeps registration order
     * for getActions. Registering the same instance again would replace its type but keep its
     * first position.
     */
    private static final Map<AbstractSoapUIAction<?>, Class<?>> actions = new LinkedHashMap<>();

    static {
        // Calls with a class pass the target type directly; calls without one read it from the
        // action's annotation.
        register(WorkspaceImpl.class, new NewProjectAction());
        register(new ImportGrpcServiceAction());
        register(WsdlProject.class, new AddGraphQLAction());
        register(WsdlProject.class, new ImportAsyncApiAction());
        register(new AddChannelKafkaServiceAction());
        register(new AddKafkaPublisherAction());
        register(new AddKafkaSubscriberAction());
        register(new AddKafkaSenderAction());
        register(new AddKafkaReceiverAction());
        register(new RenameChannelAction());
        register(new DeleteChannelAction());
        register(new DeleteOperationAction());
        register(WsdlProject.class, new GetOAuth2TokenAction());
        register(WsdlProject.class, new GetOAuth2IdTokenAction());
        register(WsdlProject.class, new CreateRESTFromWADLAction());
        register(WsdlProject.class, new ImportSwagger1XAction());
    }

    /**
     * The shared type parameter makes the compiler check that the action accepts items of
     * targetType.
     */
    private static <T extends ModelItem> void register(Class<T> targetType, AbstractSoapUIAction<T> action) {
        actions.put(action, targetType);
    }

    private static void register(AbstractSoapUIAction<?> action) {
        // The action's class must carry ActionConfiguration, or getAnnotation yields null and the
        // static block fails. Nothing here ties the annotation's type to the action's type
        // parameter, so the two must agree by hand.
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
            // The type is tested first, so applies only sees items of the registered type; a null
            // item matches no type, and the result is then empty.
            if (entry.getValue().isInstance(modelItem) && action.applies(modelItem)) {
                result.add(action);
            }
        }
        return result;
    }
}
