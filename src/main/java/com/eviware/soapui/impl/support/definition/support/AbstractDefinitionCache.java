package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.config.DefinitionCacheConfig;
import com.eviware.soapui.config.DefinitionPartConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;

import java.util.List;

/**
 * Keeps the documents of an interface's definition in the interface's config, so that a saved
 * project shows its definition without loading it again. The first part is the root document;
 * as a loader it gives that document's URL.
 */
public abstract class AbstractDefinitionCache<T extends AbstractInterface<?, ?>> implements DefinitionLoader {

    private final T iface;
    private DefinitionCacheConfig config;

    protected AbstractDefinitionCache(T iface) {
        this.iface = iface;
        this.config = iface.getConfig().getDefinitionCache();
    }

    public boolean hasParts() {
        return config != null && config.sizeOfPartArray() > 0;
    }

    /**
     * Null when nothing is cached.
     */
    @Override
    public String getBaseURI() {
        return hasParts() ? config.getPartArray(0).getUrl() : null;
    }

    /**
     * The text of the root document, or null when nothing is cached.
     */
    public String getRootContent() {
        return hasParts() ? config.getPartArray(0).getContent() : null;
    }

    /**
     * Loads the definition through the loader and keeps its documents in place of the cached ones.
     */
    public void update(DefinitionLoader loader) throws Exception {
        List<DefinitionPartConfig> parts = loadParts(loader);
        if (config == null) {
            config = iface.getConfig().addNewDefinitionCache();
        }
        config.setPartArray(parts.toArray(new DefinitionPartConfig[0]));
    }

    /**
     * The documents of the definition, the root document first.
     */
    protected abstract List<DefinitionPartConfig> loadParts(DefinitionLoader loader) throws Exception;

    protected DefinitionPartConfig createPart(String url, String content) {
        DefinitionPartConfig part = DefinitionPartConfig.Factory.newInstance();
        part.setUrl(url);
        part.setContent(content);
        return part;
    }

    /**
     * Points the cache at the config that replaced the interface's own after a move.
     */
    public void reinitParts(DefinitionCacheConfig config) {
        this.config = config;
    }
}
