package com.welvitro.ready.core.module;

/**
 * The modules the main window can open with.
 */
public enum ModuleType
{
	DASHBOARD( "dashboard" ),
	SOAPUI_NG( "soapui-ng" );

	private final String id;

	ModuleType( String id )
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
