// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * The operations at one path of an API declaration.
 */
public class Api extends SwaggerElement {

    Api(JsonNode node) {
        super(node);
    }

    public String getPath() {
        return text("path");
    }

    public String getDescription() {
        return text("description");
    }

    public List<Operation> getOperations() {
        return list(Operation::new, "operations");
    }
}
