// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * A parameter of an operation; its paramType is path, query, header, form or body.
 */
public class Parameter extends SwaggerElement {

    Parameter(JsonNode node) {
        super(node);
    }

    public String getName() {
        return text("name");
    }

    public String getParamType() {
        return text("paramType");
    }

    public String getType() {
        return text("type", "dataType");
    }

    public String getDescription() {
        return text("description");
    }

    public boolean isRequired() {
        return Boolean.parseBoolean(text("required"));
    }

    public String getDefaultValue() {
        return text("defaultValue");
    }

    public List<String> getEnumValues() {
        return list(JsonNode::asText, "enum");
    }
}
