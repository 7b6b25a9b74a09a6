/*
 * Imports an OpenAPI/Swagger definition from a URL and turns it into a REST refactoring service
 * for an existing service. Subclasses supply the import itself and the OAS version.
 * loadRestRefactorServer imports the definition again with an API key and asks the user to confirm
 * any version change through verifyTransition. For Swagger 2 and OpenAPI 3 services it then loads
 * a fresh definition context and moves the existing service onto the new URL and context. Finally
 * it builds the refactoring service from the new import.
 */
package com.welvitro.swagger;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringHelper;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringService;
import com.eviware.soapui.impl.support.DefinitionImporter;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;
import com.eviware.soapui.impl.support.params.OasImportParams;
import com.eviware.soapui.impl.swagger.OpenAPIv3DefinitionContext;
import com.eviware.soapui.impl.swagger.SwaggerDefinitionContext;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

public abstract class AbstractSwaggerImporter<T extends AbstractRestService> implements DefinitionImporter<T[],OasImportParams> {

	/**
	 * Supplies the localized load-error text, which is looked up by its key when the new context
	 * fails to load.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( AbstractSwaggerImporter.class );
	public static final String AUTHORIZATION_HEADER = "Authorization";
	public static final String TYPE_HEADER = "header";

	protected static void registerJsonNodeSerializer( ObjectMapper yamlMapper, ObjectMapper jsonMapper, JsonSerializer<?> serializer ) {
		// register the serializer with both the yaml and the json mapper
		SimpleModule simpleModule = new SimpleModule();
		// A single module instance carries the serializer, so both mappers share the same
		// serializer object.
		simpleModule.addSerializer( serializer );
		yamlMapper.registerModule( simpleModule );
		jsonMapper.registerModule( simpleModule );
	}

	public abstract double getOasVersion();

	@Override
	public OasImportParams newParams( String url ) {
		return OasImportParams.defaults( url );
	}

	public RestRefactoringService loadRestRefactorServer( T service, String url, String apiKey ) throws Exception {
		// The API key is added to the default params for this URL, and only the first imported
		// service is used.
		T newService = importDefinition( url, params -> params.withApiKey( apiKey ) )[0];
		if( newService == null ) {
			return null;
		}
		// Runs before any state changes, so a rejected or failing check leaves the existing
		// service untouched.
		verifyTransition( service, newService );

		String definitionType = service.getConfig().getWadlVersion();
		String newDefinitionType = newService.getConfig().getWadlVersion();
		// Rebinding happens only when the existing service is Swagger 2 or OpenAPI 3 and the new
		// service is a RestServiceEx; otherwise only the refactoring service is built.
		if( StringUtils.hasContent( definitionType ) && ( definitionType.equals( RestServiceEx.SWAGGER_2_DEFINITION_TYPE )
				|| definitionType.equals( RestServiceEx.OPENAPI_3_DEFINITION_TYPE ) ) && newService instanceof RestServiceEx ) {
			service.getDefinitionContext();
			// Clears any cached context for this URL before the new context is built.
			AbstractDefinitionContext.uncache( url, newService );
			AbstractDefinitionContext newContext;
			// The context class follows the new definition type, so a Swagger 2 service upgraded
			// to OpenAPI 3 gets an OpenAPIv3DefinitionContext.
			if( RestServiceEx.OPENAPI_3_DEFINITION_TYPE.equals( newDefinitionType ) ) {
				newContext = new OpenAPIv3DefinitionContext( url, ( RestServiceEx )newService );
			} else {
				newContext = new SwaggerDefinitionContext( url, ( RestServiceEx )newService );
			}
			// On failure the old url and context are kept and the error is both shown and thrown.
			if( !newContext.load() ) {
				String errorMessage = String.format( messages.get( "AbstractSwaggerImporter.refactoring.load.error" ), url );
				UISupport.showErrorMessage( errorMessage );
				throw new Exception( errorMessage );
			}
			// These setters run only after a successful load.
			service.setDefinitionUrl( url );
			service.setDefinitionContext( newContext );
			service.setDefinition( url, false );
			if( service instanceof RestServiceEx ) {
				( ( RestServiceEx )service ).setDefinitionType( newDefinitionType );
			}
		}
		// Built from the newly imported service whether or not the existing service was rebound.
		return RestRefactoringHelper.loadRestRefactorServer( newService );
	}

	private void verifyTransition( AbstractRestService service, AbstractRestService newService ) throws Exception {
		// Passes the old service's interface definition and a confirmation callback to
		// VerifySwaggerUpdate, then checks the new service's interface definition against it; any
		// exception from the check propagates to the caller.
		new VerifySwaggerUpdate( getInterfaceDefinition( ( AbstractDefinitionContext<?,?,JsonSchemaBasedInterfaceDefinition<RestServiceEx>> )service.getDefinitionContext() ),
				this::showVersionUpgradeDialog )
				.check( getInterfaceDefinition( ( AbstractDefinitionContext<?,?,JsonSchemaBasedInterfaceDefinition<RestServiceEx>> )newService.getDefinitionContext() ) );
	}

	private static JsonSchemaBasedInterfaceDefinition<RestServiceEx> getInterfaceDefinition(
			AbstractDefinitionContext<?,?,JsonSchemaBasedInterfaceDefinition<RestServiceEx>> context ) throws Exception {
		return context.getInterfaceDefinition();
	}

	/**
	 * Returns the user's yes/no answer to the version change.
	 */
	private boolean showVersionUpgradeDialog( String oldVersion, String newVersion ) {
		String message = String.format( "Please acknowledge that definition specification version will be changed from %s to %s for this item.", oldVersion, newVersion );
		return UISupport.confirm( message, "Confirm upgrade" );
	}

}
