/*
 * Keeps the operations of one operation type under a GraphQL service, one per root field, in step
 * with the operation configs stored in the group's config. The constructor wraps each stored
 * operation config in the same order. addNewOperation adds to the config and to the in-memory
 * list, then tells property listeners and the parent service. Readers always get a copy of the
 * list, so they can iterate while an operation is being added.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLOperationConfig;
import com.eviware.soapui.config.GraphQLOperationGroupConfig;
import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The operations of a GraphQL service for one operation type: one operation per root field.
 */
public class GraphQLOperationGroup extends AbstractWsdlModelItem<GraphQLOperationGroupConfig> {

    public static final String OPERATIONS_PROPERTY = "operations";

    /**
     * Copy-on-write, so getOperationList can copy it while addNewOperation appends; its order
     * follows the config's operation list.
     */
    private final List<GraphQLOperation> operations = new CopyOnWriteArrayList<>();

    public GraphQLOperationGroup(GraphQLService service, GraphQLOperationGroupConfig config) {
        super(config, service, "/graphql_operation_group.svg");
        for (GraphQLOperationConfig operationConfig : config.getOperationList()) {
            operations.add(new GraphQLOperation(this, operationConfig));
        }
    }

    public GraphQLService getService() {
        // The constructor hands the service to the base class as parent, which makes this cast
        // hold.
        return (GraphQLService) getParent();
    }

    public GraphQLOperationGroupEnumConfig.Enum getType() {
        return getConfig().getType();
    }

    public List<GraphQLOperation> getOperationList() {
        // A snapshot; changing the returned list does not change the group.
        return new ArrayList<>(operations);
    }

    @Override
    public List<GraphQLOperation> getChildren() {
        return getOperationList();
    }

    /**
     * Adds an operation of the given name that calls the named root field.
     */
    public GraphQLOperation addNewOperation(String name, String field) {
        GraphQLOperation operation;
        List<GraphQLOperation> old;
        synchronized (this) {
            // Taken inside the lock before the add, so the event's old value differs from the new
            // one only by this operation.
            old = getOperationList();
            // The config entry is created first so the new operation wraps an entry that is stored
            // with the group's config.
            GraphQLOperationConfig operationConfig = getConfig().addNewOperation();
            operationConfig.setName(name);
            operationConfig.setField(field);
            operation = new GraphQLOperation(this, operationConfig);
            operations.add(operation);
        }
        // The event and the service callback run after the lock is left, so listeners do not run
        // while the group's monitor is held.
        notifyPropertyChanged(OPERATIONS_PROPERTY, old, getOperationList());
        // Lets the service raise its own operation-added event for listeners of the interface.
        getService().operationAdded(operation);
        return operation;
    }
}
