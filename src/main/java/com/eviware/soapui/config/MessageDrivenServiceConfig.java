/*
 * Holds the persisted form of a message-driven interface on top of the common interface settings.
 * It adds a repeated list of channels, an optional nested Servers element holding repeated server
 * entries, and optional text fields for an inferred schema, a definition url, a definition version
 * and an async API version. The settings form a tree: the service holds channels, each channel
 * holds its operations, and the Servers wrapper holds the MessageDrivenServerConfig entries.
 */
package com.eviware.soapui.config;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.DocumentFactory;
import org.apache.xmlbeans.impl.schema.ElementFactory;
import org.apache.xmlbeans.metadata.system.soapui.TypeSystemHolder;

public interface MessageDrivenServiceConfig extends InterfaceConfig {

	public static final DocumentFactory<MessageDrivenServiceConfig> Factory = new DocumentFactory<MessageDrivenServiceConfig>(TypeSystemHolder.typeSystem, "messagedrivenservice1e26type");

	public static final SchemaType type = Factory.getType();

	/**
	 * Channels are kept in document order. insertNewChannel(i) creates an empty channel at index i
	 * and shifts later ones, while addNewChannel appends, so with two channels insertNewChannel(0)
	 * moves the old first channel to index 1.
	 */
	List<MessageDrivenChannelConfig> getChannelList();

	MessageDrivenChannelConfig[] getChannelArray();

	MessageDrivenChannelConfig getChannelArray(int i);

	int sizeOfChannelArray();

	void setChannelArray(MessageDrivenChannelConfig[] channelArray);

	void setChannelArray(int i, MessageDrivenChannelConfig channel);

	MessageDrivenChannelConfig insertNewChannel(int i);

	MessageDrivenChannelConfig addNewChannel();

	void removeChannel(int i);

	String getInferredSchema();

	XmlString xgetInferredSchema();

	boolean isSetInferredSchema();

	void setInferredSchema(String inferredSchema);

	void xsetInferredSchema(XmlString inferredSchema);

	void unsetInferredSchema();

	/**
	 * Servers is a single optional wrapper, so the server list exists only after addNewServers or
	 * setServers; isSetServers tells whether it is there.
	 */
	Servers getServers();

	boolean isSetServers();

	void setServers(Servers servers);

	Servers addNewServers();

	void unsetServers();

	String getDefinitionUrl();

	XmlString xgetDefinitionUrl();

	boolean isSetDefinitionUrl();

	void setDefinitionUrl(String definitionUrl);

	void xsetDefinitionUrl(XmlString definitionUrl);

	void unsetDefinitionUrl();

	String getDefinitionVersion();

	XmlString xgetDefinitionVersion();

	boolean isSetDefinitionVersion();

	void setDefinitionVersion(String definitionVersion);

	void xsetDefinitionVersion(XmlString definitionVersion);

	void unsetDefinitionVersion();

	String getAsyncApiVersion();

	XmlString xgetAsyncApiVersion();

	boolean isSetAsyncApiVersion();

	void setAsyncApiVersion(String asyncApiVersion);

	void xsetAsyncApiVersion(XmlString asyncApiVersion);

	void unsetAsyncApiVersion();

	/**
	 * Servers is bound through an ElementFactory, whereas the top-level types in these files use a
	 * DocumentFactory or SimpleTypeFactory.
	 */
	public interface Servers extends XmlObject {

		public static final ElementFactory<Servers> Factory = new ElementFactory<Servers>(TypeSystemHolder.typeSystem, "servers5022elemtype");

		public static final SchemaType type = Factory.getType();

		List<MessageDrivenServerConfig> getServerList();

		MessageDrivenServerConfig[] getServerArray();

		MessageDrivenServerConfig getServerArray(int i);

		int sizeOfServerArray();

		void setServerArray(MessageDrivenServerConfig[] serverArray);

		void setServerArray(int i, MessageDrivenServerConfig server);

		/**
		 * Server entries index like channels: valid indexes run from 0 to sizeOfServerArray() - 1,
		 * and removeServer(i) shifts later entries down by one.
		 */
		MessageDrivenServerConfig insertNewServer(int i);

		MessageDrivenServerConfig addNewServer();

		void removeServer(int i);
	}
}
