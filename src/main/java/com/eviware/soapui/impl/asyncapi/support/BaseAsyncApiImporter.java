/*
 * Imports an AsyncAPI definition from a URL or local file into the project as a message-driven
 * service. The version-independent flow is importDefinition, then importAsyncApi: build a loader,
 * download the text, reject error payloads, convert YAML to JSON, then parse and validate. After
 * that the service is created, its definition context is loaded and the document is handed to
 * populateService. Subclasses supply the validation severity registry, the cast to their
 * version-specific document type and the population of the service. Instances share only the
 * target project, and the two static Jackson mappers are shared across all instances.
 */
package com.eviware.soapui.impl.asyncapi.support;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.DefinitionImporter;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.params.AsyncApiImportParams;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.wsdl.OpenAPI3UrlClientLoader;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;
import com.eviware.soapui.support.ModelItemNamer;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import io.apitomy.datamodels.Library;
import io.apitomy.datamodels.models.Document;
import io.apitomy.datamodels.models.asyncapi.AsyncApiDocument;
import io.apitomy.datamodels.models.asyncapi.AsyncApiInfo;
import io.apitomy.datamodels.validation.IValidationSeverityRegistry;
import io.apitomy.datamodels.validation.ValidationProblem;
import io.apitomy.datamodels.validation.ValidationProblemSeverity;
import io.swagger.util.Json;
import io.swagger.v3.parser.core.models.AuthorizationValue;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base loader for AsyncAPI, contains the general, version independent logic for
 * importing definitions into projects. Version specific parsing and population of the
 * service are left to subclasses.
 */
