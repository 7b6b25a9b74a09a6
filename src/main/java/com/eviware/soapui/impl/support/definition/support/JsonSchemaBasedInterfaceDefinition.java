package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.IOException;

/**
 * A definition kept as a JSON or YAML document, such as a Swagger or OpenAPI definition, with the
 * version of the specification it follows.
 */
public class JsonSchemaBasedInterfaceDefinition<T extends AbstractInterface<?, ?>> extends AbstractInterfaceDefinition<T> {

    private static final ObjectMapper JSON_MAPPER = new ObjectMapper();
    private static final ObjectMapper YAML_MAPPER = new ObjectMapper(new YAMLFactory());

    private final String content;
    private final JsonNode document;
    private final String specificationVersion;

    private JsonSchemaBasedInterfaceDefinition(T iface, String content, JsonNode document, String specificationVersion) {
        super(iface);
        this.content = content;
        this.document = document;
        this.specificationVersion = specificationVersion;
    }

    /**
     * Reads the text as JSON when it starts with a brace, as YAML otherwise. The first of the
     * version fields that the document holds gives the specification version; a document that holds
     * none of them is not a definition of this kind.
     */
    public static <T extends AbstractInterface<?, ?>> JsonSchemaBasedInterfaceDefinition<T> read(T iface, String content,
            String... versionFields) throws InvalidDefinitionException {
        JsonNode document;
        try {
            document = (content.trim().startsWith("{") ? JSON_MAPPER : YAML_MAPPER).readTree(content);
        } catch (IOException e) {
            throw new InvalidDefinitionException(e);
        }
        for (String versionField : versionFields) {
            JsonNode version = document == null ? null : document.get(versionField);
            if (version != null && version.isValueNode()) {
                return new JsonSchemaBasedInterfaceDefinition<>(iface, content, document, version.asText());
            }
        }
        throw new InvalidDefinitionException("The document has no \"" + String.join("\" or \"", versionFields) + "\" field");
    }

    /**
     * The text of the document as it was loaded.
     */
    public String getContent() {
        return content;
    }

    public JsonNode getDocument() {
        return document;
    }

    public String getSpecificationVersion() {
        return specificationVersion;
    }
}
