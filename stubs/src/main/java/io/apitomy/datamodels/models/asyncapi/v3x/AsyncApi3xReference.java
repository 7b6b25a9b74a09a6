// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;
import io.apitomy.datamodels.models.Referenceable;

/**
 * A Reference Object, where the specification allows only a reference.
 */
public class AsyncApi3xReference extends Node implements Referenceable {

    public AsyncApi3xReference(JsonNode json) {
        super(json);
    }

    @Override
    public String get$ref() {
        return getString("$ref");
    }
}
