package com.eviware.soapui.support;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The design kit's panel: a panel that shows the background of the theme's panels.
 */
public class SBPanel extends JPanel
{
	public SBPanel()
	{
		this( new FlowLayout() );
	}

	public SBPanel( LayoutManager layout )
	{
		super( layout );
	}
}
