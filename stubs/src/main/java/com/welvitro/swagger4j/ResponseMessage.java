// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A status code that an operation may answer with, and what it means.
 */
public class ResponseMessage extends SwaggerElement {

    ResponseMessage(JsonNode node) {
        super(node);
    }

    public int getCode() {
        return Integer.parseInt(text("code"));
    }

    public String getMessage() {
        return text("message", "reason");
    }
}
