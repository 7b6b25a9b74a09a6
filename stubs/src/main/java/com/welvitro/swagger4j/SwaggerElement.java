// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A part of a Swagger 1.x document, read from its JSON object.
 */
abstract class SwaggerElement {

    private final JsonNode node;

    SwaggerElement(JsonNode node) {
        this.node = node;
    }

    /**
     * The text of the first of the fields that the object holds, or null.
     */
    String text(String... fields) {
        for (String field : fields) {
            if (node.hasNonNull(field)) {
                return node.get(field).asText();
            }
        }
        return null;
    }

    /**
     * The items of the first of the fields that the object holds as an array, each read by the
     * function; empty when it holds none.
     */
    <T> List<T> list(Function<JsonNode, T> reader, String... fields) {
        List<T> result = new ArrayList<>();
        for (String field : fields) {
            if (node.path(field).isArray()) {
                node.get(field).forEach(item -> result.add(reader.apply(item)));
                break;
            }
        }
        return result;
    }
}
