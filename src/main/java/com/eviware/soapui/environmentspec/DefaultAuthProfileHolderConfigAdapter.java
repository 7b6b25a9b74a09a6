package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.support.StringUtils;

import org.apache.xmlbeans.XmlObject;

/**
 * Keeps an auth profile name in the environment spec of a config of type C. The spec element
 * exists only while a profile is set.
 */
public abstract class DefaultAuthProfileHolderConfigAdapter<C extends XmlObject> extends BaseEnvironmentSpecConfigAdapter {

    private C config;

    protected DefaultAuthProfileHolderConfigAdapter(C config) {
        this.config = config;
    }

    protected C getConfig() {
        return config;
    }

    /**
     * Points the adapter at a config that replaced the item's own.
     */
    protected void setConfig(C config) {
        this.config = config;
    }

    /**
     * Null when no profile is kept.
     */
    public String getAuthProfile() {
        AuthProfileHolderEnvironmentSpecConfig environmentSpec = getEnvironmentSpec();
        return environmentSpec == null ? null : environmentSpec.getAuthProfile();
    }

    /**
     * A null or empty name removes the environment spec.
     */
    public void setAuthProfile(String authProfile) {
        AuthProfileHolderEnvironmentSpecConfig environmentSpec = getEnvironmentSpec();
        if (!StringUtils.hasContent(authProfile)) {
            if (environmentSpec != null) {
                removeEnvironmentSpec();
            }
            return;
        }
        if (environmentSpec == null) {
            environmentSpec = addNewEnvironmentSpec();
        }
        environmentSpec.setAuthProfile(authProfile);
    }
}
