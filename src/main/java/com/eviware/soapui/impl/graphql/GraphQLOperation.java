/*
 * Models one GraphQL root field call within an operation group, holding request children built
 * from the operation's config elements. The service is reached through the parent group, and the
 * group's type decides whether sample requests are mutations or queries. New requests are added to
 * the config and the list together and then announced as a change of the requests property.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLOperationConfig;
import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.config.GraphQLRequestConfig;
import com.eviware.soapui.impl.graphql.utils.GraphQLQueryExampleBuilder;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.support.ModelSupport;

import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A call of one root field of a GraphQL service, with the requests made for it.
 */
public class GraphQLOperation extends AbstractWsdlModelItem<GraphQLOperationConfig> implements Operation {

    public static final String REQUESTS_PROPERTY = "requests";

    /**
     * Copy-on-write so readers can iterate while addNewRequest appends; index order follows the
     * config's request elements.
     */
    private final List<GraphQLRequest> requests = new CopyOnWriteArrayList<>();

    public GraphQLOperation(GraphQLOperationGroup group, GraphQLOperationConfig config) {
        super(config, group, "/graphql_operation.svg");
        for (GraphQLRequestConfig requestConfig : config.getRequestList()) {
            requests.add(new GraphQLRequest(this, requestConfig));
        }
    }

    public GraphQLOperationGroup getOperationGroup() {
        return (GraphQLOperationGroup) getParent();
    }

    @Override
    public GraphQLService getInterface() {
        return getOperationGroup().getService();
    }

    /**
     * The root field that the operation calls.
     */
    public String getField() {
        return getConfig().getField();
    }

    @Override
    public boolean isUnidirectional() {
        return false;
    }

    @Override
    public boolean isBidirectional() {
        return true;
    }

    @Override
    public GraphQLRequest getRequestAt(int index) {
        return requests.get(index);
    }

    @Override
    public GraphQLRequest getRequestByName(String requestName) {
        return ModelSupport.findModelItemByName(requests, requestName);
    }

    @Override
    public List<Request> getRequestList() {
        // Each call returns a new list, so callers can change it without touching the operation's
        // requests.
        return new ArrayList<>(requests);
    }

    @Override
    public int getRequestCount() {
        return requests.size();
    }

    @Override
    public List<GraphQLRequest> getChildren() {
        return new ArrayList<>(requests);
    }

    public GraphQLRequest addNewRequest(String name) {
        GraphQLRequest request;
        List<Request> old;
        // The lock makes the snapshot, the config element and the list entry one step, so old
        // never misses or includes a request added by a concurrent call on this operation.
        synchronized (this) {
            old = getRequestList();
            GraphQLRequestConfig requestConfig = getConfig().addNewRequest();
            requestConfig.setName(name);
            request = new GraphQLRequest(this, requestConfig);
            requests.add(request);
        }
        // Listeners are told outside the lock, with copies of the list before and after the
        // addition.
        notifyPropertyChanged(REQUESTS_PROPERTY, old, getRequestList());
        return request;
    }

    /**
     * A sample query or mutation of the operation's root field, built from the service's schema;
     * null when the schema cannot be loaded.
     */
    @Override
    public String createRequest(boolean useDefaults) {
        try {
            TypeDefinitionRegistry registry = getInterface().getDefinitionContext().getInterfaceDefinition()
                    .getTypeDefinitionRegistry();
            // Only MUTATION builds a mutation sample; every other group type, such as query, gets
            // a query sample for the field.
            return getOperationGroup().getType() == GraphQLOperationGroupEnumConfig.MUTATION
                    ? GraphQLQueryExampleBuilder.buildFormattedMutationSample(registry, getField())
                    : GraphQLQueryExampleBuilder.buildFormattedQuerySample(registry, getField());
        } catch (Exception e) {
            // Any failure, from loading the schema to building the sample, gives null rather than
            // an exception.
            return null;
        }
    }

    /**
     * GraphQL answers are whatever the query selects, so no sample response is made.
     */
    @Override
    public String createResponse(boolean useDefaults) {
        return null;
    }
}
