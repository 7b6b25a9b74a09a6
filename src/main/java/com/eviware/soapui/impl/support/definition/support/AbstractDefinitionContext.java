package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.LoggerFactory;

/**
 * Loads the definition at a URL for an interface and keeps it. Loaded definitions are cached by
 * URL, so interfaces made from the same definition share it until it is uncached.
 */
public abstract class AbstractDefinitionContext<T extends AbstractInterface<?, ?>, T2 extends DefinitionLoader,
        T3 extends AbstractInterfaceDefinition<T>> {

    private static final Map<String, AbstractInterfaceDefinition<?>> definitionCache = new ConcurrentHashMap<>();

    private final String url;
    private final T iface;
    private T3 definition;

    protected AbstractDefinitionContext(String url, T iface) {
        this.url = url;
        this.iface = iface;
    }

    public String getUrl() {
        return url;
    }

    public T getInterface() {
        return iface;
    }

    public boolean isCached() {
        return definition != null || (url != null && definitionCache.containsKey(url));
    }

    /**
     * Loads the definition through the loader, replacing what was cached for the URL.
     */
    public synchronized void load(T2 loader) throws Exception {
        definition = loadDefinition(loader);
        if (url != null) {
            definitionCache.put(url, definition);
        }
    }

    /**
     * The definition, loaded through the default loader when neither this context nor the cache
     * has it.
     */
    @SuppressWarnings("unchecked")
    public synchronized T3 getInterfaceDefinition() throws Exception {
        if (definition == null && url != null && definitionCache.containsKey(url)
                && definitionCache.get(url).getInterface() == iface) {
            definition = (T3) definitionCache.get(url);
        }
        if (definition == null) {
            load(createDefaultLoader());
        }
        return definition;
    }

    protected abstract T3 loadDefinition(T2 loader) throws Exception;

    protected abstract T2 createDefaultLoader();

    /**
     * Drops the cached definition of the URL, so the next request loads it anew.
     */
    public static void uncache(String url, AbstractInterface<?, ?> iface) {
        if (url != null) {
            definitionCache.remove(url);
        }
    }

    public void release() {
        if (url != null && definition != null) {
            definitionCache.remove(url, definition);
        }
        definition = null;
    }

    /**
     * Loads the definition through the default loader; false when that fails, and the context keeps
     * what it had.
     */
    public boolean load() {
        try {
            load(createDefaultLoader());
            return true;
        } catch (Exception e) {
            LoggerFactory.getLogger(AbstractDefinitionContext.class).warn("Failed to load the definition at [{}]", url, e);
            return false;
        }
    }
}
