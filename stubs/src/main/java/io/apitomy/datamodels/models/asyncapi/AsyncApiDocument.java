// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import io.apitomy.datamodels.models.Document;

/**
 * An AsyncAPI document of any version; the subclasses read the parts whose shape differs between
 * 2.x and 3.x.
 */
public abstract class AsyncApiDocument extends Document {

    protected AsyncApiDocument(ObjectNode root) {
        super(root);
    }

    /**
     * The "asyncapi" version string, for example "2.6.0".
     */
    public String getAsyncapi() {
        return getString("asyncapi");
    }

    public AsyncApiInfo getInfo() {
        return getNode("info", AsyncApiInfo::new);
    }
}
