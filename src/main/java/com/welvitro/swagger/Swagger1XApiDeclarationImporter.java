/*
 * Reads a single Swagger 1.x API declaration from a URL and turns it into one REST service, which
 * is returned in a one-element array. It names the service, adds the endpoint and records the
 * declaration's Swagger version for analytics.
 */
package com.welvitro.swagger;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.support.params.OasImportParams;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.swagger4j.ApiDeclaration;
import com.welvitro.swagger4j.Swagger;

import java.io.IOException;
import java.net.URI;

public class Swagger1XApiDeclarationImporter extends AbstractSwagger1XImporter {

	public Swagger1XApiDeclarationImporter( WsdlProject project, String defaultMediaType ) {
		super( project, defaultMediaType );
	}

	@Override
	public AbstractRestService[] importDefinition( OasImportParams params ) throws Exception {
		// Only the URL is read from the params.
		return importSwagger( params.getUrl() );
	}

	private AbstractRestService[] importSwagger( String url ) throws IOException {
		ApiDeclaration declaration = Swagger.createReader().readApiDeclaration( URI.create( url ) );

		// When the declaration has no base path, the URL itself becomes the service name.
		String name = declaration.getBasePath() == null ? url : declaration.getBasePath();
		RestService restService = importApiDeclaration( declaration, name );
		ensureEndpoint( restService, url );

		// Records the Swagger version identifier read from the declaration.
		Analytics.trackAction( ReadyApiActions.SWAGGER_OAS_IMPORT_VERSION, "SwaggerOAS_version",
				declaration.getSwaggerVersion().getIdentifier() );

		return new AbstractRestService[] { restService };
	}

}
