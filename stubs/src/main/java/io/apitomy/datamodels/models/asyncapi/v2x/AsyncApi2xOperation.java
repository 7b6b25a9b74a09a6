// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v2x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

public class AsyncApi2xOperation extends Node {

    public AsyncApi2xOperation(JsonNode json) {
        super(json);
    }

    public String getOperationId() {
        return getString("operationId");
    }

    /**
     * A message, a reference to one, or an object holding the alternatives in "oneOf".
     */
    public AsyncApi2xMessage getMessage() {
        return getNode("message", AsyncApi2xMessage::new);
    }
}
