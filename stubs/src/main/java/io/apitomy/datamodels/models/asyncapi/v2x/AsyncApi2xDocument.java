// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v2x;

import com.fasterxml.jackson.databind.node.ObjectNode;

import io.apitomy.datamodels.models.asyncapi.AsyncApiComponents;
import io.apitomy.datamodels.models.asyncapi.AsyncApiDocument;
import io.apitomy.datamodels.models.asyncapi.AsyncApiServers;
import io.apitomy.datamodels.models.asyncapi.v2x.v23.AsyncApi23Components;
import io.apitomy.datamodels.models.asyncapi.v2x.v24.AsyncApi24Components;
import io.apitomy.datamodels.models.asyncapi.v2x.v25.AsyncApi25Components;
import io.apitomy.datamodels.models.asyncapi.v2x.v26.AsyncApi26Components;

/**
 * An AsyncAPI 2.0 to 2.6 document.
 */
public class AsyncApi2xDocument extends AsyncApiDocument {

    public AsyncApi2xDocument(ObjectNode root) {
        super(root);
    }

    /**
     * Items are {@link AsyncApi2xServer}s.
     */
    public AsyncApiServers getServers() {
        return getNode("servers", json -> new AsyncApiServers(json, AsyncApi2xServer::new));
    }

    public AsyncApi2xChannels getChannels() {
        return getNode("channels", AsyncApi2xChannels::new);
    }

    /**
     * The components of 2.3 to 2.6 are of that version's type, since only they can hold servers
     * and channels.
     */
    public AsyncApiComponents getComponents() {
        String version = getAsyncapi();
        String minor = version != null && version.length() >= 3 ? version.substring(0, 3) : "";
        return getNode("components", json -> switch (minor) {
            case "2.3" -> new AsyncApi23Components(json);
            case "2.4" -> new AsyncApi24Components(json);
            case "2.5" -> new AsyncApi25Components(json);
            case "2.6" -> new AsyncApi26Components(json);
            default -> new AsyncApiComponents(json, AsyncApi2xMessage::new);
        });
    }
}
