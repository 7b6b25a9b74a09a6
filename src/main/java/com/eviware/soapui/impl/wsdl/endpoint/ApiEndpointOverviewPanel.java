/*
 * A Swing panel that lists an interface's endpoints in an EndpointsTable. Through a CardLayout it
 * swaps between that table and an empty-state message whenever the model has no rows. The
 * constructor creates the actions, then builds the UI, then picks the card. Every model change
 * comes back through EndpointsTableModelListener, which reruns the card choice and the action
 * enabling on the event thread. Selection changes re-enable edit and delete, and release detaches
 * the listener and frees the model and the table.
 */
package com.eviware.soapui.impl.wsdl.endpoint;

import com.eviware.soapui.impl.support.actions.ShowOnlineHelpAction;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.SBPanel;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.JXToolBar;
import com.eviware.soapui.support.icons.ImageLoaderSingleton;
import com.eviware.soapui.support.icons.ImagePath;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.emptystatepanel.EmptyStatePanelBuilder;
import com.welvitro.soapui.ui.components.emptystatepanel.advicepanel.AdvicePanelBuilder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import net.miginfocom.swing.MigLayout;

public class ApiEndpointOverviewPanel extends SBPanel {

    /**
     * These card names must match between the two add calls in buildUI and the show call in
     * updateEndpointsPanel.
     */
    private static final String NO_ENDPOINTS_PANEL = "NO_ENDPOINTS";
    private static final String ENDPOINTS_TABLE_PANEL = "ENDPOINTS_TABLE";
    private static final String EMPTY_STATE_DESCRIPTION = "No Endpoints";
    private static final String EMPTY_STATE_CLICK = "Click the \" ";
    private static final String EMPTY_STATE_TO_ADD = " \" icon to add an endpoint";
    /**
     * These are static and shared by every instance, so each icon state is loaded once; the
     * default and hovered states feed the clickable add label in the empty-state message.
     */
    protected static final ImageIcon ADD_ITEM_ICON = SVGCollectionManager.getOrCreateImage("/add_item.svg",
            SVGIconState.DEFAULT);
    protected static final ImageIcon ADD_ITEM_ICON_HOVERED = SVGCollectionManager.getOrCreateImage("/add_item.svg",
            SVGIconState.HOVERED);
    protected static final ImageIcon ADD_ITEM_ICON_DISABLED = SVGCollectionManager.getOrCreateImage("/add_item.svg",
            SVGIconState.DISABLED);

    protected EndpointsTable table;
    protected EndpointsTableModel tableModel;
    protected JPanel endpointsCardPanel;
    protected CardLayout cardLayout;

    /**
     * buildUI, createButtons and enableActions read addAction and editAction, so initActions must
     * assign them before buildUI runs; the base initActions assigns only deleteAction.
     */
    protected AbstractAction addAction;
    protected AbstractAction editAction;
    protected DeleteAction deleteAction;

    protected final Interface<? extends Operation> iface;

    /**
     * This listener is created at field initialisation, so it exists before buildUI registers it,
     * and release removes that same instance.
     */
    protected final EndpointsTableModelListener tableModelListener = new EndpointsTableModelListener();

    /**
     * The order matters here. The table, the toolbar and the empty-state label capture the action
     * references while they are built, so initActions must run first. updateEndpointsPanel needs
     * cardLayout, tableModel and table, so it runs last.
     */
    public ApiEndpointOverviewPanel(Interface iface) {
        super(new BorderLayout());
        this.iface = iface;
        initActions();
        buildUI();
        updateEndpointsPanel();
    }

    /**
     * This is an overridable hook called from the constructor, so in a subclass it runs before
     * that subclass's own field initialisers.
     */
    protected void initActions() {
        this.deleteAction = new DeleteAction();
    }

