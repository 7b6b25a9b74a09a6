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

	/**
	 * True while the pane still has the border it was made with (createEmptyBorder hands out one
	 * shared border), i.e. no caller has set one of its own.
	 */
	public boolean hasDefaultBorder()
	{
		return getBorder() == BorderFactory.createEmptyBorder();
	}
}
