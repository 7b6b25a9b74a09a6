/*
 * Imports an AsyncAPI 3.x definition into a message-driven service in two phases that share
 * instance state. In the first phase, parseDocument rewrites the raw JSON before the parent parser
 * sees it. It inlines component $refs, records the declared channel keys, adds
 * JSON-pointer-encoded channel aliases, and captures AVRO payload schemas and Kafka topics into
 * instance maps. In the second phase, populateService walks the parsed model and reads those maps
 * to add endpoints from servers, channels with address, description and message refs, then
 * send/receive operations with an AVRO schema id. Because of this, parseDocument must run on the
 * same instance before populateService. A nested registry adjusts validation severities for 3.x
 * rules.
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
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.apitomy.datamodels.models.Document;
import io.apitomy.datamodels.models.Referenceable;
import io.apitomy.datamodels.models.ServerVariable;
import io.apitomy.datamodels.models.asyncapi.AsyncApiDocument;
import io.apitomy.datamodels.models.asyncapi.AsyncApiMessage;
import io.apitomy.datamodels.models.asyncapi.AsyncApiMultiFormatSchema;
import io.apitomy.datamodels.models.asyncapi.AsyncApiServers;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xChannel;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xChannels;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xComponents;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xDocument;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xMessage;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xOperation;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xOperations;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xReference;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xServer;
import io.apitomy.datamodels.models.union.AnySchemaUnion;
import io.apitomy.datamodels.models.union.MultiFormatSchemaSchemaUnion;
import io.apitomy.datamodels.validation.DefaultSeverityRegistry;
import io.apitomy.datamodels.validation.IValidationSeverityRegistry;
import io.apitomy.datamodels.validation.ValidationProblemSeverity;
import io.apitomy.datamodels.validation.ValidationRuleMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AsyncApi3Importer extends BaseAsyncApiImporter {
    private static final Logger logger = LogManager.getLogger(AsyncApi3Importer.class);

    /**
     * Thrown by castToExpectedType when the parsed model is not a 3.x document, for example when a
     * 2.x definition reaches this importer.
     */
    private static final String WRONG_ASYNC_VERSION = "It is not AsyncAPI 3.x definition";
    private static final String SEND_OPERATION_TYPE = "send";
    private static final String RECEIVE_OPERATION_TYPE = "receive";
    private static final String COMPONENTS_CHANNELS_PATH = "/components/channels/";
    private static final String CHANNELS_PATH = "/channels/";
    private static final String MESSAGES_SEGMENT = "/messages/";

    /**
     * One static instance is shared by every importer; its only state is a DefaultSeverityRegistry
     * used for fallback lookups.
     */
    private static final IValidationSeverityRegistry SEVERITY_REGISTRY = new AsyncApi3SeverityRegistry();

    // Maps "$ref" path to AVRO schema JSON (built during pre-processing)
    private final Map<String, String> avroSchemasByRef = new HashMap<>();
    // Maps channel key to Kafka topic name (built during pre-processing)
    private final Map<String, String> kafkaTopicsByChannelKey = new HashMap<>();
    // All channel keys declared under "channels", JSON-pointer-decoded, in document order
    private final Set<String> allChannelKeys = new LinkedHashSet<>();

    public AsyncApi3Importer(WsdlProject project) {
        super(project);
    }

    @Override
    protected IValidationSeverityRegistry severityRegistry() {
        return SEVERITY_REGISTRY;
    }

    @Override
    protected AsyncApiDocument castToExpectedType(Document doc) throws InvalidDefinitionException {
        if (!(doc instanceof AsyncApi3xDocument)) {
            throw new InvalidDefinitionException(WRONG_ASYNC_VERSION);
        }
        return (AsyncApi3xDocument) doc;
    }

    @Override
    protected void populateService(AsyncApiDocument doc, MessageDrivenService service) {
        // Channels are populated before operations so each channel already has its address,
        // description and message refs when operations are attached to it through
        // service.getChannel.
        AsyncApi3xDocument v3doc = (AsyncApi3xDocument) doc;
        AsyncApi3xComponents components = v3doc.getComponents();
        AsyncApi3xChannels channels = v3doc.getChannels();
        addEndpoints(v3doc.getServers(), service);
        addChannels(channels, components, service);
        addOperations(v3doc.getOperations(), channels, components, service);
    }

    @Override
    protected AsyncApiDocument parseDocument(String jsonDefinition) throws InvalidDefinitionException {
        // The instance maps avroSchemasByRef, kafkaTopicsByChannelKey and allChannelKeys are
        // filled here, as a side effect of pre-processing, and populateService reads them later.
        return super.parseDocument(resolveComponentRefs(jsonDefinition));
    }

    /**
     * Inlines component $refs and collects channel keys, AVRO schemas and Kafka topics before passing
     * the definition to the parser. Returns the original definition if it cannot be processed.
     */
    private String resolveComponentRefs(String jsonDefinition) {
        try {
            // A root that is not a JSON object fails this cast, and the catch below then hands the
            // unchanged text to the parser.
            ObjectNode root = (ObjectNode) JSON_MAPPER.readTree(jsonDefinition);
            JsonNode components = root.path("components");
            // Refs are inlined first so that the key collection and topic extraction below see the
            // content of referenced component channels, not bare $ref objects.
            inlineRefs(root.path("channels"), components.path("channels"));
            inlineRefs(root.path("servers"), components.path("servers"));
            inlineRefs(root.path("operations"), components.path("operations"));
            // Keys are collected before aliases are added, so allChannelKeys holds only the
            // declared keys in decoded form and not the encoded duplicates.
            collectChannelKeys(root);
            // Aliases are added before AVRO extraction, so a schema under channel "a/b" is stored
            // under both "channels/a/b/messages/m" and "channels/a~1b/messages/m".
            addEncodedChannelAliases(root.path("channels"));
            extractAvroSchemas(root);
            extractChannelKafkaTopics(root);
            // The parser receives this rewritten tree, including the inlined refs and the alias
            // channels.
            return JSON_MAPPER.writeValueAsString(root);
        } catch (Exception e) {
            // Any failure, such as malformed JSON, leaves the definition unchanged; maps filled
            // before the failure keep their entries.
            return jsonDefinition;
        }
    }

    // Adds a copy of each channel whose key contains '~' or '/' under its JSON-pointer-encoded key,
    // so that both forms can be looked up. '~' must be encoded first so that '/' → '~1' is not further mangled.
    private void addEncodedChannelAliases(JsonNode channels) {
        if (!channels.isObject()) {
            return;
        }
        ObjectNode channelsNode = (ObjectNode) channels;
        List<Map.Entry<String, JsonNode>> aliases = new ArrayList<>();
        channelsNode.fields().forEachRemaining(entry -> {
            String key = entry.getKey();
            // Example: "a/b~c" becomes "a/b~0c" and then "a~1b~0c"; with the order reversed,
            // "a~1b" would become "a~01b".
            String encodedKey = key.replace("~", "~0").replace("/", "~1");
            if (!encodedKey.equals(key)) {
                // Aliases are collected and added after the loop because changing the object while
                // fields() iterates it would break the iteration; deepCopy gives each alias its
                // own node.
                aliases.add(Map.entry(encodedKey, entry.getValue().deepCopy()));
            }
        });
        // An alias whose encoded key matches an existing channel key replaces that channel's
        // value.
        aliases.forEach(e -> channelsNode.set(e.getKey(), e.getValue()));
    }

    // Extracts AVRO schemas into a map keyed by JSON pointer path so they can be found by findAvroSchemaByRef.
    // Pass 1: inline components/messages.
    // Pass 2: inline channels/messages, handling both direct payloads and component message $refs.
    private void extractAvroSchemas(ObjectNode root) {
        // path() yields a missing node when "components" or "messages" is absent, so the isObject
        // check skips this pass without a null check.
        JsonNode componentMessages = root.path("components").path("messages");
        if (componentMessages.isObject()) {
            // Keys have no leading "#/" because findAvroSchemaByRef strips that prefix before its
            // lookup.
            componentMessages.fields().forEachRemaining(msgEntry ->
                    extractAvroSchemaFromDirectMessage(msgEntry.getValue(), "components/messages/" + msgEntry.getKey()));
        }

        JsonNode channels = root.path("channels");
        if (channels.isObject()) {
            channels.fields().forEachRemaining(channelEntry -> {
                // The key is the raw key, alias keys included, so the same message can be stored
                // under both key forms.
                String chanKey = channelEntry.getKey();
                JsonNode messages = channelEntry.getValue().path("messages");
                if (messages.isObject()) {
                    messages.fields().forEachRemaining(msgEntry ->
                            extractAvroSchemaFromMessage(
                                    msgEntry.getValue(),
                                    "channels/" + chanKey + MESSAGES_SEGMENT + msgEntry.getKey(),
                                    componentMessages));
                }
            });
        }
    }

    private void extractAvroSchemaFromMessage(JsonNode message, String refPath, JsonNode componentMessages) {
        // The value is null when the message has no $ref field, which selects the inline-message
        // branch below.
        String msgRef = message.path("$ref").asText(null);
        if (msgRef != null) {
            // Only refs into component messages are followed, and the schema is stored under the
            // channel path refPath, not the component path. Refs to other targets add no entry.
            String componentId = extractComponentName(msgRef, COMPONENTS_MESSAGES_PATH);
            if (componentId != null && componentMessages.isObject()) {
                JsonNode componentMsg = componentMessages.path(componentId);
                if (!componentMsg.isMissingNode()) {
                    extractAvroSchemaFromDirectMessage(componentMsg, refPath);
                }
            }
        } else {
            extractAvroSchemaFromDirectMessage(message, refPath);
        }
    }

    private void extractAvroSchemaFromDirectMessage(JsonNode message, String refPath) {
        JsonNode payload = message.path("payload");
        // Messages without a payload contribute nothing.
        if (payload.isMissingNode()) {
            return;
        }
        String schemaFormat = payload.path("schemaFormat").asText(null);
        // Only payloads whose schemaFormat starts with AVRO_SCHEMA_FORMAT are kept; a missing
        // format gives null and is rejected.
        if (!isAvroSchemaFormat(schemaFormat)) {
            return;
        }
        JsonNode schema = payload.path("schema");
        if (!schema.isMissingNode()) {
            // The schema is stored as JSON text, and a later message with the same path overwrites
            // an earlier one.
            avroSchemasByRef.put(refPath, schema.toString());
        }
    }

    private void collectChannelKeys(ObjectNode root) {
        JsonNode channels = root.path("channels");
        if (channels.isObject()) {
            // Raw keys that decode to the same text, such as "a/b" and "a~1b", collapse into one
            // entry; the LinkedHashSet keeps first-seen document order.
            channels.fieldNames().forEachRemaining(key -> allChannelKeys.add(decodeJsonPointer(key)));
        }
    }

    // Extracts Kafka topic names from channels that have a kafka binding.
    // inlineRefs has already resolved component channel refs, so bindings of referenced channels are covered too.
    private void extractChannelKafkaTopics(ObjectNode root) {
        JsonNode channels = root.path("channels");
        if (!channels.isObject()) {
            return;
        }
        channels.fields().forEachRemaining(channelEntry -> {
            // Chained path() calls yield a missing node when either "bindings" or "kafka" is
            // absent.
            JsonNode kafkaBinding = channelEntry.getValue().path("bindings").path("kafka");
            if (!kafkaBinding.isMissingNode()) {
                // A kafka binding without a topic is skipped, and entries are keyed by the raw
                // channel key, alias keys included.
                String topic = kafkaBinding.path("topic").asText(null);
                if (topic != null) {
                    kafkaTopicsByChannelKey.put(channelEntry.getKey(), topic);
                }
            }
        });
    }

    /**
     * Turns a message $ref into the key form used by avroSchemasByRef, or returns null when the
     * ref is null or no schema was captured.
     */
    private String findAvroSchemaByRef(String ref) {
        if (ref == null) {
            return null;
        }
        // Refs without the "#/" prefix are used as they are.
        String path = ref.startsWith("#/") ? ref.substring(2) : ref;
        // The ref is split before decoding so that a "~1" inside a segment becomes "/" without
        // being read as a separator. Example: "#/channels/a~1b/messages/m" becomes
        // "channels/a/b/messages/m".
        String[] segments = path.split("/");
        StringBuilder decodedPath = new StringBuilder();
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                decodedPath.append('/');
            }
            decodedPath.append(decodeJsonPointer(segments[i]));
        }
        return avroSchemasByRef.get(decodedPath.toString());
    }

    /**
     * Replaces each entry of a section whose $ref names an existing entry of the matching
     * components section with that component's node. Only the last ref segment is used, and the
     * rest of the ref path is not checked.
     */
    private void inlineRefs(JsonNode section, JsonNode componentSection) {
        if (!section.isObject() || !componentSection.isObject()) {
            return;
        }
        // Setting values inside this loop only replaces existing keys and adds none, so the
        // iteration over the field names is not disturbed.
        section.fieldNames().forEachRemaining(name -> {
            String ref = section.path(name).path("$ref").asText(null);
            if (ref == null) {
                return;
            }
            // Example: "#/components/channels/user~1signup" gives id "user/signup". A ref without
            // '/' is used whole, since lastIndexOf returns -1.
            String id = decodeJsonPointer(ref.substring(ref.lastIndexOf('/') + 1));
            JsonNode resolved = componentSection.get(id);
            // A ref that names no component is left in place.
            if (resolved != null) {
                ((ObjectNode) section).set(name, resolved);
            }
        });
    }

    /**
     * Adds one endpoint per server with a non-blank host, in server-name order; a missing servers
     * section adds nothing.
     */
    private void addEndpoints(AsyncApiServers servers, MessageDrivenService service) {
        if (servers == null) {
            return;
        }
        for (String key : servers.getItemNames()) {
            AsyncApi3xServer server = (AsyncApi3xServer) servers.getItem(key);
            String host = server.getHost();
            if (StringUtils.isBlank(host)) {
                continue;
            }
            String pathname = server.getPathname();
            Map<String, ServerVariable> variables = server.getVariables();
            // Variable substitution runs only when the server declares variables.
            if (variables != null && !variables.isEmpty()) {
                host = substituteServerVariables(host, variables);
                if (pathname != null) {
                    pathname = substituteServerVariables(pathname, variables);
                }
            }
            // Example: host "{env}.host" with variable env defaulting to "dev" and pathname "/v1"
            // gives "dev.host/v1". A blank pathname leaves the host alone.
            String endpoint = StringUtils.isBlank(pathname) ? host : host + pathname;
            service.addEndpoint(endpoint);
        }
    }

    /**
     * Replaces every "{name}" placeholder with that variable's default value. Variables without a
     * default keep their placeholders, so "{port}" stays literal if port has no default.
     */
    private String substituteServerVariables(String template, Map<String, ServerVariable> variables) {
        String result = template;
        for (Map.Entry<String, ServerVariable> entry : variables.entrySet()) {
            String defaultValue = entry.getValue().getDefault();
            if (defaultValue != null) {
                result = result.replace("{" + entry.getKey() + "}", defaultValue);
            }
        }
        return result;
    }

    private void addChannels(AsyncApi3xChannels channels, AsyncApi3xComponents components, MessageDrivenService service) {
        // An empty key set means pre-processing failed or found no channels, and then no channels
        // are added even if the parsed model has some.
        if (channels == null || allChannelKeys.isEmpty()) {
            return;
        }
        for (String channelKey : allChannelKeys) {
            // The decoded key is looked up; the encoded alias added during pre-processing gives
            // the other key form an entry as well.
            AsyncApi3xChannel channel = findChannel(channelKey, channels, components);
            if (channel == null) {
                logger.warn("Channel '{}' declared but not resolvable — skipping.", channelKey);
                continue;
            }
            // The returned channel is used without a null check.
            MessageDrivenChannel messageDrivenChannel = service.getChannel(channelKey);
            // An address that is already set is kept, so importing again does not overwrite it.
            if (!messageDrivenChannel.getConfig().isSetChannelAddress()) {
                String channelAddress = determineChannelAddress(channelKey, channel);
                if (channelAddress != null) {
                    messageDrivenChannel.setChannelAddress(channelAddress);
                }
            }
            String description = channel.getDescription();
            // A description is copied only when the channel's current description is blank.
            if (description != null && StringUtils.isBlank(messageDrivenChannel.getDescription())) {
                messageDrivenChannel.setDescription(description);
            }
            addChannelMessageRefs(channelKey, channel, messageDrivenChannel);
        }
    }

    private void addChannelMessageRefs(String channelKey, AsyncApi3xChannel channel,
                                       MessageDrivenChannel messageDrivenChannel) {
        // The keys of the parsed messages map become the last segment of each ref; an empty or
        // null map adds no refs.
        Map<String, ?> messages = channel.getMessages();
        if (MapUtils.isEmpty(messages)) {
            return;
        }
        for (String msgKey : messages.keySet()) {
            // Refs are JSON pointers, e.g. channel "a/b" and message "m" give
            // "#/channels/a~1b/messages/m".
            messageDrivenChannel.addMessageRef("#/channels/" + channelKey.replace("~", "~0").replace("/", "~1")
                    + MESSAGES_SEGMENT + msgKey.replace("~", "~0").replace("/", "~1"));
        }
    }

    /**
     * Each operation is attached to its referenced channel; operations whose channel cannot be
     * resolved, or whose action is neither "send" nor "receive", add nothing.
     */
    private void addOperations(AsyncApi3xOperations operations, AsyncApi3xChannels channels, AsyncApi3xComponents components, MessageDrivenService service) {
        if (operations == null) {
            return;
        }
        for (String operationKey : operations.getItemNames()) {
            AsyncApi3xOperation operation = operations.getItem(operationKey);
            MessageDrivenChannel messageDrivenChannel = resolveOperationChannel(operationKey, operation, channels, components, service);
            if (messageDrivenChannel == null) {
                continue;
            }
            String action = operation.getAction();
            if (SEND_OPERATION_TYPE.equals(action)) {
                BaseMessageDrivenOperation producerOp = messageDrivenChannel.addNewProducerOperation(operationKey);
                producerOp.setOperationType(SEND_OPERATION_TYPE);
                // The schema id is set before the message refs are copied; both steps read the
                // operation's message list independently.
                setOperationSchemaId(producerOp, operation, channels, components);
                addOperationMessageRefs(producerOp, operation);
            } else if (RECEIVE_OPERATION_TYPE.equals(action)) {
                BaseMessageDrivenOperation consumerOp = messageDrivenChannel.addNewConsumerOperation(operationKey);
                consumerOp.setOperationType(RECEIVE_OPERATION_TYPE);
                setOperationSchemaId(consumerOp, operation, channels, components);
                addOperationMessageRefs(consumerOp, operation);
            }
        }
    }

    private MessageDrivenChannel resolveOperationChannel(String operationKey, AsyncApi3xOperation operation,
                                                         AsyncApi3xChannels channels, AsyncApi3xComponents components,
                                                         MessageDrivenService service) {
        // An operation without a channel reference is skipped after a warning.
        AsyncApi3xReference channelRef = operation.getChannel();
        if (channelRef == null) {
            logger.warn("Operation '{}': has no channel reference — skipping.", operationKey);
            return null;
        }
        String ref = channelRef.get$ref();
        // A ref that yields no channel name, including a null ref, is treated as an inline channel
        // and skipped.
        String channelKey = ref != null ? extractComponentName(ref, CHANNELS_PATH) : null;
        if (channelKey == null) {
            logger.warn(
                    "Operation '{}': channel could not be resolved — skipping. " +
                            "AsyncAPI 3.0 requires operation channels to be referenced via $ref, not defined inline.",
                    operationKey);
            return null;
        }
        // This call only checks that the channel exists; the service channel is then fetched by
        // the same key.
        if (findChannel(channelKey, channels, components) == null) {
            logger.warn("Operation '{}': channel '{}' not found — skipping.", operationKey, channelKey);
            return null;
        }
        return service.getChannel(channelKey);
    }

    /**
     * Example: a channel with Kafka topic "orders" and address "orders.v1" gets "orders"; without
     * a topic it gets the address, which may be null.
     */
    private String determineChannelAddress(String channelKey, AsyncApi3xChannel channel) {
        // Prefer the Kafka topic from the channel bindings
        String kafkaTopic = kafkaTopicsByChannelKey.get(channelKey);
        if (kafkaTopic != null) {
            return kafkaTopic;
        }
        // Fall back to the channel's address field
        return channel.getAddress();
    }

    /**
     * Reads the AVRO schema from the parsed model and returns null as soon as the payload is not
     * multi-format, the format is not AVRO, or the schema is not an "any" node.
     */
    private String extractAvroSchemaContent(AsyncApi3xMessage message) {
        MultiFormatSchemaSchemaUnion payload = message.getPayload();
        if (payload == null || !payload.isMultiFormatSchema()) {
            return null;
        }
        AsyncApiMultiFormatSchema multiFormatSchema = payload.asMultiFormatSchema();

        String schemaFormat = multiFormatSchema.getSchemaFormat();
        if (!isAvroSchemaFormat(schemaFormat)) {
            return null;
        }

        AnySchemaUnion schemaUnion = multiFormatSchema.getSchema();
        if (schemaUnion == null || !schemaUnion.isAny()) {
            return null;
        }

        JsonNode schemaNode = schemaUnion.asAny();
        return schemaNode != null ? schemaNode.toString() : null;
    }

    /**
     * The schema id is computed from the content, so identical schemas share one config entry; the
     * operation is marked as having its schema from the definition.
     */
    private void registerAvroSchema(BaseMessageDrivenOperation operation, String schemaContent) {
        SchemasCache schemasCache = new SchemasCache(operation.getProject());
        String schemaId = schemasCache.calculateSchemaIdByContent(schemaContent);
        // The check keeps a second operation with the same schema from adding a duplicate config
        // entry.
        if (!schemasCache.isSchemaExistsInConfig(schemaId)) {
            schemasCache.addSchemaToConfig(schemaId, schemaContent, SchemaTypeConfig.AVRO);
        }
        operation.setSchemaId(schemaId);
        operation.setSchemaWasLoadedFromDefinition(true);
    }

    /**
     * Refs are copied as written; entries with a null $ref are skipped, and a null list adds
     * nothing.
     */
    private void addOperationMessageRefs(BaseMessageDrivenOperation operation, AsyncApi3xOperation operationEntry) {
        List<AsyncApi3xReference> messageRefs = operationEntry.getMessages();
        if (messageRefs == null) {
            return;
        }
        for (AsyncApi3xReference msgRef : messageRefs) {
            String ref = msgRef.get$ref();
            if (ref != null) {
                operation.addMessageRef(ref);
            }
        }
    }

    /**
     * Each message ref is tried first against the map captured during pre-processing, then through
     * the parsed model. The first ref that yields an AVRO schema sets the operation's schema id,
     * and the rest are ignored.
     */
    private void setOperationSchemaId(BaseMessageDrivenOperation operation, AsyncApi3xOperation operationEntry,
                                      AsyncApi3xChannels channels, AsyncApi3xComponents components) {
        List<AsyncApi3xReference> messageRefs = operationEntry.getMessages();
        if (messageRefs == null) {
            return;
        }
        for (AsyncApi3xReference msgRef : messageRefs) {
            String ref = msgRef.get$ref();
            // A null ref returns null here and also from resolveMessageRef, so that entry is
            // passed over.
            String schemaContent = findAvroSchemaByRef(ref);
            if (schemaContent == null) {
                AsyncApi3xMessage message = resolveMessageRef(ref, channels, components);
                if (message != null) {
                    schemaContent = extractAvroSchemaContent(message);
                }
            }
            if (schemaContent != null) {
                registerAvroSchema(operation, schemaContent);
                break; // one AVRO schema per operation is sufficient
            }
        }
    }

    /**
     * Values in the components message map are cast to 3.x messages; a null components object or a
     * null map gives null.
     */
    private AsyncApi3xMessage lookupComponentMessage(String id, AsyncApi3xComponents components) {
        if (components == null) {
            return null;
        }
        Map<String, AsyncApiMessage> compMsgs = components.getMessages();
        return compMsgs != null ? (AsyncApi3xMessage) compMsgs.get(id) : null;
    }

    // If msg is itself a $ref to a component, follow it to the actual component message.
    // Needed where channels/messages/{name} is a direct $ref to components/messages/{id}.
    private AsyncApi3xMessage followMessageRef(AsyncApi3xMessage message, AsyncApi3xComponents components) {
        // A null message fails the instanceof check and comes back as null.
        if (!(message instanceof Referenceable)) {
            return message;
        }
        String msgRef = message.get$ref();
        // Only refs into component messages are followed; any other ref leaves the message as it
        // is.
        String resolvedId = msgRef != null ? extractComponentName(msgRef, COMPONENTS_MESSAGES_PATH) : null;
        if (resolvedId == null) {
            return message;
        }
        AsyncApi3xMessage resolved = lookupComponentMessage(resolvedId, components);
        // An id that names no component message falls back to the original message.
        return resolved != null ? resolved : message;
    }

    private AsyncApi3xMessage resolveMessageRef(String ref, AsyncApi3xChannels channels, AsyncApi3xComponents components) {
        if (ref == null || channels == null) {
            return null;
        }
        // Direct reference to a component message — e.g. #/components/messages/MyMessage
        String componentMessageId = extractComponentName(ref, COMPONENTS_MESSAGES_PATH);
        if (componentMessageId != null) {
            return lookupComponentMessage(componentMessageId, components);
        }
        // Reference via channel message path — e.g. #/channels/{channelKey}/messages/{msgKey}
        // or #/components/channels/{channelKey}/messages/{msgKey}
        String[] parts = ref.split("/");
        if (parts.length < 5) {
            return null;
        }
        String channelId = decodeJsonPointer(parts[parts.length - 3]);
        String messageId = decodeJsonPointer(parts[parts.length - 1]);
        // Channels cannot be null here because a null section returns early above.
        AsyncApi3xChannel channel = findChannel(channelId, channels, components);
        if (channel == null) {
            return null;
        }
        Map<String, ?> messages = channel.getMessages();
        if (messages == null) {
            return null;
        }
        // A message key that is not found gives null, which followMessageRef passes through.
        AsyncApi3xMessage message = (AsyncApi3xMessage) messages.get(messageId);
        return followMessageRef(message, components);
    }

    private AsyncApi3xChannel findChannel(String channelId, AsyncApi3xChannels channels, AsyncApi3xComponents components) {
        // Only one $ref hop into components/channels is followed; an unresolved ref returns the
        // channel itself.
        AsyncApi3xChannel channel = channels.getItem(channelId);
        if (channel == null || components == null) {
            return channel;
        }
        // Follows the channel's own $ref only when it points into component channels; otherwise
        // the channel found by key is returned.
        String ref = channel.get$ref();
        if (ref == null) {
            return channel;
        }
        String componentId = extractComponentName(ref, COMPONENTS_CHANNELS_PATH);
        if (componentId == null) {
            return channel;
        }
        Map<String, AsyncApi3xChannel> componentChannels = components.getChannels();
        if (componentChannels == null) {
            return channel;
        }
        AsyncApi3xChannel resolved = componentChannels.get(componentId);
        return resolved != null ? resolved : channel;
    }

    /**
     * A prefix match also accepts format strings that carry extra text after AVRO_SCHEMA_FORMAT;
     * null or empty formats are rejected.
     */
    private static boolean isAvroSchemaFormat(String schemaFormat) {
        if (StringUtils.isNotEmpty(schemaFormat)
                && schemaFormat.startsWith(AVRO_SCHEMA_FORMAT)) {
            return true;
        }
        return false;
    }

    /**
     * AsyncAPI 3.x severity registry. Raises selected rules to high severity, ignores others
     * and delegates the rest to the default registry.
     */
    private static class AsyncApi3SeverityRegistry implements IValidationSeverityRegistry {

        /**
         * High severity is checked first, so it would win for a code that also appeared in the
         * ignore set.
         */
        private static final Set<String> HIGH_SEVERITY_CODES = Set.of(
                "AAO-001",
                "AAO-002",
                "AAO-004",
                "AAO-007",
                "AAO-008",
                "CHAN-003",
                "SRV-005",
                "SRV-012",
                "AAMFS-002");

        /**
         * Findings with these codes are ignored during import validation.
         */
        private static final Set<String> IGNORE_CODES = Set.of(
                "AAM-001",
                "AATRT-003",
                "AASS-002"
        );

        /**
         * Codes in neither set get their severity from this registry.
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
