/*
 * Each method shows a blocking JOptionPane over the parent given at construction and turns the
 * answer into a plain value.
 */
package com.eviware.x.impl.swing;

import com.eviware.x.dialogs.XDialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Swing dialogs in the current look and feel, shown over the given parent.
 */
public class ThemedSwingDialogs implements XDialogs
{
	private final Component parent;

	public ThemedSwingDialogs( Component parent )
	{
		this.parent = parent;
	}

	public void showErrorMessage( String message )
	{
		JOptionPane.showMessageDialog( parent, message, "Error", JOptionPane.ERROR_MESSAGE );
	}

	public boolean confirm( String question, String title )
	{
		// Only Yes gives true; No or closing the dialog gives false.
		return JOptionPane.showConfirmDialog( parent, question, title, JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION;
	}

	public String prompt( String question, String title, String value )
	{
		// With no icon and no choice list this is a free text field pre-filled with value;
		// cancelling returns null.
		return ( String )JOptionPane.showInputDialog( parent, question, title, JOptionPane.QUESTION_MESSAGE, null, null, value );
	}
}
