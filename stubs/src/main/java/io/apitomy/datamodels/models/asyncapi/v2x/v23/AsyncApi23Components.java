// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models.asyncapi.v2x.v23;

import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.asyncapi.AsyncApiComponents;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xChannelItem;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xMessage;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xServer;

import java.util.Map;

/**
 * The components of an AsyncAPI 2.3 document, which can also hold servers and channels.
 */
public class AsyncApi23Components extends AsyncApiComponents {

    public AsyncApi23Components(JsonNode json) {
        super(json, AsyncApi2xMessage::new);
    }

    public Map<String, AsyncApi2xChannelItem> getChannels() {
        return getMap("channels", AsyncApi2xChannelItem::new);
    }

    public Map<String, AsyncApi2xServer> getServers() {
        return getMap("servers", AsyncApi2xServer::new);
    }
}
