// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

import java.util.List;
import java.util.function.Function;

/**
 * The "servers" map. Its items are the server type of the document's version.
 */
public class AsyncApiServers extends Node {

    private final Function<? super JsonNode, ? extends Node> serverFactory;

    public AsyncApiServers(JsonNode json, Function<? super JsonNode, ? extends Node> serverFactory) {
        super(json);
        this.serverFactory = serverFactory;
    }

    public List<String> getItemNames() {
        return getPropertyNames();
    }

    /**
     * Returns null when there is no server of that name.
     */
    public Node getItem(String name) {
        return getNode(name, serverFactory);
    }
}
