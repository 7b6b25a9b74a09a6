/*
 * Imports an AsyncAPI 2.x document into a MessageDrivenService through hooks overridden from the
 * base importer. castToExpectedType accepts only 2.x documents, and populateService adds server
 * URLs as endpoints and then turns each channel into a MessageDrivenChannel. Each channel gets a
 * producer operation for publish and a consumer operation for subscribe, and its message
 * references are recorded. Avro payloads are stored in the project's schema cache. Server, channel
 * and message $refs are resolved one level against the same document's components, and the
 * unresolved item is kept whenever the lookup fails. A nested registry adjusts validation
 * severities.
 */
package com.eviware.soapui.impl.asyncapi.support;

import com.eviware.soapui.config.SchemaTypeConfig;
import com.eviware.soapui.impl.messagedrivenservice.BaseMessageDrivenOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.schema.SchemasCache;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.fasterxml.jackson.databind.JsonNode;

import io.apitomy.datamodels.models.Document;
import io.apitomy.datamodels.models.Referenceable;
import io.apitomy.datamodels.models.asyncapi.AsyncApiComponents;
import io.apitomy.datamodels.models.asyncapi.AsyncApiDocument;
import io.apitomy.datamodels.models.asyncapi.AsyncApiMessage;
import io.apitomy.datamodels.models.asyncapi.AsyncApiServers;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xChannelItem;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xChannels;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xDocument;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xMessage;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xOperation;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xServer;
import io.apitomy.datamodels.models.asyncapi.v2x.v23.AsyncApi23Components;
import io.apitomy.datamodels.models.asyncapi.v2x.v24.AsyncApi24Components;
import io.apitomy.datamodels.models.asyncapi.v2x.v25.AsyncApi25Components;
import io.apitomy.datamodels.models.asyncapi.v2x.v26.AsyncApi26Components;
import io.apitomy.datamodels.validation.DefaultSeverityRegistry;
import io.apitomy.datamodels.validation.IValidationSeverityRegistry;
import io.apitomy.datamodels.validation.ValidationProblemSeverity;
import io.apitomy.datamodels.validation.ValidationRuleMetaData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AsyncApi2Importer extends BaseAsyncApiImporter {
    private static final String WRONG_ASYNC_VERSION = "It is not AsyncAPI 2.x definition";
    /**
     * A single registry instance is shared by every importer.
     */
    private static final IValidationSeverityRegistry SEVERITY_REGISTRY = new AsyncApiSeverityRegistry();

    /**
     * These strings become the operation type and also serve as the operation name when no
     * operationId is given.
     */
    private static final String PUBLISH_OPERATION_TYPE = "publish";
    private static final String SUBSCRIBE_OPERATION_TYPE = "subscribe";
    /**
     * Prefixes passed to extractComponentName; a null result means the ref does not point into
     * that section, and a non-null result is used as the key into the components map.
     */
    private static final String COMPONENTS_CHANNELS_PATH = "/components/channels/";
    private static final String COMPONENTS_SERVERS_PATH = "/components/servers/";

    private static final Logger logger = LogManager.getLogger(AsyncApi2Importer.class);

    public AsyncApi2Importer(WsdlProject project) {
        super(project);
    }

    @Override
    protected IValidationSeverityRegistry severityRegistry() {
        return SEVERITY_REGISTRY;
    }

    @Override
    protected AsyncApiDocument castToExpectedType(Document doc) throws InvalidDefinitionException {
        // Any document that is not 2.x, such as a 3.x one, is rejected here.
        if (!(doc instanceof AsyncApi2xDocument)) {
            throw new InvalidDefinitionException(WRONG_ASYNC_VERSION);
        }
        return (AsyncApi2xDocument) doc;
    }

    @Override
    protected void populateService(AsyncApiDocument doc, MessageDrivenService service) {
        // The cast throws ClassCastException for any document that is not 2.x. Endpoints are added
        // before channels.
        AsyncApi2xDocument v2doc = (AsyncApi2xDocument) doc;
        addEndpoints(v2doc.getServers(), service, v2doc);
        addChannels(v2doc.getChannels(), service, v2doc);
    }

    /**
     * Walks the servers in getItemNames order. A missing item or a server without a url adds no
     * endpoint, and resolveServerRef passes null through unchanged, so the null check after it
     * catches both cases.
     */
    private void addEndpoints(AsyncApiServers servers, MessageDrivenService service, AsyncApi2xDocument doc) {
        if (servers == null) {
            return;
        }
        for (String key : servers.getItemNames()) {
            AsyncApi2xServer server = (AsyncApi2xServer) servers.getItem(key);
            server = resolveServerRef(server, doc);
            if (server == null) {
                continue;
            }
            String url = server.getUrl();
            if (url != null) {
                service.addEndpoint(url);
            }
        }
    }

    private void addChannels(AsyncApi2xChannels channels, MessageDrivenService service, AsyncApi2xDocument doc) {
        if (channels == null) {
            return;
        }
        for (String key : channels.getItemNames()) {
            AsyncApi2xChannelItem channelItem = channels.getItem(key);
            if (channelItem == null) {
                continue;
            }
            channelItem = resolveChannelRef(channelItem, doc);
            if (channelItem == null) {
                continue;
            }
            // The channel is named by its key even when its content comes from a referenced
            // component. For example, key orders with $ref to component base creates channel
            // orders with base's description and operations.
            MessageDrivenChannel channel = service.addNewChannel(key);
            String description = channelItem.getDescription();
            if (description != null) {
                channel.setDescription(description);
            }

            AsyncApi2xOperation publish = channelItem.getPublish();
            if (publish != null) {
                // An empty or null operationId falls back to the type name. For example, a publish
                // with no operationId creates the producer operation "publish".
                String name = StringUtils.isNotEmpty(publish.getOperationId())
                        ? publish.getOperationId()
                        : PUBLISH_OPERATION_TYPE;
                BaseMessageDrivenOperation operation = channel.addNewProducerOperation(name);
                operation.setOperationType(PUBLISH_OPERATION_TYPE);
                // The schema id is set before the message ref; the two use separate lookups of the
                // same message.
                setOperationSchemaId(operation, publish, doc);
                addOperationMessageRef(operation, publish);
            }

            AsyncApi2xOperation subscribe = channelItem.getSubscribe();
            if (subscribe != null) {
                String name = StringUtils.isNotEmpty(subscribe.getOperationId())
                        ? subscribe.getOperationId()
                        : SUBSCRIBE_OPERATION_TYPE;
                BaseMessageDrivenOperation operation = channel.addNewConsumerOperation(name);
                operation.setOperationType(SUBSCRIBE_OPERATION_TYPE);
                setOperationSchemaId(operation, subscribe, doc);
                addOperationMessageRef(operation, subscribe);
            }

            // Channel-level refs are collected after both operations exist. When publish and
            // subscribe reference the same message, the same ref is passed twice.
            addChannelMessageRefs(channel, publish);
            addChannelMessageRefs(channel, subscribe);
        }
    }

    /**
     * Records only a $ref placed directly on the operation's message that points under the
     * messages path. Inline messages and refs inside oneOf are not recorded, and a null operation
     * is skipped.
     */
    private void addChannelMessageRefs(MessageDrivenChannel channel, AsyncApi2xOperation operation) {
        if (operation == null) {
            return;
        }
        AsyncApi2xMessage message = operation.getMessage();
        if (message instanceof Referenceable referenceable) {
            String ref = referenceable.get$ref();
            if (ref != null && extractComponentName(ref, COMPONENTS_MESSAGES_PATH) != null) {
                channel.addMessageRef(ref);
            }
        }
    }

    /**
     * Resolves a single level only, so a component channel that is itself a $ref is returned as
     * is. A ref outside the channels path, or one that names no existing component, leaves the
     * original item unchanged.
     */
    private AsyncApi2xChannelItem resolveChannelRef(AsyncApi2xChannelItem channelItem, AsyncApi2xDocument doc) {
        if (channelItem instanceof Referenceable referencableChannel) {
            String ref = referencableChannel.get$ref();
            if (ref == null) {
                return channelItem;
            }
            String name = extractComponentName(ref, COMPONENTS_CHANNELS_PATH);
            if (name == null) {
                return channelItem;
            }
            AsyncApi2xChannelItem resolved = getChannelFromComponents(doc.getComponents(), name);
            return resolved != null ? resolved : channelItem;
        }
        return channelItem;
    }

    /**
     * Same single-level resolution as for channels, using the servers section of the components.
     */
    private AsyncApi2xServer resolveServerRef(AsyncApi2xServer server, AsyncApi2xDocument doc) {
        if (server instanceof Referenceable referencableServer) {
            String ref = referencableServer.get$ref();
            if (ref == null) {
                return server;
            }
            String name = extractComponentName(ref, COMPONENTS_SERVERS_PATH);
            if (name == null) {
                return server;
            }
            AsyncApi2xServer resolved = getServerFromComponents(doc.getComponents(), name);
            return resolved != null ? resolved : server;
        }
        return server;
    }

    /**
     * Returns null when there are no components, when the components class is unknown, when the
     * map is absent or when the name has no entry.
     */
    private AsyncApi2xChannelItem getChannelFromComponents(AsyncApiComponents components, String name) {
        if (components == null) {
            return null;
        }
        Map<String, ? extends AsyncApi2xChannelItem> channels = getChannelsMap(components);
        return channels != null ? channels.get(name) : null;
    }

    private AsyncApi2xServer getServerFromComponents(AsyncApiComponents components, String name) {
        if (components == null) {
            return null;
        }
        Map<String, ? extends AsyncApi2xServer> servers = getServersMap(components);
        return servers != null ? servers.get(name) : null;
    }

    /**
     * Pattern switch over the 2.3 to 2.6 component classes; any other components class gives null,
     * so refs to it stay unresolved. A switch on null throws NullPointerException, and the callers
     * check for null first.
     */
    private Map<String, ? extends AsyncApi2xChannelItem> getChannelsMap(AsyncApiComponents components) {
        return switch (components) {
            case AsyncApi23Components c -> c.getChannels();
            case AsyncApi24Components c -> c.getChannels();
            case AsyncApi25Components c -> c.getChannels();
            case AsyncApi26Components c -> c.getChannels();
            default -> null;
        };
    }

    private Map<String, ? extends AsyncApi2xServer> getServersMap(AsyncApiComponents components) {
        return switch (components) {
            case AsyncApi23Components c -> c.getServers();
            case AsyncApi24Components c -> c.getServers();
            case AsyncApi25Components c -> c.getServers();
            case AsyncApi26Components c -> c.getServers();
            default -> null;
        };
    }

    /**
     * Unlike setOperationSchemaId there is no explicit null check, because instanceof is false for
     * a null message.
     */
    private void addOperationMessageRef(BaseMessageDrivenOperation operation, AsyncApi2xOperation operationEntry) {
        AsyncApi2xMessage message = operationEntry.getMessage();
        if (message instanceof Referenceable referenceable) {
            String ref = referenceable.get$ref();
            if (ref != null && extractComponentName(ref, COMPONENTS_MESSAGES_PATH) != null) {
                operation.addMessageRef(ref);
            }
        }
    }

    /**
     * Uses the first Avro candidate only. The message is resolved and its oneOf list is used, or
     * the message alone if that list is empty, and each candidate is resolved again. The first
     * candidate whose schemaFormat starts with AVRO_SCHEMA_FORMAT and has a payload provides the
     * schema. For example, oneOf [JSON message, Avro A, Avro B] gives A's payload, and B is
     * ignored because of the break.
     */
    private void setOperationSchemaId(BaseMessageDrivenOperation operation, AsyncApi2xOperation operationEntry,
            AsyncApi2xDocument doc) {
        AsyncApi2xMessage message = operationEntry.getMessage();
        if (message == null) {
            return;
        }
        message = resolveMessageRef(message, doc);
        // The message is resolved first so that a $ref to a component holding oneOf still exposes
        // its candidates.
        List<AsyncApi2xMessage> candidates = message.getOneOf();
        if (CollectionUtils.isEmpty(candidates)) {
            candidates = List.of(message);
        }
        for (AsyncApi2xMessage candidate : candidates) {
            AsyncApi2xMessage resolved = resolveMessageRef(candidate, doc);
            String schemaFormat = resolved.getSchemaFormat();
            if (StringUtils.isEmpty(schemaFormat) || !schemaFormat.startsWith(AVRO_SCHEMA_FORMAT)) {
                continue;
            }
            JsonNode payload = resolved.getPayload();
            if (payload == null) {
                continue;
            }
            // The id is derived from the payload's compact JSON text, so operations with identical
            // payload text share one id.
            String schemaContent = payload.toString();
            SchemasCache schemasCache = new SchemasCache(operation.getProject());
            String schemaId = schemasCache.calculateSchemaIdByContent(schemaContent);
            // Adding the schema only when it is absent keeps one config entry per id across
            // operations and repeated imports.
            if (!schemasCache.isSchemaExistsInConfig(schemaId)) {
                schemasCache.addSchemaToConfig(schemaId, schemaContent, SchemaTypeConfig.AVRO);
            }
            operation.setSchemaId(schemaId);
            // Marks that the id came from the definition rather than from a later user choice.
            operation.setSchemaWasLoadedFromDefinition(true);
            break;
        }
    }

    /**
     * Falls back to the given message at every missing step: no ref, a ref outside the messages
     * path, no components, no messages map or no entry. A null input returns null.
     */
    private AsyncApi2xMessage resolveMessageRef(AsyncApi2xMessage message, AsyncApi2xDocument doc) {
        if (message instanceof Referenceable referencableMessage) {
            String ref = referencableMessage.get$ref();
            if (ref == null) {
                return message;
            }
            String id = extractComponentName(ref, COMPONENTS_MESSAGES_PATH);
            if (id == null) {
                return message;
            }
            AsyncApiComponents components = doc.getComponents();
            if (components == null) {
                return message;
            }
            Map<String, AsyncApiMessage> messages = components.getMessages();
            if (messages == null) {
                return message;
            }
            AsyncApiMessage resolved = messages.get(id);
            // A component message that is not a 2.x message leaves the original reference
            // unresolved.
            return resolved instanceof AsyncApi2xMessage asyncApi2xMessage ? asyncApi2xMessage : message;
        }
        return message;
    }

    /**
     * Raises or suppresses the severity of selected validation rule codes; all other codes use the default registry.
     */
    private static class AsyncApiSeverityRegistry implements IValidationSeverityRegistry {

        /**
         * This set is checked before the ignore set, so a code placed in both would be reported as
         * high.
         */
        private static final Set<String> HIGH_SEVERITY_CODES = Set.of(
                "OP-003",
                "SRV-010",
                "CHAN-006",
                "AAO-009",
                "AAM-014",
                "AAO-008",
                "CHAN-004",
                "AAPARAM-002"
        );

        private static final Set<String> IGNORE_CODES = Set.of(
                "AAD-005",
                "AAM-001",
                "AAPARAM-001"
        );

        /**
         * Used only for codes that appear in neither set.
         */
        private final DefaultSeverityRegistry defaultRegistry = new DefaultSeverityRegistry();

        @Override
        public ValidationProblemSeverity lookupSeverity(ValidationRuleMetaData meta) {
            if (HIGH_SEVERITY_CODES.contains(meta.code)) {
                return ValidationProblemSeverity.high;
            }
            if (IGNORE_CODES.contains(meta.code)) {
                return ValidationProblemSeverity.ignore;
            }
            return defaultRegistry.lookupSeverity(meta);
        }
    }
}
