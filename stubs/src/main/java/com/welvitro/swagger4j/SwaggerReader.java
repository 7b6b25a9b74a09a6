// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;

/**
 * Reads Swagger 1.x documents with Jackson.
 */
public class SwaggerReader {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Reads the API declaration at the absolute URI; a document without a known "swaggerVersion"
     * is not one.
     */
    public ApiDeclaration readApiDeclaration(URI uri) throws IOException {
        JsonNode node = MAPPER.readTree(uri.toURL());
        SwaggerVersion version = SwaggerVersion.fromIdentifier(node == null ? null : node.path("swaggerVersion").asText(null));
        if (version == null) {
            throw new IOException("[" + uri + "] is not a Swagger 1.x API declaration");
        }
        return new ApiDeclaration(uri, version, node);
    }
}
