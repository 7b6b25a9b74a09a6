/*
 * Defines importing a definition from a params object built for a URL. The default overloads
 * create that object with newParams, optionally pass it through a caller's transform, then hand it
 * to the abstract importDefinition.
 */
package com.eviware.soapui.impl.support;

import com.eviware.soapui.impl.support.params.BaseImportParams;
import com.welvitro.ready.util.StableApi;

import java.util.function.UnaryOperator;

@SuppressWarnings( "UnusedDeclaration" )
public interface DefinitionImporter<T, P extends BaseImportParams>
{
	@StableApi
	T importDefinition( P params ) throws Exception;

	@StableApi
	P newParams( String definitionUrl );

	@StableApi
	default T importDefinition( String url ) throws Exception
	{
		return importDefinition( newParams( url ) );
	}

	@StableApi
	default T importDefinition( String url, UnaryOperator<P> customize ) throws Exception
	{
		// The object returned by customize is what gets imported, not the one newParams built.
		return importDefinition( customize.apply( newParams( url ) ) );
	}
}
