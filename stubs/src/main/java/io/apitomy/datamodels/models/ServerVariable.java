// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models;

import com.fasterxml.jackson.databind.JsonNode;

public class ServerVariable extends Node {

    public ServerVariable(JsonNode json) {
        super(json);
    }

    public String getDefault() {
        return getString("default");
    }
}
