/*
 * Models a message-driven service whose channel wrappers sit in a list kept parallel to the
 * channel entries of its XML config, so one index addresses a channel in both. Channels are looked
 * up by normalized path, created on demand by getChannel and removed by deleteChannel, which fires
 * listener events and trims the config. Auth profiles go through an inner holder that prefers the
 * selected environment, backed by an inner adapter over the service config. The definition context
 * is built lazily from the definition URL. On a move, resetConfigOnMove rebinds the service,
 * adapter, definition cache and each channel to the new config objects.
 */
package com.eviware.soapui.impl.messagedrivenservice;

import com.eviware.soapui.config.AuthEntryTypeConfig;
import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.MessageDrivenChannelConfig;
import com.eviware.soapui.config.MessageDrivenServiceConfig;
import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.environmentspec.AuthProfileHolderContainer;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolder;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolderConfigAdapter;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.asyncapi.AsyncApiDefinitionContext;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.model.environment.EnvironmentUtils;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.ui.common.dialog.additem.ChannelCurator;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MessageDrivenService extends AbstractInterface<MessageDrivenServiceConfig, MessageDrivenChannel>
        implements AuthProfileHolderContainer, ChannelCurator {
    public static final String MESSAGE_DRIVEN = "Message-Driven";
    public static final String MESSAGE_DRIVEN_KAFKA = "Kafka";
    public static final String CHILD_MESSAGE_DRIVEN_CHANNEL_PROPERTY = "childMessageDrivenChannel";
    public static final String ICON_NAME = "/async_api_definition.svg";
    /**
     * Same order as the config's channel list; deleteChannel and resetConfigOnMove rely on
     * matching indexes.
     */
    private List<MessageDrivenChannel> channels = new ArrayList<MessageDrivenChannel>();
    private MessageDrivenServiceEnvironmentSpecDataHolder environmentSpecDataHolder;
    private AsyncApiDefinitionContext definitionContext;

    public MessageDrivenService(WsdlProject project, MessageDrivenServiceConfig serviceConfig) {
        super(serviceConfig, project, ICON_NAME);

        // Wrappers are created in config order, which sets up the index correspondence with the
        // config.
        for (MessageDrivenChannelConfig channelConfig : serviceConfig.getChannelList()) {
            channels.add(new MessageDrivenChannel(channelConfig, this));
        }

        // The holder wraps the current config, so it must be created after the superclass has
        // stored that config.
        createEnvironmentSpecDataHolder();
    }

    @Override
    public AuthProfileHolder getAuthProfileHolder() {
        return environmentSpecDataHolder;
    }

    @Override
    public AbstractDefinitionContext getDefinitionContext() {
        // Built only on first use. With no definition URL it stays null, and creation is retried
        // on every later call.
        if (definitionContext == null) {
            String url = getDefinition();
            if (StringUtils.hasContent(url)) {
                definitionContext = new AsyncApiDefinitionContext(url, this);
            }
        }
        return definitionContext;
    }

    @Override
    public String getDefinition() {
        return getConfig().getDefinitionUrl();
    }

    public void setDefinitionUrl(String url) {
        String old = getDefinition();
        getConfig().setDefinitionUrl(url);
        notifyPropertyChanged("definitionUrl", old, url);
    }

    @Override
    public String getType() {
        return "messagedrivenservice";
    }

    @Override
    public boolean isDefinitionShareble() {
        // A service without a definition URL is treated as generated, and its definition is not
        // shared.
        return !isGenerated();
    }

    public boolean isGenerated() {
        return StringUtils.isNullOrEmpty(getConfig().getDefinitionUrl());
    }

    @Override
    public MessageDrivenChannel getOperationAt(int index) {
        return channels.get(index);
    }

    @Override
    public int getOperationCount() {
        return channels.size();
    }

    @Override
    public MessageDrivenChannel getOperationByName(String name) {
        return ModelSupport.findModelItemByName(channels, name);
    }

    @Override
    public String getTechnicalId() {
        String definitionVersion = getDefinitionVersion();
        // For the name "Orders" and version "1.2" this yields "Message-driven service Orders:1.2";
        // an empty or null version adds no suffix.
        String versionPart = StringUtils.hasContent(definitionVersion) ? ":" + definitionVersion : "";
        return "Message-driven service " + getName() + versionPart;
    }

    @Override
    public List<MessageDrivenChannel> getOperationList() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<MessageDrivenChannel>(channels);
    }

    @Override
    public String getInterfaceType() {
        return "messagedrivenservice";
    }

    @Override
    public void release() {
        // The auth holder is released before the superclass, and the definition context after it,
        // only if one was ever built.
        releaseEnvironmentSpecDataHolder();
        super.release();
        if (definitionContext != null) {
            definitionContext.release();
        }
    }

    private void createEnvironmentSpecDataHolder() {
        environmentSpecDataHolder = new MessageDrivenServiceEnvironmentSpecDataHolder(
                this, new MessageDrivenServiceEnvironmentSpecConfigAdapter(getConfig()));
    }

    private void releaseEnvironmentSpecDataHolder() {
        if (environmentSpecDataHolder != null) {
            environmentSpecDataHolder.release();
        }
        environmentSpecDataHolder = null;
    }

    public MessageDrivenChannel addNewChannel(String name) {
        // The config entry is appended first, so the new wrapper's list index matches its config
        // index.
        MessageDrivenChannelConfig channelConfig = getConfig().addNewChannel();
        channelConfig.setName(name);
        final MessageDrivenChannel channel = new MessageDrivenChannel(channelConfig, this);
        channels.add(channel);

        // Listeners get the operation-added event first, then a property change with the channel
        // as the new value.
        fireOperationAdded(channel);
        notifyPropertyChanged(CHILD_MESSAGE_DRIVEN_CHANNEL_PROPERTY, null, channel);
        return channel;
    }

    // Returns the channel matching the path, creating it if it does not exist yet
    public MessageDrivenChannel getChannel(String path) {
        MessageDrivenChannel result = findChannel(path);
        if (result != null) {
            return result;
        }
        // The new channel keeps the path exactly as given as its name, not the normalized form.
        return addNewChannel(path);
    }

    public void deleteChannel(MessageDrivenChannel channel) {
        // Child operations are deleted before the membership check, even for a channel this
        // service does not hold.
        channel.deleteAllOperations();
        // The index is taken before removal because it also locates the matching config entry.
        int index = channels.indexOf(channel);
        if (!channels.remove(channel)) {
            return;
        }
        // The XML text is captured before any event fires, so the helper below can match the
        // config entry as it was.
        final String deleteChannelConfig = channel.getConfig().xmlText();
        notifyPropertyChanged(CHILD_MESSAGE_DRIVEN_CHANNEL_PROPERTY, channel, null);
        fireOperationRemoved(channel);
        List<MessageDrivenChannelConfig> channelConfigList = getConfig().getChannelList();
        // The config entry at the captured index is removed only when the helper reports that it
        // should be.
        final boolean removeChannel = removeModelItemFromConfig(channelConfigList, deleteChannelConfig, index, channels.size());
        if (removeChannel) {
            getConfig().removeChannel(index);
        }
        // The wrapper is released last, after the listeners and the config have been updated.
        channel.release();
    }

    private MessageDrivenChannel findChannel(String path) {
        // Both sides are normalized before comparison, so spellings that normalize alike count as
        // the same channel; the first match in list order wins.
        final String normalizePath = PathUtils.normalizePathExtended(path);
        for (MessageDrivenChannel messageDrivenChannel : channels) {
            String normalizeItemPath = PathUtils.normalizePathExtended(messageDrivenChannel.getName());
            if (normalizeItemPath.equals(normalizePath)) {
                return messageDrivenChannel;
            }
        }
        return null;
    }

    @Override
    public boolean containsChannel(String path) {
        if (findChannel(path) != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isValidChannelName(String channelName) {
        if (StringUtils.isNullOrEmpty(channelName)) {
            return false;
        }

        // Surrounding whitespace is stripped before normalizing; a name that normalizes to an
        // empty string is rejected.
        final String normalizeName = PathUtils.normalizePathExtended(channelName.strip());

        return !normalizeName.isEmpty();
    }

    @Override
    public boolean containsChannelItem(String channelPath, String itemName) {
        // Checks the item name only inside the channel found by normalized path; an unknown
        // channel yields false.
        MessageDrivenChannel channel = findChannel(channelPath);
        if (channel == null) {
            return false;
        }
        return channel.containsOperation(itemName);
    }

    @Override
    public boolean containsChannelItem(String itemPath) {
        // The single-path form always returns false here.
        return false;
    }

    public String getDefinitionVersion() {
        return getConfig().getDefinitionVersion();
    }

    public void setDefinitionVersion(String version) {
        String old = getDefinitionVersion();
        getConfig().setDefinitionVersion(version);
        notifyPropertyChanged("definitionVersion", old, version);
    }

    public String getAsyncApiVersion() {
        return getConfig().getAsyncApiVersion();
    }

    public boolean isAsyncApi3() {
        String version = getAsyncApiVersion();
        // For example, "3.0.0" gives true, while "2.6.0" or a null version gives false.
        if (version != null && version.startsWith("3.")) {
            return true;
        }
        return false;
    }

    public void setAsyncApiVersion(String version) {
        getConfig().setAsyncApiVersion(version);
    }

    @Override
    public void resetConfigOnMove(ModelItemConfig config) {
        final MessageDrivenServiceConfig serviceConfig = (MessageDrivenServiceConfig) config;
        setConfig(serviceConfig);
        {
            // Rebinds the auth-profile adapter so that environment spec reads and writes go to the
            // moved XML.
            final MessageDrivenServiceEnvironmentSpecConfigAdapter configAdapter = environmentSpecDataHolder.getConfigAdapter();
            if (configAdapter != null) {
                configAdapter.setConfig(serviceConfig);
            }
        }

        try {
            // Any failure while reinitializing the cached definition parts is swallowed, including
            // when no definition context exists, so the move goes on to the channels.
            AbstractDefinitionContext definitionContext = getDefinitionContext();
            if (definitionContext.isCached()) {
                definitionContext.getInterfaceDefinition().getDefinitionCache().reinitParts(serviceConfig.getDefinitionCache());
            }
        } catch (Exception ignored) {
        }

        // Each channel is rebound to the config entry at its own index, which depends on the list
        // and the config staying in the same order.
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).resetConfigOnMove(getConfig().getChannelArray(i));
        }
    }

    @Override
    public boolean areBuiltInProfilesSupported() {
        return false;
    }

    /**
     * Gives the shared auth-profile adapter access to the service config's environment spec
     * element: read it, create it, or unset it.
     */
    private class MessageDrivenServiceEnvironmentSpecConfigAdapter extends DefaultAuthProfileHolderConfigAdapter<MessageDrivenServiceConfig> {
        public MessageDrivenServiceEnvironmentSpecConfigAdapter(MessageDrivenServiceConfig config) {
            super(config);
        }

        @Override
        @Nullable
        protected AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec() {
            return getConfig().getEnvironmentSpec();
        }

        @Override
        @Nonnull
        protected AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec() {
            return getConfig().addNewEnvironmentSpec();
        }

        @Override
        protected void removeEnvironmentSpec() {
            getConfig().unsetEnvironmentSpec();
        }

        @Override
        protected void setConfig(MessageDrivenServiceConfig config) {
            super.setConfig(config);
        }
    }

    /**
     * Routes auth-profile reads and writes either to the selected environment or to the service's
     * own settings.
     */
    private class MessageDrivenServiceEnvironmentSpecDataHolder extends DefaultAuthProfileHolder<MessageDrivenServiceEnvironmentSpecConfigAdapter> {
        public MessageDrivenServiceEnvironmentSpecDataHolder(Interface modelItem, MessageDrivenServiceEnvironmentSpecConfigAdapter configAdapter) {
            super(modelItem, configAdapter);
        }

        private Interface getService() {
            return (Interface) getModelItem();
        }

        @Override
        public String getAuthProfile() {
            String result;
            // With an environment selected, its profile wins, and an empty one maps to the
            // no-authorization entry; otherwise the stored profile is returned.
            if (EnvironmentUtils.isEnvironmentSelected(getModelItem())) {
                result = EnvironmentUtils.getEnvironmentSpecAuthProfile(getService());
                if (StringUtils.isNullOrEmpty(result)) {
                    result = AuthEntryTypeConfig.NO_AUTHORIZATION.toString();
                }
            } else {
                result = super.getAuthProfile();
            }
            return result;
        }

        @Override
        public void setAuthProfile(String authProfile) {
            // With an environment selected, only that environment's spec changes; otherwise the
            // stored profile and the default endpoint's profile are both updated.
            if (EnvironmentUtils.isEnvironmentSelected(getModelItem())) {
                EnvironmentUtils.setEnvironmentSpecAuthProfile(getService(), authProfile);
            } else {
                super.setAuthProfile(authProfile);
                EnvironmentUtils.setDefaultEndpointAuthProfile(getService(), authProfile);
            }
        }
    }
}
