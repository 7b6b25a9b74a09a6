/*
 * Describes one attachment record as an XMLBeans typed view over an XML node. Each property has a
 * plain Java getter and setter, plus x-prefixed variants that work on the schema-typed XmlString,
 * XmlLong or XmlBase64Binary node instead of the converted value. Properties with isSet and unset
 * methods can be absent; the rest have no presence check here.
 */
package com.eviware.soapui.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.DocumentFactory;
import org.apache.xmlbeans.metadata.system.soapui.TypeSystemHolder;

public interface AttachmentConfig extends XmlObject {
	/**
	 * type is read from Factory during static initialization, and interface fields initialize in
	 * text order, so Factory must stay declared before type.
	 */
	public static final DocumentFactory<AttachmentConfig> Factory = new DocumentFactory<AttachmentConfig>(TypeSystemHolder.typeSystem, "attachment520dtype");
	public static final SchemaType type = Factory.getType();

	String getName();

	XmlString xgetName();

	void setName(String name);

	void xsetName(XmlString name);

	String getContentType();

	XmlString xgetContentType();

	void setContentType(String contentType);

	void xsetContentType(XmlString contentType);

	/**
	 * Size is a primitive long, so unlike the String getters it cannot signal absence with null,
	 * and it has no isSet check.
	 */
	long getSize();

	XmlLong xgetSize();

	void setSize(long size);

	void xsetSize(XmlLong size);

	String getTempFilename();

	XmlString xgetTempFilename();

	boolean isSetTempFilename();

	void setTempFilename(String tempFilename);

	void xsetTempFilename(XmlString tempFilename);

	void unsetTempFilename();

	String getContentId();

	XmlString xgetContentId();

	boolean isSetContentId();

	void setContentId(String contentId);

	void xsetContentId(XmlString contentId);

	void unsetContentId();

	String getPart();

	XmlString xgetPart();

	void setPart(String part);

	void xsetPart(XmlString part);

	String getUrl();

	XmlString xgetUrl();

	boolean isSetUrl();

	void setUrl(String url);

	void xsetUrl(XmlString url);

	void unsetUrl();

	/**
	 * The plain pair handles raw bytes, while xgetData and xsetData work on the base64-typed
	 * schema node; isSetData tells whether the data element is present.
	 */
	byte[] getData();

	XmlBase64Binary xgetData();

	boolean isSetData();

	void setData(byte[] data);

	void xsetData(XmlBase64Binary data);

	void unsetData();

	String getId();

	XmlString xgetId();

	void setId(String id);

	void xsetId(XmlString id);

	String getSendAs();

	XmlString xgetSendAs();

	boolean isSetSendAs();

	void setSendAs(String sendAs);

	void xsetSendAs(XmlString sendAs);

	void unsetSendAs();
}
