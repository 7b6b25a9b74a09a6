/*
 * Models an operation that belongs to a message-driven channel. Its settings are kept in a generic
 * config object T: schema id, key schema id, message references, operation type, and whether the
 * schema came from the definition. The constructor stores the owning channel and then builds an
 * auth profile holder over a config adapter that reads and writes the config's environment spec;
 * release() drops that holder after the superclass release. The request-related members return
 * null, zero or empty values, moveRequest does nothing, and getChildren is empty. Schema lookups
 * resolve the stored ids through a schema cache built from the project on each call.
 */
package com.eviware.soapui.impl.messagedrivenservice;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.BaseMessageDrivenOperationConfig;
import com.eviware.soapui.config.MessageDrivenOperationTypeConfig;
import com.eviware.soapui.config.SchemaConfig;
import com.eviware.soapui.environmentspec.AuthProfileHolderContainer;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolder;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolderConfigAdapter;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.support.AbstractHttpOperation;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.schema.SchemasCache;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.support.StringUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class BaseMessageDrivenOperation<T extends BaseMessageDrivenOperationConfig> extends AbstractWsdlModelItem<T> implements AuthProfileHolderContainer, AbstractHttpOperation {
    public static final String CHILD_MESSAGE_DRIVEN_MESSAGE_PROPERTY = "childMessageDrivenMessage";
    /**
     * Property names fired by setSchemaId and setKeySchemaId, only when the stored value actually
     * changes.
     */
    public static final String SCHEMA_ID_PROPERTY_NAME = "schemaId";
    public static final String KEY_SCHEMA_ID_PROPERTY_NAME = "keySchemaId";
    /**
     * Owning channel, also passed to the superclass as the parent; getInterface resolves the
     * interface through it.
     */
    private MessageDrivenChannel channel;

    /**
     * Created in the constructor and set to null by release(), so getAuthProfileHolder returns
     * null once the operation is released.
     */
    private AuthProfileHolder authProfileHolder;

    /**
     * Maps the auth-profile environment spec onto the operation config; subclasses re-point it at
     * a new config in resetConfigOnMove, as the receive operation does.
     */
    protected class MessageDrivenOperationConfigAdapter extends DefaultAuthProfileHolderConfigAdapter<BaseMessageDrivenOperationConfig> {
        public MessageDrivenOperationConfigAdapter(BaseMessageDrivenOperationConfig config) {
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

        /**
         * Called from subclasses' resetConfigOnMove so the adapter writes to the moved config
         * rather than the old one.
         */
        @Override
        protected void setConfig(BaseMessageDrivenOperationConfig config) {
            super.setConfig(config);
        }
    }

    protected BaseMessageDrivenOperation(T config, MessageDrivenChannel channel, String icon) {
        super(config, channel, icon);
        this.channel = channel;

        // Runs after the superclass constructor has stored the config, because the adapter is
        // built from getConfig().
        createAuthProfileHolder();
    }

    @Override
    public Attachment.AttachmentEncoding getAttachmentEncoding(String part, boolean isRequest) {
        return null;
    }

    @Override
    public AbstractInterface<?, ? extends AbstractHttpOperation> getInterface() {
        // The cast goes through the raw AbstractInterface type so the channel's interface can be
        // returned under the wildcard type this method declares.
        return (AbstractInterface<?, ? extends AbstractHttpOperation>) (AbstractInterface) channel.getInterface();
    }

    public MessageDrivenChannel getChannel() {
        return channel;
    }

    @Override
    public void moveRequest(int fromIndex, int offset) {

    }

    @Override
    public boolean isUnidirectional() {
        return false;
    }

    @Override
    public boolean isBidirectional() {
        return false;
    }

    @Override
    public Request getRequestAt(int index) {
        return null;
    }

    @Override
    public Request getRequestByName(String name) {
        return null;
    }

    @Override
    public List<Request> getRequestList() {
        return Collections.emptyList();
    }

    @Override
    public int getRequestCount() {
        return 0;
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
    public AuthProfileHolder getAuthProfileHolder() {
        return authProfileHolder;
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public void release() {
        super.release();

        // Superclass release runs first; the auth holder is then released and cleared, and the
        // null check makes a second release harmless.
        releaseAuthProfileHolder();
    }

    private void createAuthProfileHolder() {
        authProfileHolder = new DefaultAuthProfileHolder<>(this, new MessageDrivenOperationConfigAdapter(getConfig()));
    }

    private void releaseAuthProfileHolder() {
        if (authProfileHolder != null) {
            authProfileHolder.release();
            authProfileHolder = null;
        }
    }

    public String getSchemaId() {
        return getConfig().getSchemaId();
    }

    public String getKeySchemaId() {
        return getConfig().getKeySchemaId();
    }

    public List<String> getMessageRefs() {
        // List.of gives an unmodifiable snapshot of the config's array, so adding to the returned
        // list fails; use addMessageRef instead.
        return List.of(getConfig().getMessageRefArray());
    }

    public void addMessageRef(String messageRef) {
        getConfig().addMessageRef(messageRef);
    }

    public void setSchemaId(String schemaId) {
        String old = getSchemaId();
        // Writes and notifies only when StringUtils.sameString reports a difference, so setting
        // the same id twice fires a single event.
        if (!StringUtils.sameString(old, schemaId)) {
            getConfig().setSchemaId(schemaId);
            notifyPropertyChanged(SCHEMA_ID_PROPERTY_NAME, old, schemaId);
        }
    }

    public void setKeySchemaId(String keySchemaId) {
        String old = getKeySchemaId();
        if (!StringUtils.sameString(old, keySchemaId)) {
            getConfig().setKeySchemaId(keySchemaId);
            notifyPropertyChanged(KEY_SCHEMA_ID_PROPERTY_NAME, old, keySchemaId);
        }
    }

    @Nullable public SchemaConfig getSchemaConfig() {
        String schemaId = getSchemaId();
        // An id without content yields null without touching the cache; otherwise a new
        // SchemasCache for the project looks the schema up by id on every call.
        if (StringUtils.hasContent(schemaId)) {
            SchemasCache schemasCache = new SchemasCache(getProject());
            return schemasCache.getSchemaConfig(schemaId);
        }

        return null;
    }

    @Nullable public SchemaConfig getKeySchemaConfig() {
        String keySchemaId = getKeySchemaId();
        if (StringUtils.hasContent(keySchemaId)) {
            SchemasCache schemasCache = new SchemasCache(getProject());
            return schemasCache.getSchemaConfig(keySchemaId);
        }

        return null;
    }

    public void setSchemaWasLoadedFromDefinition(boolean value) {
        getConfig().setSchemaWasLoadedFromDefinition(value);
    }

    public boolean isSchemaLoadedFromDefinition() {
        return getConfig().getSchemaWasLoadedFromDefinition();
    }

    public MessageDrivenOperationTypeConfig.Enum getOperationType() {
        return getConfig().getOperationType();
    }

    public void setOperationType(String operationType) {
        // The string must match one of the config enum's values, such as the "subscribe",
        // "receive", "send" and "publish" strings the channel passes.
        getConfig().setOperationType(MessageDrivenOperationTypeConfig.Enum.forString(operationType));
    }

    @Override
    public boolean areBuiltInProfilesSupported() {
        return false;
    }
}
