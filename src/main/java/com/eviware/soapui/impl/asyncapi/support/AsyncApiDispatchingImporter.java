/*
 * Selects a 2.x or 3.x importer from the definition's "asyncapi" field and forwards each import
 * hook to it. parseDocument creates the delegate, so severityRegistry, castToExpectedType and
 * populateService rely on parseDocument having run first on this instance. importDefinition
 * rewrites the URL through SwaggerUtils before the base import flow starts.
 */
package com.eviware.soapui.impl.asyncapi.support;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.params.AsyncApiImportParams;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.swagger.SwaggerUtils;

import io.apitomy.datamodels.models.Document;
import io.apitomy.datamodels.models.asyncapi.AsyncApiDocument;
import io.apitomy.datamodels.validation.IValidationSeverityRegistry;

/**
 * Entry-point importer that dispatches to
 * {@link AsyncApi2Importer} or {@link AsyncApi3Importer} based on the
 * {@code asyncapi} version field in the supplied AsyncAPI document.
 * <p>
 * Use this instead of instantiating {@link AsyncApi2Importer} or
 * {@link AsyncApi3Importer} directly when the version is not known upfront.
 */
public class AsyncApiDispatchingImporter extends BaseAsyncApiImporter {

    /**
     * The delegate is null until parseDocument runs, and each parse replaces it with a new
     * importer.
     */
    private BaseAsyncApiImporter delegate;

    public AsyncApiDispatchingImporter(WsdlProject project) {
        super(project);
    }

    @Override
    protected AsyncApiDocument parseDocument(String jsonDefinition) throws InvalidDefinitionException {
        delegate = selectImporter(jsonDefinition);
        // The same delegate instance later handles populateService, which the 3.x importer needs
        // because its pre-processing state lives on that instance.
        return delegate.parseDocument(jsonDefinition);
    }

    @Override
    protected IValidationSeverityRegistry severityRegistry() {
        return delegate.severityRegistry();
    }

    @Override
    protected AsyncApiDocument castToExpectedType(Document doc) throws InvalidDefinitionException {
        return delegate.castToExpectedType(doc);
    }

    @Override
    protected void populateService(AsyncApiDocument doc, MessageDrivenService service) {
        delegate.populateService(doc, service);
    }

    @Override
    public MessageDrivenService importDefinition(AsyncApiImportParams params) throws Exception {
        // The URL is resolved before the base flow reads it.
        String resolvedUrl = SwaggerUtils.resolveSwaggerHubAsyncApiUrl(params.getUrl(), params.getOasVersion());
        return super.importDefinition(params.withUrl(resolvedUrl));
    }

    private BaseAsyncApiImporter selectImporter(String jsonDefinition) {
        String version = peekAsyncapiVersion(jsonDefinition);
        // Example: "3.0.0" selects the 3.x importer, while "2.6.0", a missing field or unreadable
        // JSON selects the 2.x importer.
        if (version != null && version.startsWith("3.")) {
            return new AsyncApi3Importer(project);
        }
        return new AsyncApi2Importer(project);
    }

    private String peekAsyncapiVersion(String jsonDefinition) {
        try {
            // Returns null when the field is absent, and also when parsing fails.
            return JSON_MAPPER.readTree(jsonDefinition).path("asyncapi").asText(null);
        } catch (Exception e) {
            return null;
        }
    }
}
