/*
 * Holds the persisted settings of one message-driven operation on top of the common model item
 * settings. It adds an optional environment spec, optional schema and key schema ids, a repeated
 * list of message references, an optional boolean flag and an optional operation kind drawn from
 * MessageDrivenOperationTypeConfig. Nested and repeated members follow the XMLBeans pattern:
 * addNew creates and attaches an empty child, while the list, array, index, insert and remove
 * methods edit the repeated element in document order.
 */
package com.eviware.soapui.config;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.DocumentFactory;
import org.apache.xmlbeans.metadata.system.soapui.TypeSystemHolder;

public interface BaseMessageDrivenOperationConfig extends ModelItemConfig {
	public static final DocumentFactory<BaseMessageDrivenOperationConfig> Factory = new DocumentFactory<BaseMessageDrivenOperationConfig>(TypeSystemHolder.typeSystem, "basemessagedrivenoperation9ba3type");
	/**
	 * type is only as valid as the handle string given to Factory above; a handle not found in the
	 * type system leaves this binding broken.
	 */
	public static final SchemaType type = Factory.getType();

	AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec();

	boolean isSetEnvironmentSpec();

	void setEnvironmentSpec(AuthProfileHolderEnvironmentSpecConfig environmentSpec);

	/**
	 * Creates a fresh empty environment spec child, attaches it and returns it for the caller to
	 * populate.
	 */
	AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec();

	void unsetEnvironmentSpec();

	String getSchemaId();

	XmlString xgetSchemaId();

	boolean isSetSchemaId();

	void setSchemaId(String schemaId);

	void xsetSchemaId(XmlString schemaId);

	void unsetSchemaId();

	String getKeySchemaId();

	XmlString xgetKeySchemaId();

	boolean isSetKeySchemaId();

	void setKeySchemaId(String keySchemaId);

	void xsetKeySchemaId(XmlString keySchemaId);

	void unsetKeySchemaId();

	/**
	 * The message references form a repeated string element whose valid indexes run from 0 to
	 * sizeOfMessageRefArray() - 1. insertMessageRef shifts later entries up by one: with three
	 * refs, inserting at 1 moves the old entries at 1 and 2 to 2 and 3.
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
	 * Being a primitive boolean, this getter cannot show absence;
	 * isSetSchemaWasLoadedFromDefinition tells an explicit false from a missing value.
	 */
	boolean getSchemaWasLoadedFromDefinition();

	XmlBoolean xgetSchemaWasLoadedFromDefinition();

	boolean isSetSchemaWasLoadedFromDefinition();

	void setSchemaWasLoadedFromDefinition(boolean schemaWasLoadedFromDefinition);

	void xsetSchemaWasLoadedFromDefinition(XmlBoolean schemaWasLoadedFromDefinition);

	void unsetSchemaWasLoadedFromDefinition();

	/**
	 * The kind comes back as a shared Enum constant. Callers can compare it with == against
	 * PUBLISH, SEND, SUBSCRIBE or RECEIVE, or switch on its intValue().
	 */
	MessageDrivenOperationTypeConfig.Enum getOperationType();

	MessageDrivenOperationTypeConfig xgetOperationType();

	boolean isSetOperationType();

	void setOperationType(MessageDrivenOperationTypeConfig.Enum operationType);

	void xsetOperationType(MessageDrivenOperationTypeConfig operationType);

	void unsetOperationType();
}
