// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.asyncapi.AsyncApiComponents;

import java.util.Map;

/**
 * The components of an AsyncAPI 3.x document; its messages are {@link AsyncApi3xMessage}s.
 */
public class AsyncApi3xComponents extends AsyncApiComponents {

    public AsyncApi3xComponents(JsonNode json) {
        super(json, AsyncApi3xMessage::new);
    }

    public Map<String, AsyncApi3xChannel> getChannels() {
        return getMap("channels", AsyncApi3xChannel::new);
    }
}
