// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models;

/**
 * A node that may be a Reference Object. The reference is not followed: a node whose object holds
 * only "$ref" has no other properties.
 */
public interface Referenceable {

    /**
     * The "$ref" value, or null when the node is not a reference.
     */
    String get$ref();
}
