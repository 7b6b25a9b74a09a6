// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The root of a data model, over the whole JSON object of the document.
 */
public abstract class Document extends Node {

    protected Document(ObjectNode root) {
        super(root);
    }

    /**
     * The document's JSON object, as the model reads it.
     */
    public ObjectNode getRoot() {
        return (ObjectNode) json;
    }
}
