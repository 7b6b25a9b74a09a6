// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.node.ObjectNode;

import io.apitomy.datamodels.models.asyncapi.AsyncApiDocument;
import io.apitomy.datamodels.models.asyncapi.AsyncApiServers;

/**
 * An AsyncAPI 3.x document.
 */
public class AsyncApi3xDocument extends AsyncApiDocument {

    public AsyncApi3xDocument(ObjectNode root) {
        super(root);
    }

    /**
     * Items are {@link AsyncApi3xServer}s.
     */
    public AsyncApiServers getServers() {
        return getNode("servers", json -> new AsyncApiServers(json, AsyncApi3xServer::new));
    }

    public AsyncApi3xChannels getChannels() {
        return getNode("channels", AsyncApi3xChannels::new);
    }

    public AsyncApi3xOperations getOperations() {
        return getNode("operations", AsyncApi3xOperations::new);
    }

    public AsyncApi3xComponents getComponents() {
        return getNode("components", AsyncApi3xComponents::new);
    }
}
