/*
 * Builds an XML-RPC methodCall from queued typed parameters, posts it to the stored URI through
 * UrlClientLoader, parses the UTF-8 reply into an XmlObject and turns a fault reply into an
 * exception. Parameters pile up through AddParam until ClearParams, so they are sent again on each
 * later Call. getResults and getResult read the reply kept by the most recent Call and see null
 * before the first one.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;
import com.eviware.soapui.support.xml.XmlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javafx.util.Pair;

import org.apache.xmlbeans.XmlObject;


public class XmlRpc
{

	private String uri;
	private ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
	private XmlObject results;

	public XmlRpc(String uri) throws Exception
	{
		this.uri = uri;
	}

	public XmlObject getResults()
	{
		return results;
	}

	public XmlObject[] getResult(String path) throws Exception
	{
		// The path is appended as is, so it should start with "/", e.g. "/string" selects
		// methodResponse/params/param/value/string.
		return findNode(results, "methodResponse/params/param/value" + path); // value - singlton
	}

	/**
	 * Follows the slash-separated names one level at a time, going into the first match at each
	 * step. Returns every match of the last name, or null as soon as a level has no match.
	 */
	private XmlObject[] findNode(XmlObject parent, String path)
	{
		XmlObject[] nodes = null;
		XmlObject node = parent;
		for (String name : path.split("/"))
		{
			// The empty namespace selects only unqualified child elements.
			nodes = node.selectChildren("", name);
			if (nodes.length == 0)
				return null;
			node = nodes[0];
		}
		return nodes;
	}

	public void AddParam(String type, String value)
	{
		params.add(new Pair<>(type, value));
	}

	public void ClearParams()
	{
		params.clear();
	}

	public XmlRpc Call(String method) throws Exception
	{
		String paramsStr = "";
		for(Pair<String, String> param : params)
		{
			String value = param.getValue();
			// Struct and array values go in unescaped, so callers pass their inner XML already
			// formed; scalar values are escaped.
			if (!"struct".equals(param.getKey()) && !"array".equals(param.getKey()))
				value = escapeXml(value);
			paramsStr += "<param><value><"+param.getKey()+">"+value+"</"+param.getKey()+"></value></param>";
		}
		String xmlForSend = "<methodCall><methodName>"+escapeXml(method)+"</methodName>" +
				"<params>" +
				paramsStr +
				"</params>" +
				"</methodCall>";

		results = XmlUtils.createXmlObject(readStreamToString(new UrlClientLoader(uri).load(xmlForSend.getBytes()), StandardCharsets.UTF_8.name()));
		// A fault reply holds a struct of members; the second member's string value becomes the
		// exception message.
		XmlObject [] error = findNode(results, "methodResponse/fault/value/struct/member");
		if(error != null)
		{
			error = findNode(error[1], "value/string");
			throw new Exception(error[0].newCursor().getTextValue());
		}
		return this;
	}

	private static String escapeXml(String text)
	{
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (char ch : text.toCharArray())
		{
			switch (ch)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	private String readStreamToString(InputStream in, String encoding) throws IOException {
		StringBuilder b = new StringBuilder();
		// Decodes with the given charset and copies one char at a time until read returns -1.
		InputStreamReader r = new InputStreamReader(in, encoding);
		int c;
		while ((c = r.read()) != -1) b.append((char) c);
		return b.toString();
	}

}
