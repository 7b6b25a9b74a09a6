// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

public class AsyncApiInfo extends Node {

    public AsyncApiInfo(JsonNode json) {
        super(json);
    }

    public String getTitle() {
        return getString("title");
    }

    public String getVersion() {
        return getString("version");
    }

    public String getDescription() {
        return getString("description");
    }
}
