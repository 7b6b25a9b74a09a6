package com.eviware.soapui.support;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The scroll pane used throughout the program: no border of its own and a faster wheel.
 */
public class CommonJScrollPane extends JScrollPane
{
	public CommonJScrollPane( Component view )
	{
		super( view );
		setBorder( BorderFactory.createEmptyBorder() );
		getVerticalScrollBar().setUnitIncrement( 16 );
		getHorizontalScrollBar().setUnitIncrement( 16 );
	}
}
