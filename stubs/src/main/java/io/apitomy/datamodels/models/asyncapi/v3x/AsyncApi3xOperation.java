// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

import java.util.List;

public class AsyncApi3xOperation extends Node {

    public AsyncApi3xOperation(JsonNode json) {
        super(json);
    }

    /**
     * "send" or "receive".
     */
    public String getAction() {
        return getString("action");
    }

    /**
     * The channel is read as a reference; an inline channel gives a reference whose "$ref" is
     * null.
     */
    public AsyncApi3xReference getChannel() {
        return getNode("channel", AsyncApi3xReference::new);
    }

    /**
     * Null when the operation lists no messages.
     */
    public List<AsyncApi3xReference> getMessages() {
        return getList("messages", AsyncApi3xReference::new);
    }
}
