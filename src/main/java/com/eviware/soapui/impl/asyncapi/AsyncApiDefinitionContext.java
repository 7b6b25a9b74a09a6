package com.eviware.soapui.impl.asyncapi;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;

/**
 * Loads the AsyncAPI definition of a message-driven service. A loaded definition is kept in the
 * service's config, so a saved project reads it from there instead of its URL.
 */
public class AsyncApiDefinitionContext extends AbstractDefinitionContext<MessageDrivenService, DefinitionLoader, AsyncApiInterfaceDefinition> {

    public AsyncApiDefinitionContext(String url, MessageDrivenService service) {
        super(url, service);
    }

    /**
     * Any loader but the service's cache loads the definition anew into the cache.
     */
    @Override
    protected AsyncApiInterfaceDefinition loadDefinition(DefinitionLoader loader) throws Exception {
        AsyncApiDefinitionCache definitionCache = loader instanceof AsyncApiDefinitionCache cache
                ? cache : new AsyncApiDefinitionCache(getInterface());
        if (definitionCache != loader) {
            definitionCache.update(loader);
        }
        return new AsyncApiInterfaceDefinition(getInterface(), definitionCache);
    }

    /**
     * The service's cache when it keeps the definition, otherwise its URL; a relative file path is
     * taken from the folder of the project's file.
     */
    @Override
    protected DefinitionLoader createDefaultLoader() {
        AsyncApiDefinitionCache definitionCache = new AsyncApiDefinitionCache(getInterface());
        if (definitionCache.hasParts()) {
            return definitionCache;
        }
        return new UrlClientLoader(PathUtils.expandPath(getUrl(), getInterface().getProject()));
    }
}
