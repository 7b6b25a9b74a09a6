// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v2x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Referenceable;
import io.apitomy.datamodels.models.asyncapi.AsyncApiMessage;

import java.util.List;

public class AsyncApi2xMessage extends AsyncApiMessage implements Referenceable {

    public AsyncApi2xMessage(JsonNode json) {
        super(json);
    }

    @Override
    public String get$ref() {
        return getString("$ref");
    }

    /**
     * Null unless this object lists alternative messages.
     */
    public List<AsyncApi2xMessage> getOneOf() {
        return getList("oneOf", AsyncApi2xMessage::new);
    }

    public String getSchemaFormat() {
        return getString("schemaFormat");
    }

    /**
     * The payload as it is in the tree, whatever its schema format.
     */
    public JsonNode getPayload() {
        return getValue("payload");
    }
}
