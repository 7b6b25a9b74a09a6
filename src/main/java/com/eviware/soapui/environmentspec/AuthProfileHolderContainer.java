package com.eviware.soapui.environmentspec;

import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;

/**
 * A model item that keeps an auth profile of its own.
 */
public interface AuthProfileHolderContainer {

    /**
     * Null once the item is released.
     */
    AuthProfileHolder getAuthProfileHolder();

    /**
     * Whether the item offers the program's built-in auth profiles beside the project's own.
     */
    boolean areBuiltInProfilesSupported();

    /**
     * The adapter over the config element that the item's auth profile is kept in, or null when
     * the holder keeps none or is released.
     */
    default BaseEnvironmentSpecConfigAdapter getConfigAdapter() {
        return getAuthProfileHolder() instanceof DefaultAuthProfileHolder<?> holder ? holder.getConfigAdapter() : null;
    }
}
