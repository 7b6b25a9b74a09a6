package com.eviware.soapui.model.iface;

/**
 * A part of a request or response message.
 */
public interface MessagePart
{
	String getName();
}
