package com.eviware.soapui.ui;

import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.support.UISupport;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.TreePath;

/**
 * Opens what the navigator's nodes offer: a right-click shows the menu of the node's actions, a
 * click on the row's hover button or the context menu key shows it for the hovered or selected
 * node, and a double-click opens the node's desktop panel.
 */
public class NavigatorTreeActionHandler extends MouseAdapter
{
	private static final String HOVER_ACTION = "navigatorHoverAction";

	private final NavigatorTree tree;

	private NavigatorTreeActionHandler( NavigatorTree tree )
	{
		this.tree = tree;
	}

	public static void install( NavigatorTree tree )
	{
		NavigatorTreeActionHandler handler = new NavigatorTreeActionHandler( tree );
		tree.addMouseListener( handler );
		tree.getInputMap( JComponent.WHEN_FOCUSED ).put( KeyStroke.getKeyStroke( KeyEvent.VK_CONTEXT_MENU, 0 ), HOVER_ACTION );
		tree.getInputMap( JComponent.WHEN_FOCUSED ).put( KeyStroke.getKeyStroke( KeyEvent.VK_F10, InputEvent.SHIFT_DOWN_MASK ),
				HOVER_ACTION );
		tree.getActionMap().put( HOVER_ACTION, new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				tree.handleHoverAction();
			}
		} );
	}

	@Override
	public void mousePressed( MouseEvent e )
	{
		showPopup( e );
	}

	@Override
	public void mouseReleased( MouseEvent e )
	{
		showPopup( e );
	}

	@Override
	public void mouseClicked( MouseEvent e )
	{
		if( !SwingUtilities.isLeftMouseButton( e ) )
			return;
		if( e.getClickCount() == 1 && tree.hasHoverButtons() )
		{
			tree.handleHoverAction();
		}
		else if( e.getClickCount() == 2 )
		{
			TreePath path = getPathAt( e );
			if( path != null )
				UISupport.showDesktopPanel( ( ( SoapUITreeNode )path.getLastPathComponent() ).getModelItem() );
		}
	}

	/**
	 * Shows the menu of the clicked node's actions where the event opens popup menus on this
	 * platform; the node keeps a frame while its menu is open.
	 */
	private void showPopup( MouseEvent e )
	{
		TreePath path = e.isPopupTrigger() ? getPathAt( e ) : null;
		JPopupMenu popup = path == null ? null : ( ( SoapUITreeNode )path.getLastPathComponent() ).createActionsPopup();
		if( popup == null )
			return;
		tree.updateRightClickSelection( path );
		popup.addPopupMenuListener( new PopupMenuListener()
		{
			@Override
			public void popupMenuWillBecomeVisible( PopupMenuEvent event )
			{
			}

			@Override
			public void popupMenuWillBecomeInvisible( PopupMenuEvent event )
			{
				tree.updateRightClickSelection( null );
			}

			@Override
			public void popupMenuCanceled( PopupMenuEvent event )
			{
			}
		} );
		popup.show( tree, e.getX(), e.getY() );
	}

	/**
	 * The path of the row at the event's height, anywhere across the row, or null below the last
	 * row.
	 */
	private TreePath getPathAt( MouseEvent e )
	{
		int row = tree.getClosestRowForLocation( e.getX(), e.getY() );
		Rectangle rowBounds = tree.getRowBounds( row );
		if( rowBounds == null || e.getY() < rowBounds.y || e.getY() >= rowBounds.y + rowBounds.height )
			return null;
		return tree.getPathForRow( row );
	}
}