public abstract class BaseAsyncApiImporter
        implements DefinitionImporter<MessageDrivenService, AsyncApiImportParams> {

    /**
     * Prefixed to the payload's message when checkForSwaggerHubError sees error code 422.
     */
    protected static final String UNRESOLVED_DEFINITION_ERROR = "AsyncAPI definition that you are trying to import might be 'Unresolved'. ReadyAPI can import only 'Resolved' AsyncAPI definitions.";
    protected static final String DEFINITION_IMPORT_ERROR = "Failed to import AsyncAPI definition.";
    protected static final String AVRO_SCHEMA_FORMAT = "application/vnd.apache.avro";
    /**
     * Component prefix for extractComponentName: a ref "#/components/messages/Foo" yields "Foo".
     */
    protected static final String COMPONENTS_MESSAGES_PATH = "/components/messages/";

    protected final WsdlProject project;

    private static final Logger logger = LogManager.getLogger(BaseAsyncApiImporter.class);
    private static final String DOWNLOAD_ERROR = "The download of the AsyncAPI definition from [ %s ] was aborted";
    private static final String INVALID_DEFINITION_URL_ERROR = "Invalid definition URL";
    /**
     * An error payload with this code is reported with UNRESOLVED_DEFINITION_ERROR in front of its
     * message.
     */
    private static final int SWAGGER_HUB_UNPROCESSABLE_ENTITY_ERROR = 422;

    /**
     * toJson uses YAML_MAPPER to read YAML into a tree and JSON_MAPPER to write that tree back out
     * as JSON text.
     */
    static final ObjectMapper YAML_MAPPER = new ObjectMapper(new YAMLFactory());
    static final ObjectMapper JSON_MAPPER = new ObjectMapper();

    protected BaseAsyncApiImporter(final WsdlProject project) {
        this.project = project;
    }

    @Override
    public AsyncApiImportParams newParams(String url) {
        return AsyncApiImportParams.defaults(url);
    }

    @Override
    public MessageDrivenService importDefinition(AsyncApiImportParams params) throws Exception {
        return importAsyncApi(params.getUrl(), params.getApiKey());
    }

    /**
     * Problems are checked in the order validate returns them. Lower-severity ones are logged as
     * warnings, and the first high-severity one aborts with its message, so later problems are
     * never logged.
     */
    protected AsyncApiDocument parseDocument(String jsonDefinition) throws InvalidDefinitionException {
        try {
            Document doc = Library.readDocumentFromJSONString(jsonDefinition);
            for (ValidationProblem problem : Library.validate(doc, severityRegistry())) {
                if (problem.severity == ValidationProblemSeverity.high) {
                    throw new InvalidDefinitionException(problem.message);
                } else {
                    logger.warn(problem.message);
                }
            }
            return castToExpectedType(doc);
        } catch (InvalidDefinitionException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidDefinitionException(DEFINITION_IMPORT_ERROR + "\n" + e.getMessage());
        }
    }

    /**
     * Undoes JSON Pointer escaping. "~1" is replaced before "~0" so that "~01" becomes "~1" rather
     * than "/", and "a~1b" becomes "a/b".
     */
    protected String decodeJsonPointer(String segment) {
        return segment.replace("~1", "/").replace("~0", "~");
    }

    protected abstract IValidationSeverityRegistry severityRegistry();

    protected abstract AsyncApiDocument castToExpectedType(Document document) throws InvalidDefinitionException;

    protected abstract void populateService(AsyncApiDocument doc, MessageDrivenService service);

    /**
     * The title is suffixed with a number only if it clashes with an existing interface name. The
     * description is set only when the document has one.
     */
    protected final MessageDrivenService createService(AsyncApiInfo info) {
        String serviceName = ModelItemNamer.createName(info.getTitle(), project.getInterfaceList(),
                ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
        MessageDrivenService messageDrivenService =
                (MessageDrivenService) project.addNewInterface(serviceName, "messagedrivenservice");
        messageDrivenService.setDefinitionVersion(info.getVersion());
        String description = info.getDescription();
        if (description != null) {
            messageDrivenService.setDescription(description);
        }
        return messageDrivenService;
    }

    /**
     * A file: URL is turned into an absolute filesystem path, and a conversion failure is logged
     * and rethrown. With an API key, the loader sends it as an Authorization header.
     */
    protected final UrlClientLoader createLoader(String url, String apiKey) throws MalformedURLException, URISyntaxException {
        if (url.startsWith("file:")) {
            try {
                url = new File((new URL(url)).toURI()).getAbsolutePath();
            } catch (Exception e) {
                logger.warn("Failed to convert file URL to path: {}", url, e);
                throw e;
            }
        }
        if (apiKey != null) {
            return new OpenAPI3UrlClientLoader(url, new AuthorizationValue("Authorization", apiKey, "header"));
        }
        return new UrlClientLoader(url);
    }

    /**
     * A leading "#" is stripped first. A ref outside componentPath gives null, otherwise the
     * decoded remainder: "#/components/messages/a~1b" with COMPONENTS_MESSAGES_PATH gives "a/b".
     */
    protected String extractComponentName(String ref, String componentPath) {
        final String path = ref.startsWith("#") ? ref.substring(1) : ref;

        if (!path.startsWith(componentPath)) {
            return null;
        }

        return decodeJsonPointer(path.substring(componentPath.length()));
    }

    /**
     * Only text whose trimmed form starts with "{" is inspected, so null, arrays and YAML pass
     * through. Malformed JSON throws, but other read failures are only logged. A top-level "code"
     * field marks an error response, whose text is "message" if present, else "Error code: " plus
     * the code.
     */
    void checkForSwaggerHubError(String definition) throws InvalidDefinitionException {
        if (definition == null || !definition.trim().startsWith("{")) {
            return;
        }
        JsonNode rootNode;
        try {
            rootNode = Json.mapper().readTree(definition);
        } catch (JsonProcessingException e) {
            throw new InvalidDefinitionException("The definition is not valid JSON: " + e.getOriginalMessage());
        } catch (Exception e) {
            logger.error("Failed to validate definition", e);

            return;
        }
        JsonNode code = rootNode.get("code");
        if (code == null) {
            return;
        }
        JsonNode message = rootNode.get("message");
        String errorMessage = message != null ? message.asText() : "Error code: " + code.asText();
        if (code.asInt() == SWAGGER_HUB_UNPROCESSABLE_ENTITY_ERROR) {
            throw new InvalidDefinitionException(UNRESOLVED_DEFINITION_ERROR + "\n" + errorMessage);
        } else {
            throw new InvalidDefinitionException(errorMessage);
        }
    }

    /**
     * No validation happens here: anything starting with "{" or "[" is returned as is and left for
     * parseDocument to reject. Any other text is read as YAML and rewritten as JSON.
     */
    String toJson(String definition) throws InvalidDefinitionException {
        if (isJson(definition)) {
            return definition;
        }
        try {
            JsonNode node = YAML_MAPPER.readTree(definition);
            return JSON_MAPPER.writeValueAsString(node);
        } catch (IOException e) {
            throw new InvalidDefinitionException("Failed to parse AsyncAPI definition as YAML: " + e.getMessage());
        }
    }

    /**
     * Decides by the first non-whitespace character alone.
     */
    boolean isJson(String definition) {
        String trimmed = definition.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return false;
        }
        return true;
    }

    /**
     * Returns null on any failure so the caller reports it like an empty download.
     */
    private String downloadDefinition(UrlClientLoader urlClientLoader) {
        try {
            return urlClientLoader.loadDefinition(urlClientLoader.getBaseURI());
        } catch (Exception e) {
            logger.error(String.format(DOWNLOAD_ERROR, urlClientLoader.getBaseURI()), e);

            return null;
        }
    }

    /**
     * The error-payload check runs on the raw text before YAML conversion, since it only looks at
     * JSON objects. parseDocument then receives JSON either way.
     */
    private MessageDrivenService importAsyncApi(String url, String apiKey) throws InvalidDefinitionException, MalformedURLException, URISyntaxException {
        UrlClientLoader urlClientLoader = createLoader(url, apiKey);
        String definition = downloadDefinition(urlClientLoader);
        if (StringUtils.isBlank(definition)) {
            throw new InvalidDefinitionException(INVALID_DEFINITION_URL_ERROR);
        }
        checkForSwaggerHubError(definition);
        AsyncApiDocument doc = parseDocument(toJson(definition));
        return internalImport(doc, url, urlClientLoader);
    }

    /**
     * The service is added to the project before its definition context loads. If loading fails,
     * it is removed again and null is returned, so importDefinition can return null without
     * throwing. populateService runs only after a successful load.
     */
    private MessageDrivenService internalImport(AsyncApiDocument doc, String url, UrlClientLoader urlClientLoader) {
        MessageDrivenService service = createService(doc.getInfo());
        service.setDefinitionUrl(url);
        service.setAsyncApiVersion(doc.getAsyncapi());
        try {
            service.getDefinitionContext().load(urlClientLoader);
        } catch (Exception e) {
            project.removeInterface(service);
            logger.error("Failed to load the AsyncAPI definition context", e);

            return null;
        }
        populateService(doc, service);
        return service;
    }

}
