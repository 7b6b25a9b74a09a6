// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v3x;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;
import io.apitomy.datamodels.models.ServerVariable;

import java.util.Map;

public class AsyncApi3xServer extends Node {

    public AsyncApi3xServer(JsonNode json) {
        super(json);
    }

    /**
     * The host, with an optional port, that may hold "{name}" placeholders of server variables.
     */
    public String getHost() {
        return getString("host");
    }

    public String getPathname() {
        return getString("pathname");
    }

    /**
     * Keyed by variable name; a variable given as a reference has no default.
     */
    public Map<String, ServerVariable> getVariables() {
        return getMap("variables", ServerVariable::new);
    }
}
