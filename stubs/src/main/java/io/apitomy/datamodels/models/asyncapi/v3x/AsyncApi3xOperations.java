// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

import java.util.List;

/**
 * The "operations" map, keyed by operation id.
 */
public class AsyncApi3xOperations extends Node {

    public AsyncApi3xOperations(JsonNode json) {
        super(json);
    }

    public List<String> getItemNames() {
        return getPropertyNames();
    }

    /**
     * Returns null when there is no operation of that id.
     */
    public AsyncApi3xOperation getItem(String name) {
        return getNode(name, AsyncApi3xOperation::new);
    }
}
