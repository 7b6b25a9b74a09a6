/*
 * Shows the workspace as a filtered tree and paints its own selection and hover backgrounds, a
 * keyboard-focus border, an outline for the right-clicked row and a right-hand icon slot holding a
 * node's action or execution-state icon. The constructor builds the model through a
 * TreeModelFactory, links a FilteredModelItemTreeModel back to the tree, can restore stored
 * expansion, installs the renderer and registers with onboarding and the event bus. HoverHandler
 * records the hovered row and whether the pointer is over the icon slot. paintComponent reads that
 * state, and handleHoverAction uses it, or the keyboard selection, to start a node's hover action
 * at a screen position.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.ProjectRemovedMessage;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ExecutionState;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.SoapUITreeNodeRenderer;
import com.eviware.soapui.model.tree.nodes.support.ProjectTopModelItem;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.onboarding.EntryRegistry;
import com.eviware.soapui.ui.navigator.NodeActionsStorage;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.util.KeyBoardInputTracker;
import com.welvitro.soapui.ui.components.tree.BaseTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.dnd.Autoscroll;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.annotation.Nullable;
import javax.swing.Icon;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import net.engio.mbassy.listener.Handler;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Navigator tree component; shows a JTree viewing the workspace
 */

public class NavigatorTree extends BaseTree implements Autoscroll
{

	/**
	 * Sentinel for "no row", the same -1 that JTree returns for rows it cannot find; hoverRow
	 * takes it when the mouse leaves the tree.
	 */
	private static final int INVALID_ROW_INDEX = -1;

	/**
	 * Band width in pixels inside each visible edge where drag autoscroll starts; it is added to
	 * every inset in getAutoscrollInsets and tested against the top edge in autoscroll.
	 */
	private static final int AUTOSCROLL_MARGIN = 12;
	public static final int TEST_CASE_MENU_Y_CORRECTION = 69;

	/**
	 * Not final because setBackgroundColor replaces it; paintExecutionStateIcons fills the icon
	 * slot of plain rows with it.
	 */
	private Color backgroundColor = UIManager.getColor( "Tree.background" );
	/**
	 * Look-and-feel colours are read once, when the tree is created; a missing key gives null,
	 * which only paintFocusedRowBorder checks for.
	 */
	private final Color selectedBackgroundColor = UIManager.getColor( "Tree.selectionBackground" );
	private final Color selectedInactiveBackgroundColor = UIManager.getColor( "Tree.selectionInactiveBackground" );
	private final Color hoverBackgroundColor = UIManager.getColor( "Tree.hoverBackground" );
	private final Color hoverIconBackgroundColor = UIManager.getColor( "Button.icon.hovered.background" );
	private final Color focusedBorderColor = UIManager.getColor( "Tree.focusedBorder" );
	private final Color focusedBackgroundColor = UIManager.getColor( "Tree.focusedBackground" );

	/**
	 * Default factory shared by the constructors that are not given one; it keeps no state.
	 */
	private static final TreeModelFactory TREE_MODEL_FACTORY = new TreeModelFactory();

	protected final NavigatorModelItemFilter modelItemFilter;
	private SoapUITreeNodeRenderer nodeRenderer;
	private Workspace workspace;
	/**
	 * Path of the right-clicked row, outlined by paintNodeWithOpenedPopupMenu; null when no row is
	 * outlined.
	 */
	private TreePath clickedNodePath;
	private boolean hasHoverButtons;

	/**
	 * Reused scratch holder: each action-button paint clears and reloads it, so it only reflects
	 * the row loaded last.
	 */
	private NodeActionsStorage nodeActionsStorage = new NodeActionsStorage();
	/**
	 * Written by HoverHandler on every mouse move and read by handleHoverAction to decide whether
	 * a mouse action targets the icon slot.
	 */
	private boolean mouseOverActionIcon = false;
	private int hoverRow = INVALID_ROW_INDEX;

