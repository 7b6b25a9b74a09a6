package com.eviware.soapui.model.iface;

/**
 * A file sent with or received in a message.
 */
public interface Attachment
{
	/**
	 * How the content of an attachment part is written into the message.
	 */
	enum AttachmentEncoding
	{
		BASE64, HEX, NONE
	}
}
