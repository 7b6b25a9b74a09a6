/*
 * Models a GraphQL service in a project: where its schema comes from and its operation groups,
 * whose operations together form the service's operations. Groups are built from the config at
 * construction and added later through addNewOperationGroup; getOperationList flattens them in
 * group order. The schema is loaded lazily through a definition context that is built on first
 * request, dropped when the definition URL changes and released with the service. setDefinitionUrl
 * and getDefinitionContext are synchronized so a URL change and a lookup do not interleave.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLOperationGroupConfig;
import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.config.GraphQLServiceConfig;
import com.eviware.soapui.impl.graphql.support.GraphQLDefinitionContext;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A GraphQL service of a project: the schema it was made from, its endpoints, and one operation
 * group per operation type, which are its children in the navigator.
 */
public class GraphQLService extends AbstractInterface<GraphQLServiceConfig, GraphQLOperation> {

    public static final String TYPE = "graphql";
    public static final String DEFINITION_URL_PROPERTY = "definitionUrl";
    public static final String OPERATION_GROUPS_PROPERTY = "operationGroups";

    /**
     * One entry per group config, in config order; copy-on-write so snapshots and the flattening
     * in getOperationList can run during an add.
     */
    private final List<GraphQLOperationGroup> operationGroups = new CopyOnWriteArrayList<>();
    /**
     * Null until the first getDefinitionContext call, and again after setDefinitionUrl.
     */
    private GraphQLDefinitionContext definitionContext;

    public GraphQLService(WsdlProject project, GraphQLServiceConfig config) {
        super(config, project, "/graphql_service.svg");
        for (GraphQLOperationGroupConfig groupConfig : config.getOperationGroupList()) {
            operationGroups.add(new GraphQLOperationGroup(this, groupConfig));
        }
    }

    @Override
    public String getInterfaceType() {
        return TYPE;
    }

    @Override
    public String getDefinition() {
        return getConfig().getDefinitionUrl();
    }

    /**
     * Sets the URL or path of the schema; the definition is loaded from it afresh.
     */
    public synchronized void setDefinitionUrl(String url) {
        String old = getDefinition();
        getConfig().setDefinitionUrl(url);
        // Releasing and clearing the cached context makes the next getDefinitionContext build one
        // from the new URL instead of keeping the old schema.
        if (definitionContext != null) {
            definitionContext.release();
            definitionContext = null;
        }
        notifyPropertyChanged(DEFINITION_URL_PROPERTY, old, url);
    }

    @Override
    public synchronized GraphQLDefinitionContext getDefinitionContext() {
        if (definitionContext == null) {
            // Built from the URL current at the first call and reused until setDefinitionUrl
            // clears it.
            definitionContext = new GraphQLDefinitionContext(getDefinition(), this);
        }
        return definitionContext;
    }

    public List<GraphQLOperationGroup> getOperationGroupList() {
        return new ArrayList<>(operationGroups);
    }

    @Override
    public List<GraphQLOperation> getOperationList() {
        // Concatenates each group's operations in group order, e.g. a query group with two
        // operations and a mutation group with one give three operations, the two queries first.
        List<GraphQLOperation> operations = new ArrayList<>();
        for (GraphQLOperationGroup group : operationGroups) {
            operations.addAll(group.getOperationList());
        }
        return operations;
    }

    @Override
    public List<GraphQLOperationGroup> getChildren() {
        return getOperationGroupList();
    }

    /**
     * Adds the group of the named operation type ("query", "mutation" or "subscription"); tells
     * the listeners of the service's operation groups.
     */
    public GraphQLOperationGroup addNewOperationGroup(String type) {
        GraphQLOperationGroup group;
        List<GraphQLOperationGroup> old;
        synchronized (this) {
            old = getOperationGroupList();
            GraphQLOperationGroupConfig groupConfig = getConfig().addNewOperationGroup();
            groupConfig.setName(type);
            // The same word is both the group's name and, through forString, its type, so getType
            // on the group reads back the operation type named here.
            groupConfig.setType(GraphQLOperationGroupEnumConfig.Enum.forString(type));
            group = new GraphQLOperationGroup(this, groupConfig);
            operationGroups.add(group);
        }
        // Sent after the lock is left, with before and after snapshots; no operation-added event
        // follows because the new group config has no operations yet.
        notifyPropertyChanged(OPERATION_GROUPS_PROPERTY, old, getOperationGroupList());
        return group;
    }

    /**
     * Called by GraphQLOperationGroup.addNewOperation so that operations added to a group reach
     * the service's listeners.
     */
    void operationAdded(Operation operation) {
        fireOperationAdded(operation);
    }

    @Override
    public void release() {
        // The loaded schema is released before the base class releases the service itself.
        if (definitionContext != null) {
            definitionContext.release();
        }
        super.release();
    }
}
