// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

import java.util.Map;
import java.util.function.Function;

/**
 * The "components" object. Used as it is for 2.0 to 2.2, whose components hold no servers or
 * channels; later versions have subclasses.
 */
public class AsyncApiComponents extends Node {

    private final Function<? super JsonNode, ? extends AsyncApiMessage> messageFactory;

    /**
     * @param messageFactory makes the message type of the document's version
     */
    public AsyncApiComponents(JsonNode json, Function<? super JsonNode, ? extends AsyncApiMessage> messageFactory) {
        super(json);
        this.messageFactory = messageFactory;
    }

    public Map<String, AsyncApiMessage> getMessages() {
        return getMap("messages", messageFactory);
    }
}
