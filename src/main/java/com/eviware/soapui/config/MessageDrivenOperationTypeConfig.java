/*
 * Defines the closed set of operation kinds as a string-valued schema simple type, pairing each
 * allowed text with a fixed int code. The outer constants come from the nested Enum, whose table
 * maps both ways between text and code. Parsing, int lookup and deserialization therefore all
 * resolve to the same shared instances.
 */
package com.eviware.soapui.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.apache.xmlbeans.metadata.system.soapui.TypeSystemHolder;

public interface MessageDrivenOperationTypeConfig extends XmlString {
	public static final SimpleTypeFactory<MessageDrivenOperationTypeConfig> Factory = new SimpleTypeFactory<MessageDrivenOperationTypeConfig>(TypeSystemHolder.typeSystem, "messagedrivenoperationtype9f9atype");
	public static final SchemaType type = Factory.getType();
	/**
	 * Calling Enum.forString here triggers initialization of the nested class, so its table is
	 * fully built before these lookups return.
	 */
	public static final Enum PUBLISH = Enum.forString("publish");
	public static final Enum SEND = Enum.forString("send");
	public static final Enum SUBSCRIBE = Enum.forString("subscribe");
	public static final Enum RECEIVE = Enum.forString("receive");
	public static final Enum X = Enum.forString("");
	/**
	 * The int codes mirror those in Enum so callers can switch on intValue(); SUBSCRIBE has code
	 * 3, and forInt(3) gives back SUBSCRIBE.
	 */
	public static final int INT_PUBLISH = Enum.INT_PUBLISH;
	public static final int INT_SEND = Enum.INT_SEND;
	public static final int INT_SUBSCRIBE = Enum.INT_SUBSCRIBE;
	public static final int INT_RECEIVE = Enum.INT_RECEIVE;
	public static final int INT_X = Enum.INT_X;

	StringEnumAbstractBase getEnumValue();

	void setEnumValue(StringEnumAbstractBase enumValue);

	public final static class Enum extends StringEnumAbstractBase {

		final static int INT_PUBLISH = 1;
		final static int INT_SEND = 2;
		final static int INT_SUBSCRIBE = 3;
		final static int INT_RECEIVE = 4;
		final static int INT_X = 5;

		public static Enum forString(String s) {
			return (Enum) table.forString(s);
		}

		public static Enum forInt(int i) {
			return (Enum) table.forInt(i);
		}

		private Enum(String s, int i) {
			super(s, i);
		}

		/**
		 * Every text and every code must be unique within this table, because lookups in both
		 * directions go through it.
		 */
		public static final Table table = new Table(new Enum[]{new Enum("publish", INT_PUBLISH), new Enum("send", INT_SEND), new Enum("subscribe", INT_SUBSCRIBE), new Enum("receive", INT_RECEIVE), new Enum("", INT_X),});

		private static final long serialVersionUID = 1L;

		/**
		 * Deserialization would otherwise produce a second object for the same kind; mapping its
		 * code through forInt returns the shared instance, so == comparisons keep working.
		 */
		private Object readResolve() {
			return forInt(intValue());
		}
	}
}
