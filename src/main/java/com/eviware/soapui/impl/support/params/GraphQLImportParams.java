/*
 * Immutable import settings made of a URL, a flag for importing default operations and an
 * endpoint. defaults(url) turns the flag on and leaves the endpoint null. Each with method builds
 * a new instance that keeps the URL and the other field, so calls can be chained off defaults.
 */
package com.eviware.soapui.impl.support.params;

public class GraphQLImportParams extends BaseImportParams {

    private final boolean importDefaultOperations;
    private final String endpoint;

    private GraphQLImportParams(String url, boolean importDefaultOperations, String endpoint) {
        super(url);
        this.importDefaultOperations = importDefaultOperations;
        this.endpoint = endpoint;
    }

    /**
     * The flag starts true, so a caller must call withDefaultOperations(false) to turn it off.
     */
    public static GraphQLImportParams defaults(String url) {
        return new GraphQLImportParams(url, true, null);
    }

    public boolean isImportDefaultOperations() {
        return importDefaultOperations;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public GraphQLImportParams withDefaultOperations(boolean importDefaultOperations) {
        return new GraphQLImportParams(getUrl(), importDefaultOperations, this.endpoint);
    }

    public GraphQLImportParams withEndpoint(String endpoint) {
        return new GraphQLImportParams(getUrl(), this.importDefaultOperations, endpoint);
    }
}
