// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v2x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

import java.util.List;

/**
 * The "channels" map, keyed by channel name.
 */
public class AsyncApi2xChannels extends Node {

    public AsyncApi2xChannels(JsonNode json) {
        super(json);
    }

    public List<String> getItemNames() {
        return getPropertyNames();
    }

    /**
     * Returns null when there is no channel of that name.
     */
    public AsyncApi2xChannelItem getItem(String name) {
        return getNode(name, AsyncApi2xChannelItem::new);
    }
}
