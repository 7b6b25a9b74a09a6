package com.eviware.x.form;

/**
 * A dialog of named input fields, shown until the user confirms or cancels it. Fields are named
 * by their labels.
 */
public interface XFormDialog
{
	/**
	 * Shows the dialog and waits; true when the user confirmed it.
	 */
	boolean show();

	String getValue( String field );

	void setValue( String field, String value );
}