	/**
	 * Uses the default factory, restores node expansion and turns hover buttons off.
	 */
	public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter )
	{
		this( workspace, modelItemFilter, TREE_MODEL_FACTORY );
	}

	public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter,
								 TreeModelFactory treeModelFactory )
	{
		this( workspace, modelItemFilter, treeModelFactory, true, false );
	}

	public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter, boolean restoreNodeExpansion,
								 boolean hasHoverButtons )
	{
		this( workspace, modelItemFilter, TREE_MODEL_FACTORY, restoreNodeExpansion, hasHoverButtons );
	}

	/**
	 * The order matters: workspace must be set before restoreNodeExpansion, because getExpandState
	 * reads it, and hasHoverButtons must be set before createTreeCellRenderer, which passes it on.
	 */
	public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter,
								 TreeModelFactory treeModelFactory, boolean restoreNodeExpansion, boolean hasHoverButtons )
	{
		super( treeModelFactory.createTreeModel( workspace, modelItemFilter ) );
		// Only a FilteredModelItemTreeModel gets the back-reference; with any other model,
		// restoreNodeExpansion, expandLowerTreeNode and selectNode do nothing.
		if( getModel() instanceof FilteredModelItemTreeModel ) {
			( (FilteredModelItemTreeModel)getModel() ).withNavigatorTree( this );
		}
		this.workspace = workspace;
		this.modelItemFilter = modelItemFilter;
		this.hasHoverButtons = hasHoverButtons;

		if( restoreNodeExpansion ) {
			restoreNodeExpansion();
		}

		// The renderer is also kept in nodeRenderer, so setBackgroundColor and getHoveredModelItem
		// can reach it.
		setCellRenderer( nodeRenderer = createTreeCellRenderer() );

		registerForOnboarding();

		// Needed for handleProjectRemovedMessage, annotated as a handler, to receive bus messages.
		EventBus.getEventBus().register( this );

		// The listener removes itself on the first resize, so updateUI runs only once; invokeLater
		// runs it after the resize event has been handled.
		addComponentListener( new ComponentAdapter()
		{
			@Override
			public void componentResized( ComponentEvent e )
			{
				// refresh the UI once, after the first resize
				removeComponentListener( this );
				SwingUtilities.invokeLater( new Runnable()
				{
					@Override
					public void run()
					{
						updateUI();
					}
				} );
			}
		} );

		// A click also moves the hover row to the clicked row, so a click without earlier motion
		// still sets the row that handleHoverAction reads.
		addMouseListener( new MouseAdapter()
		{
			@Override
			public void mouseClicked( java.awt.event.MouseEvent e )
			{
				int x = e.getX();
				int y = e.getY();
				// getClosestRowForLocation returns the nearest row even for a point below the last
				// row, so a click in empty space below the rows picks the last row.
				int rowUnderMouse = getClosestRowForLocation( x, y );
				int oldHoverRow = getHoverRow();
				if( rowUnderMouse != oldHoverRow ) {
					setHoverRow( rowUnderMouse );
				}

				super.mouseMoved( e );
			}
		} );

		// One handler serves as both mouse and motion listener: motion updates the hover row and
		// the icon-slot flag, and exit clears the hover row.
		HoverHandler hoverHandler = new HoverHandler( this );
		addMouseListener(hoverHandler);
		addMouseMotionListener( hoverHandler );
	}

	/**
	 * Reacts only when the last project is gone and the removal is not part of a reload; selection
	 * then moves to the root, and during a reload it is left as it is.
	 */
	@Handler
	@SuppressWarnings( "unused" )
	public void handleProjectRemovedMessage( ProjectRemovedMessage projectRemovedMessage )
	{
		if( workspace.getProjectCount() == 0 ) {
			if( !projectRemovedMessage.isForReload() ) {
				setSelectionPath( new TreePath( getModel().getRoot() ) );
			}
		}

	}

	private void registerForOnboarding()
	{
		EntryRegistry.registerNavigator( this, modelItemFilter );
	}

	/**
	 * Stored expand state exists only for WSDL model items and project top items on a
	 * WorkspaceImpl; every other node counts as expanded, so expandLowerTreeNode descends through
	 * it.
	 */
	private boolean getExpandState( SoapUITreeNode currentTreeNode )
	{
		ModelItem modelItem = currentTreeNode.getModelItem();
		if( ModelSupport.isOneOf( modelItem, AbstractWsdlModelItem.class, ProjectTopModelItem.class )
				&& workspace instanceof WorkspaceImpl ) {
			return ( (WorkspaceImpl)workspace ).getItemExpandState( modelItem );
		} else {
			return true;
		}
	}

	/**
	 * Walks up the parents to the first JScrollPane; when there is none the loop ends on null, and
	 * casting null yields null.
	 */
	@Nullable
	private JScrollPane getScrollPane()
	{
		Component parent = this;
		while( ( parent = parent.getParent() ) != null && !( parent instanceof JScrollPane ) ) {
		}
		return (JScrollPane)parent;
	}

	/**
	 * The root itself is not expanded here; each top-level child starts its own depth-first pass.
	 */
	public void restoreNodeExpansion()
	{
		if( getModel() == null || !( getModel() instanceof FilteredModelItemTreeModel ) || getModel().getRoot() == null
				|| !( getModel().getRoot() instanceof SoapUITreeNode ) ) {
			return;
		}

		for( int i = 0; i < ( (SoapUITreeNode)getModel().getRoot() ).getChildCount(); i++ ) {
			expandLowerTreeNode( ( (SoapUITreeNode)getModel().getRoot() ).getChildNode( i ) );
		}
	}

	/**
	 * A node whose stored state is collapsed stops the descent, so nothing below it is visited.
	 * Example: an expanded project holding a collapsed interface expands the project path and
	 * skips the interface and its children.
	 */
	public void expandLowerTreeNode( SoapUITreeNode currentNode )
	{
		boolean expand = getExpandState( currentNode );
		if( !expand || !( getModel() instanceof FilteredModelItemTreeModel ) ) {
			return;
		}

		FilteredModelItemTreeModel currentModel = (FilteredModelItemTreeModel)getModel();

		expandPath( currentModel.getPath( currentNode ) );

		int childCount = currentNode.getChildCount();
		for( int i = 0; i < childCount; i++ ) {
			expandLowerTreeNode( currentNode.getChildNode( i ) );
		}
	}

	/**
	 * Runs from the last row up because expanding a row inserts rows below it; going backwards
	 * keeps the indexes of rows not yet visited valid. Newly revealed rows lie below i and are not
	 * expanded, so only one level opens.
	 */
	public void expandCurrentlyVisibleNodes()
	{
		for( int i = getRowCount() - 1; i >= 0; i-- ) {
			{
				expandRow( i );
			}
		}
	}

	/**
	 * Selects without scrolling; does nothing unless the model is a FilteredModelItemTreeModel.
	 */
	public void selectNode( SoapUITreeNode currentNode )
	{
		if( getModel() == null || !( getModel() instanceof FilteredModelItemTreeModel ) ) {
			return;
		}

		FilteredModelItemTreeModel curModel = (FilteredModelItemTreeModel)getModel();

		setSelectionPath( curModel.getPath( currentNode ) );
	}

	/**
	 * Returns 0 when the tree has no scroll pane or the vertical bar is hidden; handleHoverAction
	 * adds the result to place the popup beyond the scrollbar.
	 */
	public int getVerticalScrollbarWidth()
	{
		JScrollPane scrollPane = getScrollPane();
		if( scrollPane != null ) {
			JScrollBar verticalScrollBar = scrollPane.getVerticalScrollBar();
			if( verticalScrollBar != null && verticalScrollBar.isVisible() ) {
				return verticalScrollBar.getWidth();
			}
		}
		return 0;
	}

	/**
	 * A filter that also provides tooltips takes precedence. Otherwise the label is shown only
	 * when the renderer reports that it does not fit from the row's x offset; else the component's
	 * own tooltip is used. Every node is cast to SoapUITreeNode.
	 */
	@Override
	public String getToolTipText( MouseEvent e )
	{
		TreePath currentPath = getPathForLocation( e.getX(), e.getY() );
		if( currentPath == null ) {
			return null;
		}

		SoapUITreeNode node = (SoapUITreeNode)currentPath.getLastPathComponent();

		if( modelItemFilter instanceof NavigatorToolTipProvider ) {
			return ( (NavigatorToolTipProvider)modelItemFilter ).getToolTipText( node );
		}

		String label = node.toString();
		Rectangle rowBounds = getRowBounds( getRowForPath( currentPath ) );

		if( rowBounds != null ) {
			TreeCellRenderer cellRenderer = getCellRenderer();
			if( cellRenderer instanceof SoapUITreeNodeRenderer ) {
				SoapUITreeNodeRenderer renderer = (SoapUITreeNodeRenderer)cellRenderer;
				if( renderer.doesNotFit( label, node.getModelItem().getIcon(), rowBounds.x ) ) {
					return label;
				}
			}
		}

		return super.getToolTipText();
	}

	/**
	 * Does nothing when the path is already selected, because selection painting marks that row.
	 * Null clears the outline and repaints the whole tree. Otherwise only that row's strip is
	 * repainted, one pixel taller, because drawRect with the row height covers y through y plus
	 * height.
	 */
	public void updateRightClickSelection( TreePath treeNodePath )
	{
		if( treeNodePath == null || !treeNodePath.equals( getSelectionPath() ) ) {
			clickedNodePath = treeNodePath;
			if( clickedNodePath == null ) {
				repaint();
			} else {
				Rectangle rowBounds = getRowBounds( getRowForPath( clickedNodePath ) );
				repaint( new Rectangle( 0, rowBounds.y, getWidth(), rowBounds.height + 1 ) );
			}
		}
	}

	/**
	 * Tree bounds are in viewport coordinates, so y is negative when scrolled. Example: viewport
	 * height 200 at 0, tree y -100, height 500: top is 0+100+12=112, bottom is
	 * 500-200-0-100+12=212, so the lower band begins at 288, which is 12 above the visible bottom.
	 */
	@Override
	public Insets getAutoscrollInsets()
	{
		Rectangle raOuter = getBounds();
		Rectangle raInner = getParent().getBounds();
		return new Insets( raInner.y - raOuter.y + AUTOSCROLL_MARGIN, raInner.x - raOuter.x + AUTOSCROLL_MARGIN,
								 raOuter.height - raInner.height - raInner.y + raOuter.y + AUTOSCROLL_MARGIN,
								 raOuter.width - raInner.width - raInner.x + raOuter.x + AUTOSCROLL_MARGIN );
	}

	/**
	 * The pointer is in tree coordinates, and adding the tree's y converts it to viewport
	 * coordinates. Example: tree y -100, pointer y 105 gives 5, which is within 12, so the
	 * previous row is scrolled in; otherwise the next row is, limited to the last row. Nothing
	 * happens off a row.
	 */
	@Override
	public void autoscroll( Point pt )
	{
		int nRow = getRowForLocation( pt.x, pt.y );
		if( nRow < 0 ) {
			return;
		}
		Rectangle raOuter = getBounds();
		nRow = pt.y + raOuter.y <= AUTOSCROLL_MARGIN ? // Need to scroll up?
				( nRow <= 0 ? 0 : nRow - 1 ) : // Scroll to previous row
				nRow < getRowCount() - 1 ? nRow + 1 : nRow; // Scroll to next row
		scrollRowToVisible( nRow );
	}

	public boolean isMouseOverActionIcon()
	{
		return mouseOverActionIcon;
	}

	public void setMouseOverActionIcon( boolean mouseOverActionIcon )
	{
		this.mouseOverActionIcon = mouseOverActionIcon;
	}

	public int getHoverRow()
	{
		return hoverRow;
	}

	/**
	 * Unchanged values return early to avoid repainting on every motion event. Off the event
	 * thread, the repaint is queued with invokeLater.
	 */
	public void setHoverRow( int hoverRow )
	{
		if( this.hoverRow == hoverRow )
		{
			return;
		}

		this.hoverRow = hoverRow;

		if( SwingUtilities.isEventDispatchThread() )
		{
			repaint();
		}
		else
		{
			SwingUtilities.invokeLater( new Runnable()
			{
				@Override
				public void run()
				{
					repaint();
				}
			} );
		}
	}

	/**
	 * Picks the inactive colour without focus, the focused colour when the last input was the
	 * keyboard, and the normal selection colour otherwise.
	 */
	private Color getSelectedNodeBackground()
	{
		if( !hasFocus() )
		{
			return selectedInactiveBackgroundColor;
		}

		if( KeyBoardInputTracker.wasLastInputKeyboard() ) {
			return focusedBackgroundColor;
		}

		return selectedBackgroundColor;
	}

	/**
	 * Fills whole rows before the superclass paints, so cell content is drawn over the selection
	 * colour.
	 */
	private void paintSelectedRows( Graphics graphics )
	{
		Color selectedColor = getSelectedNodeBackground();

		TreePath[] selectionPaths = getSelectionPaths();
		if( selectionPaths == null )
		{
			return;
		}

		for( TreePath selectionPath : selectionPaths )
		{
			int selectedRowIdx = getRowForPath( selectionPath );
			fillRowBackground( graphics, selectedRowIdx, selectedColor );
		}
	}

	/**
	 * Selected rows keep their selection colour, so the hover fill is skipped for them.
	 */
	private void paintHoverRow( Graphics graphics )
	{
		int hoverRowIdx = getHoverRow();
		if( isRowSelected( hoverRowIdx ) )
		{
			return;
		}

		fillRowBackground( graphics, hoverRowIdx, hoverBackgroundColor );
	}

	/**
	 * The border spans the visible width, not the row, inset by one pixel. Example: visible width
	 * 300 and row height 20 give w 297 and h 17; drawRoundRect covers w+1 pixels, so the right
	 * edge lands at x+298.
	 */
	private void paintFocusedRowBorder( Graphics graphics )
	{
		if( !hasFocus() || !KeyBoardInputTracker.wasLastInputKeyboard() ) {
			return;
		}

		TreePath[] selectionPaths = getSelectionPaths();
		if( ArrayUtils.isEmpty( selectionPaths ) ) {
			return;
		}

		Color borderColor = focusedBorderColor;
		if( borderColor == null ) {
			return;
		}

		graphics.setColor( borderColor );

		Rectangle visibleRect = getVisibleRect();
		int inset = 1;
		int arcSize = 8;

		for( TreePath selectionPath : selectionPaths ) {
			int selectedRowIdx = getRowForPath( selectionPath );
			if( selectedRowIdx == INVALID_ROW_INDEX ) {
				continue;
			}
			Rectangle rowBounds = getRowBounds( selectedRowIdx );
			if( rowBounds == null ) {
				continue;
			}

			int x = visibleRect.x + inset;
			int w = visibleRect.width - 1 - ( 2 * inset );
			int y = rowBounds.y + inset;
			int h = rowBounds.height - 1 - ( 2 * inset );

			if( graphics instanceof Graphics2D ) {
				Graphics2D g2d = (Graphics2D)graphics;
				g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
				g2d.drawRoundRect( x, y, w, h, arcSize, arcSize );
			} else {
				graphics.drawRoundRect( x, y, w, h, arcSize, arcSize );
			}
		}
	}

	/**
	 * Two nested rectangles give the right-clicked row a two-pixel outline in the selection
	 * colour.
	 */
	private void paintNodeWithOpenedPopupMenu( Graphics graphics )
	{
		if( clickedNodePath != null )
		{
			Color borderColor = getSelectedNodeBackground();
			Rectangle rowBounds = getRowBounds( getRowForPath( clickedNodePath ) );
			graphics.setColor( borderColor );
			graphics.drawRect( 0, rowBounds.y, getWidth() - 1, rowBounds.height );
			graphics.drawRect( 1, rowBounds.y + 1, getWidth() - 3, rowBounds.height - 2 );
		}
	}

	/**
	 * Only a single selection gets a button. A registered action icon wins over the
	 * execution-state icon. The 24 px fill in the selection colour covers what the renderer drew
	 * in the slot.
	 */
	private void paintSelectedRowActionButton( Graphics graphics, TreePath[] selectionPaths )
	{
		if( selectionPaths == null || selectionPaths.length != 1 )
		{
			return;
		}

		TreePath selectedNodeTreePath = selectionPaths[ 0 ];
		nodeActionsStorage.clear();
		nodeActionsStorage.loadActions( selectedNodeTreePath );
		int rowIndex = getRowForPath( selectedNodeTreePath );
		Rectangle rowBounds = getRowBounds( rowIndex );
		if ( rowBounds == null )
		{
			return;
		}

		// Extend row bounds
		Rectangle visibleRect = getVisibleRect();
		rowBounds.x = visibleRect.x;
		rowBounds.width = visibleRect.width;

		// The icon slot is 20 px wide and ends 4 px before the right edge of the visible area.
		// Example: visible x 0 and width 300 give 276, and the 24 px fill covers 276 to 300. The
		// same offsets are used in paintHoverRowActionButton, paintExecutionStateIcons and
		// HoverHandler.mouseMoved and must stay in step.
		int leftIconPosition = rowBounds.x + rowBounds.width - 4 - 20;

		int rowHeight = getRowHeight();

		Icon iconToPaint = null;

		if( nodeActionsStorage.containsAction() )
		{
			iconToPaint = nodeActionsStorage.getActionIcon();
		}

		if( iconToPaint == null )
		{
			Object treeNode = selectedNodeTreePath.getLastPathComponent();
			if( treeNode instanceof SoapUITreeNode )
			{
				SoapUITreeNode soapUITreeNode = ( SoapUITreeNode )treeNode;
				ModelItem modelItem = soapUITreeNode.getModelItem();
				ExecutionState executionState = modelItem.getExecutionState();
				iconToPaint = SoapUITreeNodeRenderer.getExecutionStateIcon( executionState );
			}
		}

		if( null != iconToPaint )
		{
			graphics.setColor( getSelectedNodeBackground() );
			graphics.fillRect( leftIconPosition, rowBounds.y, 24, rowHeight );

			// Centres the icon vertically: a row of 24 and an icon of 16 give rowBounds.y+4.
			iconToPaint.paintIcon( this, graphics, leftIconPosition, rowBounds.y + ( rowHeight - iconToPaint.getIconHeight() ) / 2 );
		}
	}

	/**
	 * Skipped when nothing is hovered or the hovered row is selected, since
	 * paintSelectedRowActionButton draws that one. Action icons sit on the icon-hover colour and
	 * state icons on the row-hover colour.
	 */
	private void paintHoverRowActionButton( Graphics graphics )
	{
		if( hoverRow == INVALID_ROW_INDEX || isRowSelected( hoverRow ) )
		{
			return;
		}

		nodeActionsStorage.clear();
		nodeActionsStorage.loadActions( this, hoverRow );
		Rectangle rowBounds = getRowBounds( hoverRow );
		if( rowBounds == null )
		{
			return;
		}

		// Extend row bounds
		Rectangle visibleRect = getVisibleRect();
		rowBounds.x = visibleRect.x;
		rowBounds.width = visibleRect.width;

		int leftIconPosition = rowBounds.x + rowBounds.width - 4 - 20;

		int rowHeight = getRowHeight();

		Icon iconToPaint = null;

		boolean isActionIcon = false;
		if( nodeActionsStorage.containsAction() )
		{
			iconToPaint = nodeActionsStorage.getActionIcon();
			isActionIcon = true;
		}

		if( iconToPaint == null )
		{
			TreePath pathForRow = getPathForRow( hoverRow );
			if( pathForRow != null )
			{
				Object treeNode = pathForRow.getLastPathComponent();
				if( treeNode instanceof SoapUITreeNode )
				{
					SoapUITreeNode soapUITreeNode = ( SoapUITreeNode )treeNode;
					ModelItem modelItem = soapUITreeNode.getModelItem();
					ExecutionState executionState = modelItem.getExecutionState();
					iconToPaint = SoapUITreeNodeRenderer.getExecutionStateIcon( executionState );
				}
			}
		}

		if( null != iconToPaint )
		{
			Color bgColor = isActionIcon ? hoverIconBackgroundColor : hoverBackgroundColor;
			graphics.setColor( bgColor );
			// The fill extends 4 px around the icon. Example: a 16x16 icon in a 24 px row fills
			// from y+0, 24 by 24, starting 4 px left of the slot.
			graphics.fillRect( leftIconPosition - 4, rowBounds.y + ( rowHeight - iconToPaint.getIconHeight() ) / 2 - 4,
									 iconToPaint.getIconWidth() + 8, iconToPaint.getIconHeight() + 8 );

			iconToPaint.paintIcon( this, graphics, leftIconPosition, rowBounds.y + ( rowHeight - iconToPaint.getIconHeight() ) / 2 );
		}
	}

	/**
	 * With several rows selected, no button is drawn at all, not even on hover; with no selection
	 * only the hover button can appear.
	 */
	private void paintNodeActionButton( Graphics graphics )
	{
		TreePath[] selectionPaths = getSelectionPaths();
		if( selectionPaths != null && selectionPaths.length > 1 )
		{
			return;
		}

		paintSelectedRowActionButton( graphics, selectionPaths );
		paintHoverRowActionButton( graphics );
	}

	/**
	 * Covers only the rows between the top and bottom of the visible area. Because && binds
	 * tighter than ||, every row is painted without hover buttons; with them, selected and hovered
	 * rows are left to the button painters.
	 */
	private void paintExecutionStateIcons( Graphics graphics )
	{
		Rectangle visibleRect = getVisibleRect();
		int firstVisibleRow = getClosestRowForLocation( visibleRect.x, visibleRect.y );
		int lastVisibleRow = getClosestRowForLocation( visibleRect.x, visibleRect.y + visibleRect.height );
		// -1 here means the tree has no rows.
		if( firstVisibleRow == INVALID_ROW_INDEX )
		{
			return;
		}

		int hoverRowIdx = getHoverRow();

		for( int rowIdx = firstVisibleRow; rowIdx <= lastVisibleRow && rowIdx < getRowCount(); rowIdx++ )
		{
			// Skip paint if row will have hover buttons
			if( !hasHoverButtons() || !isRowSelected( rowIdx ) && rowIdx != hoverRowIdx )
			{
				TreePath pathForRow = getPathForRow( rowIdx );
				if( pathForRow == null )
				{
					continue;
				}

				Object treeNode = pathForRow.getLastPathComponent();
				if( !( treeNode instanceof SoapUITreeNode ) )
				{
					continue;
				}

				SoapUITreeNode soapUITreeNode = ( SoapUITreeNode )treeNode;
				ModelItem modelItem = soapUITreeNode.getModelItem();
				ExecutionState executionState = modelItem.getExecutionState();
				Icon executionStateIcon = SoapUITreeNodeRenderer.getExecutionStateIcon( executionState );
				if( executionStateIcon != null )
				{
					Rectangle rowBounds = getRowBounds( rowIdx );
					if( rowBounds != null )
					{
						int leftIconPosition = visibleRect.x + visibleRect.width - 4 - 20;
						int rowHeight = getRowHeight();
						graphics.setColor( backgroundColor );
						graphics.fillRect( leftIconPosition, rowBounds.y, 24, rowHeight );
						executionStateIcon.paintIcon( this, graphics, leftIconPosition, rowBounds.y + ( rowHeight - executionStateIcon.getIconHeight() ) / 2 );
					}
				}
			}
		}
	}

	/**
	 * Backgrounds go first so cell content is painted over them; overlays follow super so they sit
	 * on top of labels, and the focus border comes last. A disabled tree gets no selection or
	 * hover fill and no focus border.
	 */
	@Override
	protected void paintComponent( Graphics graphics )
	{
		if( isEnabled() )
		{
			paintSelectedRows( graphics );

			paintHoverRow( graphics );
		}

		super.paintComponent( graphics );

		paintNodeWithOpenedPopupMenu( graphics );

		if( hasHoverButtons() )
		{
			paintNodeActionButton( graphics );
		}

		paintExecutionStateIcons( graphics );

		if( isEnabled() ) {
			paintFocusedRowBorder( graphics );
		}
	}

	/**
	 * makeVisible expands the ancestors first, because getPathBounds gives null for a hidden path.
	 * Setting x to 0 scrolls horizontally to the left edge rather than to the node's indent.
	 */
	@Override
	public void scrollPathToVisible( TreePath treePath )
	{
		if( treePath != null )
		{
			makeVisible( treePath );
			Rectangle bounds = getPathBounds( treePath );

			if( bounds != null )
			{
				bounds.x = 0;
				scrollRectToVisible( bounds );
			}
		}
	}

	public boolean hasHoverButtons()
	{
		return hasHoverButtons;
	}

	/**
	 * With a key pressed the selected row is used; otherwise the hover row is used, and only if
	 * the pointer is over the icon slot. The row is selected if it is not already, and the node
	 * must be a NavigatorActionProvider.
	 */
	boolean handleHoverAction()
	{
		int rowId;
		if( UISupport.isKeyboardKeyPressed() ) {
			rowId = getSelectedRowIndex();
		} else {
			rowId = getHoverRow();
		}
		if( rowId == INVALID_ROW_INDEX ) {
			return false;
		}
		if( !isMouseOverActionIcon() && !UISupport.isKeyboardKeyPressed() ) {
			return false;
		}
		TreePath pathForRow = getPathForRow( rowId );
		if( pathForRow == null ) {
			return false;
		}

		if( !isRowSelected( rowId ) ) {
			setSelectionPath( pathForRow );
		}

		Object treeNode = pathForRow.getLastPathComponent();
		if( !( treeNode instanceof SoapUITreeNode ) ) {
			return false;
		}
		SoapUITreeNode soapUITreeNode = (SoapUITreeNode)treeNode;
		if( !( soapUITreeNode instanceof NavigatorActionProvider ) ) {
			return false;
		}

		// This is our best guess as to where we should display popup menu...
		int newX = (int)getParent().getLocationOnScreen().getX() + getParent().getWidth() + getVerticalScrollbarWidth();
		int newY = (int)getLocationOnScreen().getY();
		// y is the tree's screen top plus the row offset; example: rowHeight 20 and row 3 add 60.
		newY += rowHeight * rowId;

		return soapUITreeNode.performHoverAction( this, 0, newX, newY );
	}

	/**
	 * Returns null before the renderer is installed or when no path exists for the hover row.
	 */
	@Nullable
	public ModelItem getHoveredModelItem()
	{
		if( nodeRenderer == null )
		{
			return null;
		}

		TreePath treePath = getPathForRow( getHoverRow() );
		if( treePath == null )
		{
			return null;
		}
		else
		{
			return ( ( SoapUITreeNode )treePath.getLastPathComponent() ).getModelItem();
		}
	}

	/**
	 * Counts every node under the root through the model, whatever is expanded, and excludes the
	 * root itself. Example: a root with two projects of three children each gives 2+3+3=8.
	 */
	public int getNodeCount()
	{
		return getNodeCount( getModel().getRoot() );
	}

	private int getNodeCount( Object root )
	{
		TreeModel model = getModel();
		int childCount = model.getChildCount( root );
		int count = childCount;
		for( int i = 0; i < childCount; i++ ) {
			Object child = model.getChild( root, i );
			count += getNodeCount( child );
		}
		return count;
	}

	/**
	 * Called from the constructor, so an override runs before any subclass field initialisers.
	 */
	protected SoapUITreeNodeRenderer createTreeCellRenderer()
	{
		return new SoapUITreeNodeRenderer( this, hasHoverButtons );
	}

	/**
	 * Requires the model to be a SoapUITreeModel; the path is selected and then scrolled to the
	 * left edge by scrollPathToVisible.
	 */
	public void select( ModelItem modelItem )
	{
		TreePath path = ( ( SoapUITreeModel )treeModel ).getPath( modelItem );
		setSelectionPath( path );
		scrollPathToVisible( path );
	}

	/**
	 * getSelectionPath returns the first selected path, so with several rows selected only one
	 * item is returned; the result is null with no selection.
	 */
	@Nullable
	public ModelItem getSelectedModelItem()
	{
		TreePath path = getSelectionPath();
		if( path == null )
		{
			return null;
		}

		return ( ( SoapUITreeNode )path.getLastPathComponent() ).getModelItem();
	}

	/**
	 * Lets callers supply another model; only the default FilteredModelItemTreeModel supports
	 * expansion restore and selectNode.
	 */
	public static class TreeModelFactory
	{

		public TreeModel createTreeModel( Workspace workspace, NavigatorModelItemFilter modelItemFilter )
		{
			return new FilteredModelItemTreeModel( workspace, modelItemFilter );
		}
	}

	/**
	 * The renderer is updated as well, so cell backgrounds match the slot fill in
	 * paintExecutionStateIcons; no repaint is triggered here.
	 */
	public void setBackgroundColor( Color backgroundColor )
	{
		this.backgroundColor = backgroundColor;
		if( nodeRenderer != null )
		{
			nodeRenderer.setBackgroundColor( backgroundColor );
		}
	}

	public static class HoverHandler extends MouseAdapter
	{
		private final NavigatorTree navigatorTree;

		public HoverHandler( NavigatorTree navigatorTree )
		{
			this.navigatorTree = navigatorTree;
		}

		@Override
		public void mouseMoved( MouseEvent mouseEvent )
		{
			int x = mouseEvent.getX();
			int y = mouseEvent.getY();
			int rowUnderMouse = navigatorTree.getClosestRowForLocation( x, y );
			int oldHoverRow = navigatorTree.getHoverRow();

			if( rowUnderMouse != oldHoverRow ) {
				navigatorTree.setHoverRow( rowUnderMouse );
			}

			Rectangle visibleRect = navigatorTree.getVisibleRect();

			// The hit area is visible x plus width minus 24 through minus 4. Example: width 300 at
			// x 0 gives 276 to 296 inclusive, while the painted slot covers 276 to 300.
			int leftButtonPosition = visibleRect.x + visibleRect.width - 4 - 20;
			int rightButtonPosition = visibleRect.x + visibleRect.width - 4;

			boolean overIconArea = leftButtonPosition <= x && x <= rightButtonPosition;
			navigatorTree.setMouseOverActionIcon( overIconArea );
		}

		@Override
		public void mouseExited( MouseEvent mouseEvent )
		{
			// Clears the hover state when the pointer leaves; the extra repaint also runs when the
			// hover row was already clear.
			navigatorTree.setHoverRow( INVALID_ROW_INDEX );
			navigatorTree.repaint();
		}
	}

}
