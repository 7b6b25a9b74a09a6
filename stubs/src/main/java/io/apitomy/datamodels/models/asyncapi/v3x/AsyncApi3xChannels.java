// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

/**
 * The "channels" map, keyed by channel id.
 */
public class AsyncApi3xChannels extends Node {

    public AsyncApi3xChannels(JsonNode json) {
        super(json);
    }

    /**
     * Returns null when there is no channel of that id.
     */
    public AsyncApi3xChannel getItem(String name) {
        return getNode(name, AsyncApi3xChannel::new);
    }
}
