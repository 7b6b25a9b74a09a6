package com.welvitro.swagger;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;
import com.eviware.soapui.support.SoapUIException;

import java.util.function.BiPredicate;

/**
 * Checks that a service may pass from its definition to a new one: a change of the specification
 * version goes ahead only when the callback, given the old and the new version, agrees.
 */
public class VerifySwaggerUpdate {

	private final JsonSchemaBasedInterfaceDefinition<RestServiceEx> definition;
	private final BiPredicate<String,String> confirmVersionChange;

	public VerifySwaggerUpdate( JsonSchemaBasedInterfaceDefinition<RestServiceEx> definition,
			BiPredicate<String,String> confirmVersionChange ) {
		this.definition = definition;
		this.confirmVersionChange = confirmVersionChange;
	}

	/**
	 * Throws when the versions differ and the callback refuses the change. A missing definition on
	 * either side has no version to compare.
	 */
	public void check( JsonSchemaBasedInterfaceDefinition<RestServiceEx> newDefinition ) throws SoapUIException {
		if( definition == null || newDefinition == null ) {
			return;
		}
		String version = definition.getSpecificationVersion();
		String newVersion = newDefinition.getSpecificationVersion();
		if( !version.equals( newVersion ) && !confirmVersionChange.test( version, newVersion ) ) {
			throw new SoapUIException( "The change of the specification version from " + version + " to " + newVersion
					+ " was not confirmed" );
		}
	}

}
