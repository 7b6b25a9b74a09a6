package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;

/**
 * Reads, creates and removes the environment spec element of one item's config.
 */
public abstract class BaseEnvironmentSpecConfigAdapter {

    /**
     * Null when the config has no environment spec.
     */
    protected abstract AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec();

    protected abstract AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec();

    protected abstract void removeEnvironmentSpec();
}
