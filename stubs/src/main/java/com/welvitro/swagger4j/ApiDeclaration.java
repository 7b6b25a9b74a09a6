// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.util.List;

/**
 * A Swagger 1.x API declaration: the apis under one base path.
 */
public class ApiDeclaration extends SwaggerElement {

    private final URI uri;
    private final SwaggerVersion swaggerVersion;

    ApiDeclaration(URI uri, SwaggerVersion swaggerVersion, JsonNode node) {
        super(node);
        this.uri = uri;
        this.swaggerVersion = swaggerVersion;
    }

    /**
     * Where the declaration was read from.
     */
    public URI getUri() {
        return uri;
    }

    public SwaggerVersion getSwaggerVersion() {
        return swaggerVersion;
    }

    public String getBasePath() {
        return text("basePath");
    }

    public List<String> getProduces() {
        return list(JsonNode::asText, "produces");
    }

    public List<String> getConsumes() {
        return list(JsonNode::asText, "consumes");
    }

    public List<Api> getApis() {
        return list(Api::new, "apis");
    }
}
