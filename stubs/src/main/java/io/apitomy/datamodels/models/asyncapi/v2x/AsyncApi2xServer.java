// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v2x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;
import io.apitomy.datamodels.models.Referenceable;

public class AsyncApi2xServer extends Node implements Referenceable {

    public AsyncApi2xServer(JsonNode json) {
        super(json);
    }

    @Override
    public String get$ref() {
        return getString("$ref");
    }

    public String getUrl() {
        return getString("url");
    }
}
