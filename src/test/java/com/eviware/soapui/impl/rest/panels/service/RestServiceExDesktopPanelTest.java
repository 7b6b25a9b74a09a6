/*
 * Opens the desktop panel of a REST service and checks that its tabs follow the service. The panel
 * always has an Endpoints tab, and adds a definition tab, titled by the definition type, once a
 * definition URL is set. Before each test a TabbedDesktop becomes the application desktop, any
 * dialog call fails the test, and a fresh project gets a rest service named Pets. The panel is
 * opened on the event thread and its JTabbedPane is kept. The tree in the second tab is then
 * inspected to see when the definition gets rebuilt.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.soapui.ui.desktop.TabbedDesktop;
import com.eviware.x.dialogs.XDialogs;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

class RestServiceExDesktopPanelTest {

    @TempDir
    Path dir;
    private RestServiceEx service;
    private JTabbedPane tabs;

    @BeforeEach
    void setUp() {
        ApplicationEnvironment.setDesktop(new TabbedDesktop());
        // A dynamic proxy that fails on any XDialogs call, reporting the method name and its first
        // argument, so any dialog that shows is a test failure.
        UISupport.setDialogs((XDialogs) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{XDialogs.class},
                (proxy, method, args) -> fail(method.getName() + " " + args[0])));
        service = (RestServiceEx) new WsdlProject(null, null, null).addNewInterface("Pets", "rest");
    }

    @Test
    void definitionTabFollowsTheServiceUntilThePanelIsClosed() throws Exception {
        // Minimal Swagger 2.0 and OpenAPI 3 documents, each with one path.
        String swagger = Files.writeString(dir.resolve("pets.json"), "{\"swagger\": \"2.0\", \"paths\": {\"/pets\": {}}}").toString();
        String openApi = Files.writeString(dir.resolve("pets.yaml"), "openapi: 3.0.3\npaths:\n  /pets: {}\n").toString();
        service.setDefinitionType(RestServiceEx.SWAGGER_2_DEFINITION_TYPE);
        service.setDefinitionUrl(swagger);
        // Panel creation and service changes run on the event thread, where the panel reacts to
        // them before the next line runs.
        SwingUtilities.invokeAndWait(() -> {
            DesktopPanel panel = open();
            assertEquals(List.of("Endpoints", "Swagger 2.0 Definition"), titles());
            Object node = firstTreeNode();
            // The first node under the tree root is the document's first key, swagger.
            assertEquals("swagger", node.toString());
            service.setName("Pet Store");
            // Renaming the service rebuilds the tree, so the first node becomes a new object.
            assertNotSame(node, firstTreeNode());

            service.setDefinitionType(RestServiceEx.OPENAPI_3_DEFINITION_TYPE);
            // Changing the type and the definition retitles the second tab and reloads the tree
            // from the OpenAPI file.
            service.setDefinition(openApi, true);
            assertEquals(List.of("Endpoints", "OpenAPI 3 Definition"), titles());
            node = firstTreeNode();
            assertEquals("openapi", node.toString());

            // After the panel is closed, further renames, type changes, resources and definitions
            // must leave the old tree untouched.
            assertTrue(ApplicationEnvironment.getDesktop().closeDesktopPanel(panel));
            service.setName("Pets");
            service.setDefinitionType(RestServiceEx.SWAGGER_2_DEFINITION_TYPE);
            service.addNewResource("pets", "/pets");
            service.setDefinition(openApi, false);
            assertSame(node, firstTreeNode());
        });
    }

    @Test
    void serviceWithoutDefinitionShowsItsEndpointsOnlyAndClosesWithTheService() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            open();
            assertEquals(List.of("Endpoints"), titles());
            service.setDefinitionType(RestServiceEx.SWAGGER_2_DEFINITION_TYPE);
            // Setting a type without a definition URL adds no definition tab.
            assertEquals(List.of("Endpoints"), titles());
            // Removing the service from its project closes its panel.
            service.getProject().removeInterface(service);
            assertEquals(0, ApplicationEnvironment.getDesktop().getDesktopPanels().length);
        });
    }

    /**
     * Shows the panel through UISupport and keeps its first JTabbedPane for titles and
     * firstTreeNode.
     */
    private DesktopPanel open() {
        DesktopPanel panel = UISupport.showDesktopPanel(service);
        tabs = find(panel.getComponent(), JTabbedPane.class);
        return panel;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleAt(i));
        }
        return titles;
    }

    /**
     * Reads the first child of the root of the first JTree in tab 1, the definition tab.
     */
    private Object firstTreeNode() {
        JTree tree = find(tabs.getComponentAt(1), JTree.class);
        return tree.getModel().getChild(tree.getModel().getRoot(), 0);
    }

    /**
     * Depth-first search that returns the first component of the given type, or null if none is
     * found.
     */
    private static <C> C find(Component component, Class<C> type) {
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        for (Component child : component instanceof Container container ? container.getComponents() : new Component[0]) {
            C found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
