package com.eviware.soapui.support.xml;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * XML helpers over XMLBeans.
 */
public class XmlUtils
{
	/**
	 * Parses the text into an untyped XML document, with external entities turned off.
	 */
	public static XmlObject createXmlObject( String text ) throws XmlException
	{
		return XmlObject.Factory.parse( text, new XmlOptions().setLoadLineNumbers().setDisallowDocTypeDeclaration( true ) );
	}
}
