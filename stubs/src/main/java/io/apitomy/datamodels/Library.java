// Stand-in for the outside AsyncAPI data-model library: its v2x/v3x model is served by no package
// registry (apicurio-data-models, up to 2.5.0, has one package per AsyncAPI version instead).
package io.apitomy.datamodels;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.apitomy.datamodels.models.Document;
import io.apitomy.datamodels.models.asyncapi.v2x.AsyncApi2xDocument;
import io.apitomy.datamodels.models.asyncapi.v3x.AsyncApi3xDocument;
import io.apitomy.datamodels.validation.IValidationSeverityRegistry;
import io.apitomy.datamodels.validation.ValidationProblem;
import io.apitomy.datamodels.validation.ValidationProblemSeverity;
import io.apitomy.datamodels.validation.ValidationRuleMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads AsyncAPI documents into the data model and validates them. Validation is handed on to the
 * Apicurio data-models library.
 */
public class Library {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern ASYNCAPI_2X_VERSION = Pattern.compile("2\\.[0-6](\\..*)?");
    private static final Pattern ASYNCAPI_3X_VERSION = Pattern.compile("3\\..*");

    /**
     * The "asyncapi" field picks the document type: 2.0 to 2.6 give an {@link AsyncApi2xDocument},
     * 3.x an {@link AsyncApi3xDocument}.
     *
     * @throws IllegalArgumentException when the text is not a JSON object, or not of a supported
     *                                  AsyncAPI version
     */
    public static Document readDocumentFromJSONString(String json) {
        JsonNode root;
        try {
            root = MAPPER.readTree(json);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("The document is not valid JSON: " + e.getOriginalMessage(), e);
        }
        if (!(root instanceof ObjectNode object)) {
            throw new IllegalArgumentException("The document is not a JSON object");
        }
        JsonNode asyncapi = object.get("asyncapi");
        if (asyncapi == null || !asyncapi.isTextual()) {
            throw new IllegalArgumentException("The document has no \"asyncapi\" version string");
        }
        String version = asyncapi.textValue();
        if (ASYNCAPI_2X_VERSION.matcher(version).matches()) {
            return new AsyncApi2xDocument(object);
        }
        if (ASYNCAPI_3X_VERSION.matcher(version).matches()) {
            return new AsyncApi3xDocument(object);
        }
        throw new IllegalArgumentException("Unknown/unsupported AsyncAPI version: " + version);
    }

    /**
     * Runs every rule of the document's version, asking the registry how severe each broken rule
     * is. Rules it ignores give no problem.
     *
     * @throws RuntimeException when the validator does not support the document's version
     */
    public static List<ValidationProblem> validate(Document document, IValidationSeverityRegistry severityRegistry) {
        io.apicurio.datamodels.models.Document model =
                io.apicurio.datamodels.Library.readDocument(document.getRoot());
        List<ValidationProblem> problems = new ArrayList<>();
        for (io.apicurio.datamodels.validation.ValidationProblem problem : io.apicurio.datamodels.Library.validate(
                model, rule -> io.apicurio.datamodels.validation.ValidationProblemSeverity.valueOf(
                        severityRegistry.lookupSeverity(new ValidationRuleMetaData(rule)).name()))) {
            problems.add(new ValidationProblem(problem.message, ValidationProblemSeverity.valueOf(problem.severity.name())));
        }
        return problems;
    }
}
