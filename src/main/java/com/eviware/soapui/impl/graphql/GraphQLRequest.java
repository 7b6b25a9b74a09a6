/*
 * Model item for one GraphQL request under an operation, keeping its query text in the request
 * config and reporting each change to property listeners.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLRequestConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.iface.Request;

/**
 * A request of a GraphQL operation: the query text that is sent.
 */
public class GraphQLRequest extends AbstractWsdlModelItem<GraphQLRequestConfig> implements Request {

    public static final String QUERY_PROPERTY = "query";

    public GraphQLRequest(GraphQLOperation operation, GraphQLRequestConfig config) {
        super(config, operation, "/graphql_request.svg");
    }

    @Override
    public GraphQLOperation getOperation() {
        return (GraphQLOperation) getParent();
    }

    public String getQuery() {
        return getConfig().getQuery();
    }

    public void setQuery(String query) {
        // The old value is read before the write so the change event carries both the previous and
        // the new query.
        String old = getQuery();
        getConfig().setQuery(query);
        notifyPropertyChanged(QUERY_PROPERTY, old, query);
    }
}
