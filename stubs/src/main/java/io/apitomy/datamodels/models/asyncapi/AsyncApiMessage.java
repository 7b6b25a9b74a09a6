// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Node;

/**
 * A message of any version; the 2.x and 3.x subclasses differ in how they read the payload.
 */
public abstract class AsyncApiMessage extends Node {

    protected AsyncApiMessage(JsonNode json) {
        super(json);
    }
}
