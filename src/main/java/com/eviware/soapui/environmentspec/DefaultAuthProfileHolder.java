package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.AuthEntryTypeConfig;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.StringUtils;

/**
 * Keeps the auth profile of a model item in the item's config through its adapter. An item
 * without a profile sends its requests without authorization.
 */
public class DefaultAuthProfileHolder<A extends DefaultAuthProfileHolderConfigAdapter<?>> implements AuthProfileHolder {

    private static final String NO_AUTHORIZATION = AuthEntryTypeConfig.NO_AUTHORIZATION.toString();

    private final ModelItem modelItem;
    private A configAdapter;

    public DefaultAuthProfileHolder(ModelItem modelItem, A configAdapter) {
        this.modelItem = modelItem;
        this.configAdapter = configAdapter;
    }

    public ModelItem getModelItem() {
        return modelItem;
    }

    /**
     * Null once the holder is released.
     */
    public A getConfigAdapter() {
        return configAdapter;
    }

    @Override
    public String getAuthProfile() {
        String authProfile = configAdapter == null ? null : configAdapter.getAuthProfile();
        return StringUtils.hasContent(authProfile) ? authProfile : NO_AUTHORIZATION;
    }

    /**
     * Choosing no authorization removes the kept profile.
     */
    @Override
    public void setAuthProfile(String authProfile) {
        if (configAdapter == null) {
            throw new IllegalStateException("The auth profile holder is released");
        }
        configAdapter.setAuthProfile(NO_AUTHORIZATION.equals(authProfile) ? null : authProfile);
    }

    @Override
    public void release() {
        configAdapter = null;
    }
}
