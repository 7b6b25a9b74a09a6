package com.eviware.soapui.impl.AuthRepository;

/**
 * Keeps the name of the auth profile that an item sends its requests with.
 */
public interface AuthProfileHolder {

    String getAuthProfile();

    void setAuthProfile(String authProfile);

    /**
     * Lets go of the item's config; the holder is not used afterwards.
     */
    void release();
}
