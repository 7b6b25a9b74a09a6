// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v2x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;
import io.apitomy.datamodels.models.Referenceable;

public class AsyncApi2xChannelItem extends Node implements Referenceable {

    public AsyncApi2xChannelItem(JsonNode json) {
        super(json);
    }

    @Override
    public String get$ref() {
        return getString("$ref");
    }

    public String getDescription() {
        return getString("description");
    }

    public AsyncApi2xOperation getPublish() {
        return getNode("publish", AsyncApi2xOperation::new);
    }

    public AsyncApi2xOperation getSubscribe() {
        return getNode("subscribe", AsyncApi2xOperation::new);
    }
}
