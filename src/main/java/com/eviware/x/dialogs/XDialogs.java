package com.eviware.x.dialogs;

/**
 * The program's message, question and input dialogs.
 */
public interface XDialogs
{
	void showErrorMessage( String message );

	boolean confirm( String question, String title );

	/**
	 * Returns the text entered, or null when the user cancels.
	 */
	String prompt( String question, String title, String value );
}
