package com.eviware.soapui.ui.support;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.endpoint.ApiEndpointOverviewPanel;
import com.eviware.soapui.impl.wsdl.endpoint.ServiceEndpointsPanel;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

/**
 * A desktop panel that shows the views of a service as tabs below an optional toolbar. It follows
 * the service's properties until it is closed.
 */
public abstract class ServiceDesktopPanel<T extends AbstractInterface<?, ?>> extends JPanel
        implements DesktopPanel, PropertyChangeListener {

    private final T modelItem;
    private final JTabbedPane tabbedPane = new JTabbedPane();
    protected ApiEndpointOverviewPanel endpointOverviewPanel;

    protected ServiceDesktopPanel(T modelItem) {
        super(new BorderLayout());
        this.modelItem = modelItem;
        modelItem.addPropertyChangeListener(this);
    }

    /**
     * Builds the toolbar and the tabs; the selection of a tab is told to handleTabSelection from
     * then on.
     */
    protected void buildDesktopPanelUI() {
        Component toolbar = buildToolbar();
        if (toolbar != null) {
            add(toolbar, BorderLayout.NORTH);
        }
        addTabs();
        add(tabbedPane, BorderLayout.CENTER);
        tabbedPane.addChangeListener(e -> {
            int index = tabbedPane.getSelectedIndex();
            if (index >= 0) {
                handleTabSelection(tabbedPane.getTitleAt(index));
            }
        });
    }

    protected abstract void addTabs();

    /**
     * The toolbar above the tabs, or null for none.
     */
    protected abstract Component buildToolbar();

    protected abstract void handleTabSelection(String viewName);

    protected void addTabView(String viewName, JComponent view) {
        tabbedPane.addTab(viewName, view);
    }

    protected void removeTabView(JComponent view) {
        tabbedPane.remove(view);
    }

    protected void showView(String viewName) {
        int index = tabbedPane.indexOfTab(viewName);
        if (index >= 0) {
            tabbedPane.setSelectedIndex(index);
        }
    }

    protected ApiEndpointOverviewPanel buildEndpointsTab(T service) {
        return new ServiceEndpointsPanel(service);
    }

    /**
     * A line on the left that parts the panel from the navigator.
     */
    protected Border createLeftMatteBorder() {
        return BorderFactory.createMatteBorder(0, 1, 0, 0, GlobalStyles.BaseDialog.SEPARATOR_COLOR);
    }

    @Override
    public String getTitle() {
        return modelItem.getName();
    }

    @Override
    public T getModelItem() {
        return modelItem;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    /**
     * Stops following the service; the panel is always closed.
     */
    @Override
    public boolean onClose(boolean canCancel) {
        modelItem.removePropertyChangeListener(this);
        if (endpointOverviewPanel != null) {
            endpointOverviewPanel.release();
        }
        return true;
    }

    /**
     * Subclasses follow the properties that their views show.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
