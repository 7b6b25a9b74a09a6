// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.union;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.asyncapi.AsyncApiMultiFormatSchema;

/**
 * A value that is either a Multi Format Schema Object or a Schema Object. It is a multi-format
 * schema when it is an object with a "schemaFormat" property, which that object requires.
 */
public class MultiFormatSchemaSchemaUnion {

    private final JsonNode value;

    public MultiFormatSchemaSchemaUnion(JsonNode value) {
        this.value = value;
    }

    public boolean isMultiFormatSchema() {
        return value.isObject() && value.has("schemaFormat");
    }

    /**
     * @throws IllegalStateException when the value is a Schema Object
     */
    public AsyncApiMultiFormatSchema asMultiFormatSchema() {
        if (!isMultiFormatSchema()) {
            throw new IllegalStateException("The value is not a multi-format schema");
        }
        return new AsyncApiMultiFormatSchema(value);
    }
}
