package com.eviware.x.form.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field of an {@link AForm}; name and description are message keys, and the field's label is
 * the message of its name.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface AField
{
	String name();

	String description() default "";

	AFieldType type() default AFieldType.STRING;

	enum AFieldType
	{
		/**
		 * A line of text.
		 */
		STRING,
		/**
		 * A file path, typed or chosen with a file chooser.
		 */
		FILE
	}
}
