/*
 * A modal dialog is built empty, filled one row at a time through addField, then shown with
 * show(), which blocks until OK, Cancel, Escape or the window's close button hides it, and returns
 * whether OK was pressed. Each row's text field is kept under its label, so getValue and setValue
 * find fields by label and throw IllegalArgumentException for an unknown one. The dialog is
 * hidden, not disposed, so it can be shown again with its values kept.
 */
package com.eviware.x.impl.swing;

import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.support.AField.AFieldType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * A modal Swing dialog of labelled text fields with OK and Cancel buttons. Each text field is
 * named by its label.
 */
public class SwingXFormDialog implements XFormDialog
{
	private final JDialog dialog;
	/**
	 * Three columns: label, a growing field, and a browse button; "wrap 3" starts a new row after
	 * every third cell.
	 */
	private final JPanel fieldPanel = new JPanel( new MigLayout( "wrap 3, fillx", "[][grow,fill][]" ) );
	/**
	 * Insertion ordered; a later field with the same label takes the earlier one's place here,
	 * while both rows stay on screen.
	 */
	private final Map<String, JTextField> fields = new LinkedHashMap<>();
	/**
	 * Written by close just before hiding, and read by show once setVisible returns.
	 */
	private boolean confirmed;

	public SwingXFormDialog( Window owner, String title, String description, Icon icon )
	{
		// Application modal, so setVisible(true) in show does not return until the dialog is
		// hidden.
		dialog = new JDialog( owner, title, JDialog.ModalityType.APPLICATION_MODAL );
		// Closing from the title bar only hides the dialog, leaving confirmed false as show set
		// it.
		dialog.setDefaultCloseOperation( JDialog.HIDE_ON_CLOSE );

		JPanel content = new JPanel( new BorderLayout( 0, 8 ) );
		content.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		// The header label is added only when there is text or an icon to show.
		if( description != null || icon != null )
			content.add( new JLabel( description, icon, JLabel.LEADING ), BorderLayout.NORTH );
		content.add( fieldPanel, BorderLayout.CENTER );

		JButton okButton = new JButton( UIManager.getString( "OptionPane.okButtonText" ) );
		okButton.addActionListener( e -> close( true ) );
		JButton cancelButton = new JButton( UIManager.getString( "OptionPane.cancelButtonText" ) );
		cancelButton.addActionListener( e -> close( false ) );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.TRAILING, 5, 0 ) );
		buttons.add( okButton );
		buttons.add( cancelButton );
		content.add( buttons, BorderLayout.SOUTH );

		// Enter anywhere in the dialog presses OK.
		dialog.getRootPane().setDefaultButton( okButton );
		dialog.getRootPane().registerKeyboardAction( e -> close( false ), KeyStroke.getKeyStroke( "ESCAPE" ),
				JComponent.WHEN_IN_FOCUSED_WINDOW );
		dialog.setContentPane( content );
	}

	public void addField( String label, String description, AFieldType type )
	{
		JTextField textField = new JTextField( 30 );
		textField.setName( label );
		textField.setToolTipText( description );
		JLabel fieldLabel = new JLabel( label );
		fieldLabel.setLabelFor( textField );
		fieldLabel.setToolTipText( description );
		fieldPanel.add( fieldLabel );
		// A file field fills the middle column and its button the third; a plain field spans both,
		// so each row has three cells before the wrap.
		if( type == AFieldType.FILE )
		{
			fieldPanel.add( textField );
			JButton browseButton = new JButton( "..." );
			browseButton.setToolTipText( description );
			browseButton.addActionListener( e -> chooseFile( textField ) );
			fieldPanel.add( browseButton );
		}
		else
			fieldPanel.add( textField, "span 2" );
		fields.put( label, textField );
	}

	private void chooseFile( JTextField textField )
	{
		JFileChooser chooser = new JFileChooser( textField.getText() );
		// Only an approved choice writes the absolute path; cancelling the chooser leaves the text
		// unchanged.
		if( chooser.showOpenDialog( dialog ) == JFileChooser.APPROVE_OPTION )
			textField.setText( chooser.getSelectedFile().getAbsolutePath() );
	}

	private void close( boolean confirm )
	{
		// Set before hiding, because hiding is what lets show return and read it.
		confirmed = confirm;
		dialog.setVisible( false );
	}

	public boolean show()
	{
		// Reset so an OK from an earlier showing does not carry over.
		confirmed = false;
		// Sized to the fields added so far; a null owner centres the dialog on the screen.
		dialog.pack();
		dialog.setLocationRelativeTo( dialog.getOwner() );
		dialog.setVisible( true );
		return confirmed;
	}

	public String getValue( String field )
	{
		return getField( field ).getText();
	}

	public void setValue( String field, String value )
	{
		getField( field ).setText( value );
	}

	private JTextField getField( String field )
	{
		JTextField textField = fields.get( field );
		if( textField == null )
			throw new IllegalArgumentException( "No field [" + field + "] in the dialog" );
		return textField;
	}
}
