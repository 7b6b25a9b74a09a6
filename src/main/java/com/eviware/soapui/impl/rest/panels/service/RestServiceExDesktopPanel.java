/*
 * Shows a REST service in a desktop panel with an Endpoints tab and, depending on the service's
 * definition context, a Swagger 2 or OpenAPI 3 definition tab. The panel keeps that tab in step
 * with the service. Interface events, project interface updates, name or definition-URL property
 * changes and updateView all lead to recreateDefinition. That method either rebuilds the tab in
 * place or swaps a Swagger 2 tab for an OpenAPI 3 one. The constructor registers an interface
 * listener and the panel itself as specification listener, buildDefinitionContentTab registers a
 * project listener, and onClose removes all three before delegating to the superclass.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.actions.support.specification.SpecificationListener;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.eviware.soapui.impl.swagger.OpenAPIv3DefinitionContext;
import com.eviware.soapui.impl.swagger.SwaggerDefinitionContext;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.support.InterfaceListenerAdapter;
import com.eviware.soapui.model.support.ProjectListenerAdapter;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.support.ServiceDesktopPanel;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

public class RestServiceExDesktopPanel extends ServiceDesktopPanel<RestServiceEx> implements
        SpecificationListener {
    private static final String ENDPOINTS_VIEW = "Endpoints";
    private final RestServiceEx restService;
    private InterfaceListener interfaceListener;
    /**
     * Null when the definition context is neither Swagger 2 nor OpenAPI 3, so every use checks for
     * null first.
     */
    private AbstractDefinitionContentPanel definitionContentTab;
    /**
     * Stays null until buildDefinitionContentTab runs, which is why onClose checks it before
     * removing it.
     */
    private InternalProjectListener projectListener;

    public RestServiceExDesktopPanel(RestServiceEx service) {
        super(service);

        setBorder(createLeftMatteBorder());
        restService = service;

        try {
            buildDesktopPanelUI();
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
            // The close is queued on the event thread and runs after the constructor has returned;
            // the constructor still registers its listeners after a failure.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ApplicationEnvironment.getDesktop().closeDesktopPanel(RestServiceExDesktopPanel.this);
                }
            });
        }

        interfaceListener = new InternalInterfaceListener();
        restService.addInterfaceListener(interfaceListener);

        // The service holds a single specification listener, and onClose sets it back to null.
        restService.setSpecificationListener(this);
    }

    @Override
    protected void addTabs() {
        // endpointOverviewPanel is an inherited field, assigned here so the superclass can reach
        // the Endpoints view.
        endpointOverviewPanel = buildEndpointsTab(restService);
        addTabView(ENDPOINTS_VIEW, endpointOverviewPanel);

        definitionContentTab = buildDefinitionContentTab();
        if (definitionContentTab != null) {
            addTabView(definitionContentTab.getViewName(), definitionContentTab);
        }
    }

    @Override
    protected Component buildToolbar() {
        return null;
    }

    @Override
    protected void handleTabSelection(String viewName) {
        // The selected view name is sent under both keys.
        Analytics.trackAction(
                ReadyApiActions.SELECT_SWAGGER_SERVICE_VIEW,
                "Name", viewName,
                "SelectedSwaggerServiceViewName", viewName
        );
    }

    private AbstractDefinitionContentPanel buildDefinitionContentTab() {
        // The project listener is added before the panel type is chosen, so it is registered even
        // when no definition tab results.
        projectListener = new InternalProjectListener();
        restService.getProject().addProjectListener(projectListener);
        return getDefinitionContentPanel();
    }

    private AbstractDefinitionContentPanel<RestServiceEx> getDefinitionContentPanel() {
       // A service without a definition context, such as one made from WADL, and other context
       // types give no definition tab.
       return switch (restService.getDefinitionContext()) {
           case SwaggerDefinitionContext ignored -> new Swagger2DefinitionContentPanel(restService);
           case OpenAPIv3DefinitionContext ignored -> new OpenAPIv3DefinitionContentPanel(restService);
            case null, default -> null;
        };
    }

    /**
     * Does nothing when no tab was built, so a service that started without a definition tab does
     * not gain one through this path.
     */
    private void recreateDefinition() {
        if (definitionContentTab != null) {
            // a Swagger 2 tab is replaced when the definition has become OpenAPI 3
            if (definitionContentTab instanceof Swagger2DefinitionContentPanel && restService.getDefinitionContext() instanceof OpenAPIv3DefinitionContext) {
                // The old tab is removed first, then a new panel is built from the current context
                // and added only if one results.
                removeTabView(definitionContentTab);
                definitionContentTab = getDefinitionContentPanel();
                if (definitionContentTab != null) {
                    addTabView(definitionContentTab.getViewName(), definitionContentTab);
                }
            } else {
                definitionContentTab.recreate();
            }
        }
    }

    @Override
    public boolean dependsOn(ModelItem modelItem) {
        return getModelItem().dependsOn(modelItem);
    }

    @Override
    public boolean onClose(boolean canCancel) {
        if (projectListener != null) {
            getModelItem().getProject().removeProjectListener(projectListener);
        }
        if (interfaceListener != null) {
            restService.removeInterfaceListener(interfaceListener);
        }
        // Clearing the listener keeps the service from calling back into the closed panel.
        restService.setSpecificationListener(null);
        return super.onClose(canCancel);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        // Only name or definition-URL changes rebuild the definition; every other property goes
        // only through the superclass handling.
        if (evt.getPropertyName().equals(ModelItem.NAME_PROPERTY) || evt.getPropertyName().equals(AbstractRestService.DEFINITION_URL_PROPERTY)) {
            recreateDefinition();
        }
    }

    /**
     * Adding or removing an operation always rebuilds the definition, an update or a method
     * removal rebuilds it only for OpenAPI 3 definitions, and adding a method does nothing.
     */
    private class InternalInterfaceListener extends InterfaceListenerAdapter {

        @Override
        public void operationAdded(Operation operation) {
            recreateDefinition();
        }

        @Override
        public void operationRemoved(Operation operation) {
            recreateDefinition();
        }

        @Override
        public void operationUpdated(Operation operation) {
            if (restService.getDefinitionContext() instanceof OpenAPIv3DefinitionContext) {
                recreateDefinition();
            }
        }

        @Override
        public void methodAdded(RestMethod restMethod) {
        }

        @Override
        public void methodRemoved(RestMethod restMethod) {
            if (restService.getDefinitionContext() instanceof OpenAPIv3DefinitionContext) {
                recreateDefinition();
            }
        }
    }

    private final class InternalProjectListener extends ProjectListenerAdapter {

        @Override
        public void interfaceUpdated(Interface intrface) {
            // Identity comparison, so updates to other interfaces in the project are ignored.
            if (intrface == getModelItem()) {
                recreateDefinition();
            }
        }
    }

    public void showEndpoints() {
        showView(ENDPOINTS_VIEW);
    }

    @Override
    public void updateView() {
        // A service without a definition tab has nothing to rebuild.
        if (definitionContentTab != null) {
            // The tab is put in silent mode just before the rebuild.
            definitionContentTab.setSilentMode(true);
        }
        recreateDefinition();
    }
}
