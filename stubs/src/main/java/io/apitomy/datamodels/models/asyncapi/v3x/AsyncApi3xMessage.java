// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Referenceable;
import io.apitomy.datamodels.models.asyncapi.AsyncApiMessage;
import io.apitomy.datamodels.models.union.MultiFormatSchemaSchemaUnion;

public class AsyncApi3xMessage extends AsyncApiMessage implements Referenceable {

    public AsyncApi3xMessage(JsonNode json) {
        super(json);
    }

    @Override
    public String get$ref() {
        return getString("$ref");
    }

    /**
     * Null when the message has no payload.
     */
    public MultiFormatSchemaSchemaUnion getPayload() {
        JsonNode payload = getValue("payload");
        return payload != null ? new MultiFormatSchemaSchemaUnion(payload) : null;
    }
}
