/*
 * Holds the persisted description of one server entry: name, host, pathname, url, protocol and
 * protocol version, all optional text fields. Each field has a plain String accessor, an
 * x-prefixed accessor on the schema-typed XmlString node, and isSet and unset methods to test or
 * remove its presence.
 */
package com.eviware.soapui.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.DocumentFactory;
import org.apache.xmlbeans.metadata.system.soapui.TypeSystemHolder;

public interface MessageDrivenServerConfig extends XmlObject {
	public static final DocumentFactory<MessageDrivenServerConfig> Factory = new DocumentFactory<MessageDrivenServerConfig>(TypeSystemHolder.typeSystem, "messagedrivenserver2494type");
	public static final SchemaType type = Factory.getType();

	/**
	 * Because every field here can be absent, code reading a server entry relies on the isSet
	 * checks to tell a missing value from a present one.
	 */
	String getName();

	XmlString xgetName();

	boolean isSetName();

	void setName(String name);

	void xsetName(XmlString name);

	void unsetName();

	String getHost();

	XmlString xgetHost();

	boolean isSetHost();

	void setHost(String host);

	void xsetHost(XmlString host);

	void unsetHost();

	String getPathname();

	XmlString xgetPathname();

	boolean isSetPathname();

	void setPathname(String pathname);

	void xsetPathname(XmlString pathname);

	void unsetPathname();

	String getUrl();

	XmlString xgetUrl();

	boolean isSetUrl();

	void setUrl(String url);

	void xsetUrl(XmlString url);

	void unsetUrl();

	String getProtocol();

	XmlString xgetProtocol();

	boolean isSetProtocol();

	void setProtocol(String protocol);

	void xsetProtocol(XmlString protocol);

	void unsetProtocol();

	String getProtocolVersion();

	XmlString xgetProtocolVersion();

	boolean isSetProtocolVersion();

	void setProtocolVersion(String protocolVersion);

	void xsetProtocolVersion(XmlString protocolVersion);

	void unsetProtocolVersion();
}
