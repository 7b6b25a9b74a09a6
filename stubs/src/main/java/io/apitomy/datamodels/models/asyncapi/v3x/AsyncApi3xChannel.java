// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;
import io.apitomy.datamodels.models.Referenceable;

import java.util.Map;

public class AsyncApi3xChannel extends Node implements Referenceable {

    public AsyncApi3xChannel(JsonNode json) {
        super(json);
    }

    @Override
    public String get$ref() {
        return getString("$ref");
    }

    /**
     * Null when the address is missing or null, which the specification allows for channels whose
     * address is unknown or dynamic.
     */
    public String getAddress() {
        return getString("address");
    }

    public String getDescription() {
        return getString("description");
    }

    /**
     * Keyed by message id; a value may be a reference.
     */
    public Map<String, AsyncApi3xMessage> getMessages() {
        return getMap("messages", AsyncApi3xMessage::new);
    }
}
