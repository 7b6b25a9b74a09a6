// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.union;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A schema that is either a Schema Object or a value of any other schema format, which the model
 * keeps as it is in the tree.
 */
public class AnySchemaUnion {

    private final JsonNode value;
    private final boolean any;

    /**
     * @param any whether the value is in a format other than a Schema Object
     */
    public AnySchemaUnion(JsonNode value, boolean any) {
        this.value = value;
        this.any = any;
    }

    public boolean isAny() {
        return any;
    }

    /**
     * @throws IllegalStateException when the value is a Schema Object
     */
    public JsonNode asAny() {
        if (!any) {
            throw new IllegalStateException("The value is a Schema Object");
        }
        return value;
    }
}
