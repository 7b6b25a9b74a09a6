/*
 * Loads an AsyncAPI document as one definition part for a message-driven service's cache.
 */
package com.eviware.soapui.impl.asyncapi;

import com.eviware.soapui.config.DefinitionPartConfig;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionCache;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;

import java.util.List;

/**
 * Keeps the AsyncAPI document of a message-driven service, which is a single part.
 */
public class AsyncApiDefinitionCache extends AbstractDefinitionCache<MessageDrivenService> {

    public AsyncApiDefinitionCache(MessageDrivenService service) {
        super(service);
    }

    @Override
    protected List<DefinitionPartConfig> loadParts(DefinitionLoader loader) throws Exception {
        // A loader that is already a UrlClientLoader is reused; any other loader supplies only its
        // base URI, which a new UrlClientLoader fetches.
        UrlClientLoader urlClientLoader = loader instanceof UrlClientLoader clientLoader
                ? clientLoader : new UrlClientLoader(loader.getBaseURI());
        String content = urlClientLoader.loadDefinition(urlClientLoader.getBaseURI());
        // The whole document is one part keyed by the base URI; no referenced files are followed
        // here.
        return List.of(createPart(urlClientLoader.getBaseURI(), content));
    }
}
