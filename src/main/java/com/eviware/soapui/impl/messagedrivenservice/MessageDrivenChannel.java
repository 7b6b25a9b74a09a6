/*
 * Models one channel of a message-driven service, which holds at most one consumer
 * (receive/subscribe) and at most one producer (send/publish) operation. Each operation is backed
 * by an optional sub-element of the channel config. The constructor builds operations from
 * whichever sub-elements exist, registers as a listener on the parent service and creates an auth
 * profile holder; release() undoes all three. Request queries are aggregated across the operations
 * list, where the consumer, when present, always comes first. Adding an operation creates its
 * config element and fires a child event. Deleting one drops its schema if unused, removes the
 * list entry and config element, and releases the operation.
 */
package com.eviware.soapui.impl.messagedrivenservice;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.MessageDrivenChannelConfig;
import com.eviware.soapui.config.MessageDrivenPublishOperationConfig;
import com.eviware.soapui.config.MessageDrivenSubscribeOperationConfig;
import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.environmentspec.AuthProfileHolderContainer;
import com.eviware.soapui.environmentspec.BaseEnvironmentSpecConfigAdapter;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolder;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolderConfigAdapter;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.support.schema.SchemasCache;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansion;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansionContainer;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansionsResult;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.JPropertyTableServant;
import com.eviware.soapui.ui.common.dialog.additem.ChannelCurator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MessageDrivenChannel extends AbstractWsdlModelItem<MessageDrivenChannelConfig> implements PropertyChangeListener, AuthProfileHolderContainer, Operation,
        JPropertyTableServant, PropertyExpansionContainer {
    /**
     * Fired with (null, operation) when an operation is added and with (operation, null) when one
     * is deleted.
     */
    public static final String CHILD_MESSAGE_DRIVEN_OPERATION_PROPERTY = "childMessageDrivenChannel";
    public static final String CHANNEL_ICON_NAME = "/async_api_channel.svg";
    /**
     * Fired by setName with the old and new names, before the name is stored, and only when they
     * differ.
     */
    public static final String RENAME_CHANNEL_PROPERTY_NAME = "renameChannel";
    public static final String CHANNEL_NAME_PROPERTY_NAME = "name";
    public static final String CHANNEL_CAPTION_PROPERTY_NAME = "Name";
    public static final String CHANNEL_ALREADY_EXIST_ERROR_MESSAGE = "Channel \"%s\" already exists";
    public static final String INVALID_CHANNEL_NAME_ERROR_MESSAGE = "Channel name \"%s\" is invalid";
    /**
     * Config property scanned by getPropertyExpansions.
     */
    private static final String CHANNEL_NAME_PROPERTY_FOR_PROPERTY_EXPANSIONS = "channelName";
    /**
     * Subscribe and Receive refer to the consumer, Publish and Send to the producer;
     * containsOperation accepts either alias, and isAsyncApi3 picks which one a new operation
     * gets.
     */
    private static final String SUBSCRIBE_OPERATION_NAME = "Subscribe";
    private static final String PUBLISH_OPERATION_NAME = "Publish";
    private static final String SEND_OPERATION_NAME = "Send";
    private static final String RECEIVE_OPERATION_NAME = "Receive";
    /**
     * Insert position for a new consumer, keeping it ahead of the producer in operations.
     */
    private static final int SUBSCRIBE_INDEX = 0;

    /**
     * Null when the config has no subscribe element; when set, the same object is also in
     * operations.
     */
    private MessageDrivenReceiveOperation consumerOperation;
    private MessageDrivenSendOperation producerOperation;

    private class MessageDrivenChannelConfigAdapter extends DefaultAuthProfileHolderConfigAdapter<MessageDrivenChannelConfig> {
        public MessageDrivenChannelConfigAdapter(MessageDrivenChannelConfig config) {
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
        protected void setConfig(MessageDrivenChannelConfig config) {
            super.setConfig(config);
        }
    }

    /**
     * Ordered list behind request aggregation, getChildren and the index lookups; it mirrors the
     * two operation fields.
     */
    private List<BaseMessageDrivenOperation> operations = new ArrayList<>();
    private AuthProfileHolder authProfileHolder;
    /**
     * Built once from the parent's project and used only by deleteOperation to drop a schema no
     * other item uses.
     */
    private SchemasCache schemasCache;

    private MessageDrivenChannel(MessageDrivenChannelConfig config, MessageDrivenService parent, String icon) {
        super(config, parent, icon);
        this.schemasCache = new SchemasCache(parent.getProject());
        // Operations are created only for sub-elements already in the config, consumer before
        // producer, so the list order matches the one the add methods keep.
        MessageDrivenSubscribeOperationConfig subscribeOperationConfig = config.getSubscribeOperation();
        if (subscribeOperationConfig != null) {
            consumerOperation = new MessageDrivenReceiveOperation(subscribeOperationConfig, this, "/async_api_receive.svg");
            operations.add(consumerOperation);
        }

        MessageDrivenPublishOperationConfig publishOperationConfig = config.getPublishOperation();
        if (publishOperationConfig != null) {
            producerOperation = new MessageDrivenSendOperation(publishOperationConfig, this, "/async_api_send.svg");
            operations.add(producerOperation);
        }

        // The matching removal is in release(); propertyChange below ignores the events it
        // receives.
        parent.addPropertyChangeListener(this);
        createAuthProfileHolder();
    }

    protected MessageDrivenChannel(MessageDrivenChannelConfig config, MessageDrivenService parent) {
        this(config, parent, CHANNEL_ICON_NAME);
    }

    @Override
    public AuthProfileHolder getAuthProfileHolder() {
        return authProfileHolder;
    }

    @Override
    public boolean isUnidirectional() {
        return !isBidirectional();
    }

    @Override
    public boolean isBidirectional() {
        // True only when both operations exist; isUnidirectional is the negation, so a channel
        // with no operations counts as unidirectional.
        if (consumerOperation == null || producerOperation == null) {
            return false;
        }

        return true;
    }

    @Override
    public Request getRequestAt(int index) {
        // Treats all operations' requests as one concatenated list: with counts 2 and 3, index 3
        // skips the first operation (3 - 2 = 1) and returns request 1 of the second. An index past
        // the total throws IndexOutOfBoundsException.
        for (BaseMessageDrivenOperation operation : operations) {
            if (index < operation.getRequestCount()) {
                return operation.getRequestAt(index);
            }

            index -= operation.getRequestCount();
        }

        throw new IndexOutOfBoundsException();
    }

    @Override
    public Request getRequestByName(String requestName) {
        // Returns the first match in list order, so the consumer's request wins over a same-named
        // producer request; null when neither has one.
        for (BaseMessageDrivenOperation operation : operations) {
            Request storedRequest = operation.getRequestByName(requestName);
            if (storedRequest != null) {
                return storedRequest;
            }
        }

        return null;
    }

    @Override
    public List<Request> getRequestList() {
        List<Request> requests = new ArrayList<>();
        for (BaseMessageDrivenOperation operation : operations) {
            requests.addAll(operation.getRequestList());
        }

        return requests;
    }

    @Override
    public int getRequestCount() {
        int size = 0;
        for (BaseMessageDrivenOperation operation : operations) {
            size += operation.getRequestCount();
        }

        return size;
    }

    @Override
    public MessageDrivenService getInterface() {
        return (MessageDrivenService) getParent();
    }

    @Override
    public MessagePart[] getDefaultRequestParts() {
        return new MessagePart[0];
    }

    @Override
    public MessagePart[] getDefaultResponseParts() {
        return new MessagePart[0];
    }

    @Override
    public String createRequest(boolean useDefaults) {
        return null;
    }

    @Override
    public String createResponse(boolean useDefaults) {
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {

    }

    @Override
    public void setName(String name) {
        // The event goes out before super.setName, so listeners see the old name from getName().
        if (!getName().equals(name)) {
            notifyPropertyChanged(RENAME_CHANNEL_PROPERTY_NAME, getName(), name);
        }
        super.setName(name);
    }

    @Override
    public void release() {
        super.release();

        // Detaches from the parent service, pairing the registration made in the constructor.
        getParent().removePropertyChangeListener(this);

        if (consumerOperation != null) {
            consumerOperation.release();
        }

        if (producerOperation != null) {
            producerOperation.release();
        }

        releaseAuthProfileHolder();
    }

    public boolean containsOperation(String name) {
        // True only when the name is one of the aliases and the matching operation exists; any
        // other name, including null, gives false.
        if (SUBSCRIBE_OPERATION_NAME.equals(name) || RECEIVE_OPERATION_NAME.equals(name)) {
            if (consumerOperation != null) {
                return true;
            }
        } else if (PUBLISH_OPERATION_NAME.equals(name) || SEND_OPERATION_NAME.equals(name)) {
            if (producerOperation != null) {
                return true;
            }
        }

        return false;
    }

    public BaseMessageDrivenOperation addNewConsumerOperation() {
        return addNewConsumerOperation(isAsyncApi3() ? RECEIVE_OPERATION_NAME : SUBSCRIBE_OPERATION_NAME);
    }

    /**
     * An existing consumer is returned unchanged and the given name is ignored, so repeated calls
     * never create a second subscribe element.
     */
    public BaseMessageDrivenOperation addNewConsumerOperation(String operationName) {
        if (consumerOperation != null) {
            return consumerOperation;
        }

        // The config element is created first because the operation object wraps it.
        MessageDrivenSubscribeOperationConfig subscribeOperationConfig = getConfig().addNewSubscribeOperation();
        subscribeOperationConfig.setName(operationName);

        consumerOperation = new MessageDrivenReceiveOperation(subscribeOperationConfig, this, "/async_api_receive.svg");
        // Type string follows the service's AsyncAPI level, matching the default name chosen by
        // the no-argument overload.
        consumerOperation.setOperationType(isAsyncApi3() ? "receive" : "subscribe");
        // Insertion at index 0 keeps the consumer first even when the producer was added earlier.
        operations.add(SUBSCRIBE_INDEX, consumerOperation);
        notifyPropertyChanged(CHILD_MESSAGE_DRIVEN_OPERATION_PROPERTY, null, consumerOperation);

        return consumerOperation;
    }

    public BaseMessageDrivenOperation addNewProducerOperation() {
        return addNewProducerOperation(isAsyncApi3() ? SEND_OPERATION_NAME : PUBLISH_OPERATION_NAME);
    }

    /**
     * Relies on getInterface, which casts the parent to MessageDrivenService.
     */
    private boolean isAsyncApi3() {
        return getInterface().isAsyncApi3();
    }

    /**
     * Mirrors addNewConsumerOperation, but appends, so the producer always ends up last.
     */
    public BaseMessageDrivenOperation addNewProducerOperation(String operationName) {
        if (producerOperation != null) {
            return producerOperation;
        }

        MessageDrivenPublishOperationConfig publishOperationConfig = getConfig().addNewPublishOperation();
        publishOperationConfig.setName(operationName);

        producerOperation = new MessageDrivenSendOperation(publishOperationConfig, this, "/async_api_send.svg");
        producerOperation.setOperationType(isAsyncApi3() ? "send" : "publish");
        operations.add(producerOperation);
        notifyPropertyChanged(CHILD_MESSAGE_DRIVEN_OPERATION_PROPERTY, null, producerOperation);

        return producerOperation;
    }

    public void deleteConsumerOperation() {
        if (consumerOperation == null) {
            return;
        }

        // The field is cleared only when the operation was actually in the list; otherwise it
        // keeps its value.
        if (deleteOperation(consumerOperation)) {
            consumerOperation = null;
        }
    }

    public void deleteProducerOperation() {
        if (producerOperation == null) {
            return;
        }

        if (deleteOperation(producerOperation)) {
            producerOperation = null;
        }
    }

    private boolean deleteOperation(BaseMessageDrivenOperation operation) {
        String schemaId = operation.getSchemaId();
        // Schema cleanup runs before the list check, so it happens even when the removal below
        // then fails.
        schemasCache.removeUnusedSchema(schemaId, operation.getId());
        if (!operations.remove(operation)) {
            return false;
        }

        // The event fires before the config element is unset and the operation released, so
        // listeners still see a live operation.
        notifyPropertyChanged(CHILD_MESSAGE_DRIVEN_OPERATION_PROPERTY, operation, null);
        // Any operation that is not a receive operation unsets the publish element.
        if (operation instanceof MessageDrivenReceiveOperation) {
            getConfig().unsetSubscribeOperation();
        } else {
            getConfig().unsetPublishOperation();
        }

        operation.release();

        return true;
    }

    /**
     * Consumer first, then producer; each call returns early when its operation is absent.
     */
    protected void deleteAllOperations() {
        deleteConsumerOperation();
        deleteProducerOperation();
    }

    public List<BaseMessageDrivenOperation> getOperationList() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(this.operations);
    }

    public BaseMessageDrivenOperation getOperationAt(int index) {
        // Index 0 is the consumer when one exists; out-of-range indexes throw from List.get.
        return this.operations.get(index);
    }

    public BaseMessageDrivenOperation getOperationByName(String name) {
        return ModelSupport.findModelItemByName(operations, name);
    }

    public int getOperationCount() {
        return this.operations.size();
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        List<ModelItem> result = new ArrayList<>();
        result.addAll(operations);
        return result;
    }

    private void createAuthProfileHolder() {
        authProfileHolder = new DefaultAuthProfileHolder<>(this, new MessageDrivenChannelConfigAdapter(getConfig()));
    }

    private void releaseAuthProfileHolder() {
        if (authProfileHolder != null) {
            authProfileHolder.release();
            authProfileHolder = null;
        }
    }

    @Override
    public boolean isValidPropertyValue(Object owner, String name, Object value, Object newValue) {
        if (owner == null || !(owner instanceof MessageDrivenChannel)) {
            return true;
        }

        if (CHANNEL_NAME_PROPERTY_NAME.equals(name)) {
            if (newValue == null || !(newValue instanceof String newPathValue)) {
                return true;
            } else if (value != null && value instanceof String && newPathValue.equals(value)) {
                return true;
            } else {
                MessageDrivenChannel channel = (MessageDrivenChannel) owner;
                ModelItem parentModelItem = channel.getParent();
                if (parentModelItem == null) {
                    return true;
                } else if (parentModelItem instanceof ChannelCurator channelCurator) {
                    if (!channelCurator.isValidChannelName(newPathValue)) {
                        UISupport.showErrorMessage(String.format(INVALID_CHANNEL_NAME_ERROR_MESSAGE, newPathValue));
                        return false;
                    } else if (channelCurator.containsChannel(newPathValue)) {
                        UISupport.showErrorMessage(String.format(CHANNEL_ALREADY_EXIST_ERROR_MESSAGE, newPathValue));
                        return false;
                    }
                }
                return true;
            }
        }

        return true;
    }

    @Override
    public void resetConfigOnMove(ModelItemConfig config) {
        // Re-points this channel, its auth adapter and each existing operation at the matching
        // elements of the moved config. Each operation's config is read from the new channel
        // config, so it must contain the element for every operation that exists here.
        MessageDrivenChannelConfig channelConfig = (MessageDrivenChannelConfig) config;
        setConfig(channelConfig);
        BaseEnvironmentSpecConfigAdapter configAdapter = getConfigAdapter();
        if (configAdapter != null) {
            ((MessageDrivenChannelConfigAdapter) configAdapter).setConfig(channelConfig);
        }

        if (producerOperation != null) {
            producerOperation.resetConfigOnMove(channelConfig.getPublishOperation());
        }

        if (consumerOperation != null) {
            consumerOperation.resetConfigOnMove(channelConfig.getSubscribeOperation());
        }
    }

    @Override
    public boolean areBuiltInProfilesSupported() {
        return false;
    }

    @Override
    public PropertyExpansion[] getPropertyExpansions() {
        // Scans the channel name property of this channel for property-expansion references.
        PropertyExpansionsResult result = new PropertyExpansionsResult(this, this);
        result.extractAndAddAll(CHANNEL_NAME_PROPERTY_FOR_PROPERTY_EXPANSIONS);
        return result.toArray();
    }

    public String getChannelName() {
        return getName();
    }

    public void setChannelName(String channelName) {
        // Null or empty names and names already used by a channel of the service are ignored
        // without any event; otherwise setName fires the rename event.
        if (StringUtils.isNullOrEmpty(channelName) || getInterface().containsChannel(channelName)) {
            return;
        }

        setName(channelName);
    }

    public String getChannelAddress() {
        return getConfig().getChannelAddress();
    }

    public void setChannelAddress(String channelAddress) {
        getConfig().setChannelAddress(channelAddress);
    }

    public List<String> getMessageRefs() {
        // Unmodifiable snapshot of the config array; add references through addMessageRef.
        return List.of(getConfig().getMessageRefArray());
    }

    public void addMessageRef(String messageRef) {
        getConfig().addMessageRef(messageRef);
    }
}
