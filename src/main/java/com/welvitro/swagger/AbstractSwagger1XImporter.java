package com.welvitro.swagger;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestParameter;
import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.swagger4j.Api;
import com.welvitro.swagger4j.ApiDeclaration;
import com.welvitro.swagger4j.Operation;
import com.welvitro.swagger4j.Parameter;
import com.welvitro.swagger4j.ResponseMessage;

import java.net.URI;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;

/**
 * Base importer for Swagger 1.x: each API declaration becomes one REST service of the project, each
 * api a resource at its path and each operation a method of that resource.
 */
public abstract class AbstractSwagger1XImporter extends AbstractSwaggerImporter<AbstractRestService> {

	private final WsdlProject project;
	private final String defaultMediaType;

	/**
	 * The default media type stands in for the produces and consumes that a declaration leaves out.
	 */
	protected AbstractSwagger1XImporter( WsdlProject project, String defaultMediaType ) {
		this.project = project;
		this.defaultMediaType = defaultMediaType;
	}

	@Override
	public double getOasVersion() {
		return 1.2;
	}

	/**
	 * Adds a service of the given name to the project, with the declaration's base path (an absolute
	 * base also gives the endpoint) and the declaration as its definition.
	 */
	public RestService importApiDeclaration( ApiDeclaration declaration, String name ) {
		RestServiceEx service = ( RestServiceEx )project.addNewInterface( name, RestService.TYPE );
		if( StringUtils.hasContent( declaration.getBasePath() ) ) {
			service.setBaseUri( declaration.getBasePath() );
		}
		service.setDefinitionType( RestServiceEx.SWAGGER_1X_DEFINITION_TYPE );
		service.setDefinitionUrl( declaration.getUri().toString() );
		for( Api api : declaration.getApis() ) {
			RestResource resource = service.addNewResource( api.getPath(), api.getPath() );
			if( api.getDescription() != null ) {
				resource.setDescription( api.getDescription() );
			}
			for( Operation operation : api.getOperations() ) {
				importOperation( resource, operation, declaration );
			}
		}
		return service;
	}

	/**
	 * A service that has no endpoint yet gets the scheme and authority of the http(s) URL that its
	 * declaration was read from.
	 */
	protected void ensureEndpoint( RestService service, String url ) {
		URI uri = URI.create( url );
		if( service.getEndpoints().length == 0 && uri.getRawAuthority() != null
				&& ( "http".equalsIgnoreCase( uri.getScheme() ) || "https".equalsIgnoreCase( uri.getScheme() ) ) ) {
			service.addEndpoint( uri.getScheme() + "://" + uri.getRawAuthority() );
		}
	}

	/**
	 * Path parameters become TEMPLATE parameters and form parameters QUERY ones; a body parameter
	 * becomes the request representation. Each response message is a response representation.
	 */
	private void importOperation( RestResource resource, Operation operation, ApiDeclaration declaration ) {
		RestMethod method = resource.addNewMethod( StringUtils.hasContent( operation.getNickName() ) ? operation.getNickName()
				: operation.getMethod().toLowerCase() );
		method.setMethod( RestRequestInterface.HttpMethod.valueOf( operation.getMethod().toUpperCase() ) );
		if( operation.getSummary() != null ) {
			method.setDescription( operation.getSummary() );
		}
		for( Parameter parameter : operation.getParameters() ) {
			if( "body".equals( parameter.getParamType() ) ) {
				RestRepresentation representation = method.addNewRepresentation( RestRepresentation.Type.REQUEST );
				representation.setMediaType( mediaType( operation.getConsumes(), declaration.getConsumes() ) );
				representation.setDescription( parameter.getDescription() );
				continue;
			}
			RestParameter restParameter = method.addNewParameter( parameter.getName() );
			restParameter.setStyle( switch( String.valueOf( parameter.getParamType() ) ) {
				case "path" -> "TEMPLATE";
				case "header" -> "HEADER";
				default -> "QUERY";
			} );
			restParameter.setType( schemaType( parameter.getType() ) );
			restParameter.setRequired( parameter.isRequired() );
			restParameter.setDefaultValue( parameter.getDefaultValue() );
			restParameter.setDescription( parameter.getDescription() );
			restParameter.setOptions( parameter.getEnumValues() );
		}
		for( ResponseMessage message : operation.getResponseMessages() ) {
			RestRepresentation representation = method.addNewRepresentation( RestRepresentation.Type.RESPONSE );
			representation.setStatus( String.valueOf( message.getCode() ) );
			representation.setDescription( message.getMessage() );
			representation.setMediaType( mediaType( operation.getProduces(), declaration.getProduces() ) );
		}
	}

	private String mediaType( List<String> operationTypes, List<String> declarationTypes ) {
		if( !operationTypes.isEmpty() ) {
			return operationTypes.get( 0 );
		}
		return declarationTypes.isEmpty() ? defaultMediaType : declarationTypes.get( 0 );
	}

	private static QName schemaType( String type ) {
		if( "integer".equals( type ) ) {
			return XmlInteger.type.getName();
		} else if( "number".equals( type ) ) {
			return XmlDouble.type.getName();
		} else if( "boolean".equals( type ) ) {
			return XmlBoolean.type.getName();
		}
		return XmlString.type.getName();
	}

}
