// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * An HTTP method at the path of an api. Swagger 1.0 and 1.1 name the method "httpMethod" and the
 * response messages "errorResponses".
 */
public class Operation extends SwaggerElement {

    Operation(JsonNode node) {
        super(node);
    }

    public String getMethod() {
        return text("method", "httpMethod");
    }

    public String getNickName() {
        return text("nickname");
    }

    public String getSummary() {
        return text("summary");
    }

    public List<String> getProduces() {
        return list(JsonNode::asText, "produces");
    }

    public List<String> getConsumes() {
        return list(JsonNode::asText, "consumes");
    }

    public List<Parameter> getParameters() {
        return list(Parameter::new, "parameters");
    }

    public List<ResponseMessage> getResponseMessages() {
        return list(ResponseMessage::new, "responseMessages", "errorResponses");
    }
}