    private void buildUI() {
        // The model comes from an overridable factory, and the listener is attached before the
        // table exists, so the table sees a model that is already wired.
        this.tableModel = getEndpointsTableModel(this.iface);
        this.tableModel.addTableModelListener(tableModelListener);

        this.table = new EndpointsTable(tableModel, this.editAction);
        // Every selection change, including clearing the selection, recomputes whether edit and
        // delete are enabled.
        this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                enableActions();
            }
        });

        CommonJScrollPane scrollPane = new CommonJScrollPane(this.table);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.getViewport().setBackground(GlobalStyles.Common.BACKGROUND_COLOR);

        // The corner above the vertical scrollbar gets a one-pixel bottom line in the header's
        // foreground colour, so the header's underline runs on across the scrollbar column.
        JPanel upperRightCorner = new SBPanel();
        upperRightCorner.setBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, this.table.getTableHeader().getForeground()));
        scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, upperRightCorner);

        this.cardLayout = new CardLayout();
        this.endpointsCardPanel = new SBPanel(this.cardLayout);
        this.endpointsCardPanel.add(scrollPane, ENDPOINTS_TABLE_PANEL);
        this.endpointsCardPanel.add(createNoEndpointsPanel(), NO_ENDPOINTS_PANEL);

        add(this.endpointsCardPanel, BorderLayout.CENTER);
        add(createButtons(), BorderLayout.NORTH);
    }

    private JPanel createNoEndpointsPanel() {
        // The layout has a single column with no insets that fills the width, and the message sits
        // below a fixed top gap.
        JPanel panel = new SBPanel(new MigLayout("wrap, ins 0", "0[fill,grow]0", "84[]0"));

        // The message reads as the description, then "Click the", then the add icon as a clickable
        // label bound to addAction, then "icon to add an endpoint".
        JPanel emptyStatePanel = new EmptyStatePanelBuilder().withDescription(EMPTY_STATE_DESCRIPTION)
                .withAdvicePanel(new AdvicePanelBuilder().withLabel(EMPTY_STATE_CLICK)
                        .withActionLabel(addAction, ADD_ITEM_ICON, ADD_ITEM_ICON_HOVERED)
                        .withLabel(EMPTY_STATE_TO_ADD).build())
                .build();
        panel.add(emptyStatePanel);
        return panel;
    }

    /**
     * A model with 0 rows shows the NO_ENDPOINTS card, while one with 2 rows shows the table.
     * Actions are then re-evaluated, because a model change may have removed the selected row.
     */
    private void updateEndpointsPanel() {
        this.cardLayout.show(this.endpointsCardPanel,
                this.tableModel.getRowCount() != 0 ? ENDPOINTS_TABLE_PANEL : NO_ENDPOINTS_PANEL);
        enableActions();
    }

    private void enableActions() {
        // getSelectedRow returns -1 when nothing is selected. Only edit and delete depend on the
        // selection; the enabled state of add is not touched.
        boolean hasSelectedItem = this.table.getSelectedRow() != -1;
        this.editAction.setEnabled(hasSelectedItem);
        this.deleteAction.setEnabled(hasSelectedItem);
    }

    private Component createButtons() {
        JXToolBar toolbar = UISupport.createToolbar();
        toolbar.addFixed(UISupport.createToolbarButton(this.addAction));
        toolbar.addFixed(UISupport.createToolbarButton(this.editAction));
        toolbar.addFixed(UISupport.createToolbarButton(this.deleteAction));
        toolbar.addGlue();
        // The help link is derived from this panel's interface.
        ShowOnlineHelpAction showOnlineHelpAction = new ShowOnlineHelpAction(Utils.getEndpointsTabHelpUrl(iface));
        toolbar.addFixed(UISupport.createToolbarButton(showOnlineHelpAction));
        toolbar.setBorder(EndpointsPanelStyle.Toolbar.TOOLBAR_BORDER);
        return toolbar;
    }

    protected EndpointsTableModel getEndpointsTableModel(Interface<? extends Operation> iface) {
        return new EndpointsTableModel(iface);
    }

    /**
     * Each part is checked before it is released, so the method copes with fields that were never
     * set. The instanceof test is false when table is null.
     */
    public void release() {
        if (this.tableModel != null) {
            this.tableModel.removeTableModelListener(tableModelListener);
            this.tableModel.release();
        }
        if (this.table instanceof EndpointsTable) {
            this.table.release();
        }
    }

    private class DeleteAction extends AbstractAction {

        private static final String DELETE_BUTTON_TOOLTIP = "Deletes the selected endpoint from the list";
        private static final String CONFIRMATION_TITLE = "Delete Endpoint";
        private static final String CONFIRMATION_QUESTION = "Delete the selected endpoint?";

        public DeleteAction() {
            putValue(SMALL_ICON, ImageLoaderSingleton.INSTANCE.load(ImagePath.themed("/remove.svg")));
            putValue(SHORT_DESCRIPTION, DELETE_BUTTON_TOOLTIP);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The selected row index goes straight to removeEndpoint. With no selection the action
            // beeps and deletes nothing.
            int index = table.getSelectedRow();
            if (index == -1) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            // The endpoint is removed only after the user confirms. The resulting model event then
            // reaches tableModelListener, which can switch to the empty-state card.
            if (UISupport.confirm(CONFIRMATION_QUESTION, CONFIRMATION_TITLE)) {
                tableModel.removeEndpoint(index);
            }
        }
    }

    private class EndpointsTableModelListener implements TableModelListener {

        @Override
        public void tableChanged(final TableModelEvent e) {
            // invokeLater defers the update until the current model event has returned, and runs
            // it on the event thread. For example, removing the last endpoint fires this event,
            // and the deferred call then finds 0 rows and shows the empty-state card.
            SwingUtilities.invokeLater(() -> updateEndpointsPanel());
        }
    }

    private static class EndpointsPanelStyle {

        private static class Toolbar {

            /**
             * The toolbar border is a one-pixel bottom separator line around inner padding.
             */
            public static final Border TOOLBAR_BORDER = BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 0, 1, 0, GlobalStyles.BaseDialog.SEPARATOR_COLOR),
                    BorderFactory.createEmptyBorder(
                            9,
                            6,
                            6,
                            6
                    ));
        }
    }
}
