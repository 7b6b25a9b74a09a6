// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;
import io.apitomy.datamodels.models.union.AnySchemaUnion;

/**
 * A Multi Format Schema Object: a schema given with the name of the format it is written in.
 */
public class AsyncApiMultiFormatSchema extends Node {

    public AsyncApiMultiFormatSchema(JsonNode json) {
        super(json);
    }

    public String getSchemaFormat() {
        return getString("schemaFormat");
    }

    /**
     * Null when there is no schema. An object in an AsyncAPI or JSON Schema format is a Schema
     * Object; anything else, such as an Avro schema, is an any value.
     */
    public AnySchemaUnion getSchema() {
        JsonNode schema = getValue("schema");
        if (schema == null) {
            return null;
        }
        return new AnySchemaUnion(schema, !schema.isObject() || !isSchemaObjectFormat(getSchemaFormat()));
    }

    /**
     * A missing format means the default AsyncAPI schema format.
     */
    private static boolean isSchemaObjectFormat(String schemaFormat) {
        return schemaFormat == null
                || schemaFormat.startsWith("application/vnd.aai.asyncapi")
                || schemaFormat.startsWith("application/schema+json")
                || schemaFormat.startsWith("application/schema+yaml");
    }
}
