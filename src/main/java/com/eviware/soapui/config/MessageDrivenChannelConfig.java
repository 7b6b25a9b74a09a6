/*
 * Holds the persisted settings of one message-driven channel. These are an optional subscribe
 * operation and an optional publish operation, each a nested configuration, plus an optional
 * environment spec, a repeated list of message references and an optional channel address. A
 * channel can carry either, both or neither operation. Each is created through its addNew method,
 * and its isSet method tells whether it exists.
 */
package com.eviware.soapui.config;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.DocumentFactory;
import org.apache.xmlbeans.metadata.system.soapui.TypeSystemHolder;

public interface MessageDrivenChannelConfig extends ModelItemConfig {

	public static final DocumentFactory<MessageDrivenChannelConfig> Factory = new DocumentFactory<MessageDrivenChannelConfig>(TypeSystemHolder.typeSystem, "messagedrivenchannele998type");

	public static final SchemaType type = Factory.getType();

	/**
	 * The subscribe and publish operations are separate optional children with their own types, so
	 * unsetting one leaves the other in place.
	 */
	MessageDrivenSubscribeOperationConfig getSubscribeOperation();

	boolean isSetSubscribeOperation();

	void setSubscribeOperation(MessageDrivenSubscribeOperationConfig subscribeOperation);

	MessageDrivenSubscribeOperationConfig addNewSubscribeOperation();

	void unsetSubscribeOperation();

	MessageDrivenPublishOperationConfig getPublishOperation();

	boolean isSetPublishOperation();

	void setPublishOperation(MessageDrivenPublishOperationConfig publishOperation);

	MessageDrivenPublishOperationConfig addNewPublishOperation();

	void unsetPublishOperation();

	AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec();

	boolean isSetEnvironmentSpec();

	void setEnvironmentSpec(AuthProfileHolderEnvironmentSpecConfig environmentSpec);

	AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec();

	void unsetEnvironmentSpec();

	/**
	 * These message reference methods mirror those on BaseMessageDrivenOperationConfig but edit
	 * the channel's own repeated element, not one inside its operations.
	 */
	List<String> getMessageRefList();

	String[] getMessageRefArray();

	String getMessageRefArray(int i);

	List<XmlString> xgetMessageRefList();

	XmlString[] xgetMessageRefArray();

	XmlString xgetMessageRefArray(int i);

	int sizeOfMessageRefArray();

	void setMessageRefArray(String[] messageRefArray);

	void setMessageRefArray(int i, String messageRef);

	void xsetMessageRefArray(XmlString[] messageRefArray);

	void xsetMessageRefArray(int i, XmlString messageRef);

	void insertMessageRef(int i, String messageRef);

	void addMessageRef(String messageRef);

	XmlString insertNewMessageRef(int i);

	XmlString addNewMessageRef();

	void removeMessageRef(int i);

	/**
	 * The address is optional text; unsetChannelAddress removes it, which differs from setting an
	 * empty string.
	 */
	String getChannelAddress();

	XmlString xgetChannelAddress();

	boolean isSetChannelAddress();

	void setChannelAddress(String channelAddress);

	void xsetChannelAddress(XmlString channelAddress);

	void unsetChannelAddress();
}
