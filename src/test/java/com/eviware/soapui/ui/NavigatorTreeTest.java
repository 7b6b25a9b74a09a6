/*
 * Tests the navigator tree against a live workspace model. One test starts the application,
 * creates a project through the root popup and adds interfaces through model calls, then checks
 * that the tree's nodes, menus, selection and expand state follow each change. Another test checks
 * that a nested REST resource shows its method as soon as it is added. A third test puts the tree
 * in a viewport and traces its autoscroll insets and scroll steps. A static setup registers a
 * "test" interface type and an "Export" project action by reflection, and all tests share these
 * and the redirected user.home.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.SoapUI;
import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.InterfaceFactory;
import com.eviware.soapui.impl.support.InterfaceFactoryRegistry;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.x.dialogs.XDialogs;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.Insets;
import java.awt.Point;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NavigatorTreeTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void registerTestTypes() throws Exception {
        // Set before the application is started in any test, so files resolved from user.home land
        // in the temporary directory.
        System.setProperty("user.home", home.toString());
        // The method is not public, so it is looked up with getDeclaredMethod and made accessible;
        // invoking it with a null target works only because it is static. Registering under "test"
        // is what lets addNewInterface(name, "test") below build a TestInterface.
        Method registerType = InterfaceFactoryRegistry.class.getDeclaredMethod("register", String.class, InterfaceFactory.class);
        registerType.setAccessible(true);
        registerType.invoke(null, "test", new TestInterfaceFactory());
        // Same reflective route for the action registry; keyed by WsdlProject so the action shows
        // in project node popups.
        Method registerAction = SoapUIActionRegistry.class.getDeclaredMethod("register", Class.class, AbstractSoapUIAction.class);
        registerAction.setAccessible(true);
        registerAction.invoke(null, WsdlProject.class, new AbstractSoapUIAction<WsdlProject>("Export", "Needs an interface") {
            @Override
            public boolean shouldBeEnabledFor(WsdlProject project) {
                // With zero interfaces menuItems renders this item as "Export (disabled)", and
                // with two interfaces as plain "Export".
                return project.getInterfaceCount() > 0;
            }

            // Never clicked here; the tests only read the item's enabled state.
            @Override
            public void perform(WsdlProject project, Object param) {
            }
        });
    }

    @Test
    void programTreeFollowsTheModelAndOffersEachNodeItsActions() throws Exception {
        // Started off the event thread. The test relies on the returned workspace being the one
        // the navigator tree shows, since it reads projects from it after acting on tree nodes.
        WorkspaceImpl workspace = (WorkspaceImpl) SoapUI.start(new String[]{"-w", home.resolve("ws.xml").toString()});
        NavigatorTree tree = (NavigatorTree) ApplicationEnvironment.getNavigator().getTree();
        // invokeAndWait runs the body on the event thread, so model listeners update the tree
        // before each assertion. A failed assertion comes back as an InvocationTargetException and
        // fails the test.
        SwingUtilities.invokeAndWait(() -> {
            SoapUITreeNode root = (SoapUITreeNode) tree.getModel().getRoot();
            assertEquals(List.of("New Project"), menuItems(root.createActionsPopup()));
            // The stub answers the project-name prompt with "Alpha", so clicking item 0 of a fresh
            // popup creates that project without a real dialog.
            UISupport.setDialogs(answering("Alpha"));
            ((JMenuItem) root.createActionsPopup().getComponent(0)).doClick();
            WsdlProject alpha = workspace.getProjectByName("Alpha");
            assertEquals(1, root.getChildCount());
            assertEquals("Export (disabled)", lastOf(menuItems(root.getChildNode(0).createActionsPopup())));

            AbstractInterface<?, ?> pets = alpha.addNewInterface("Pets", "test");
            alpha.addNewInterface("Stores", "test");
            SoapUITreeNode alphaNode = root.getChildNode(0);
            assertEquals("Export", lastOf(menuItems(alphaNode.createActionsPopup())));
            assertNull(alphaNode.getChildNode(0).createActionsPopup());
            // Counts the project and its two interfaces, 1 + 2 = 3, but not the workspace root, as
            // the 0 once the project is gone shows.
            assertEquals(3, tree.getNodeCount());

            // The rename updates the existing node's text; removing Pets then shifts Stores to
            // index 0 and drops the count to 2.
            pets.setName("Animals");
            assertEquals("Animals", alphaNode.getChildNode(0).toString());
            alpha.removeInterface(pets);
            assertEquals("Stores", alphaNode.getChildNode(0).toString());
            assertEquals(2, tree.getNodeCount());

            // Selecting the Stores interface selects its node and expands Alpha, which the
            // workspace records as true. The selection's parent path is Alpha's row, so collapsing
            // it sets the state back to false.
            UISupport.select(alpha.getInterfaceAt(0));
            assertEquals(alpha.getInterfaceAt(0), tree.getSelectedModelItem());
            assertTrue(workspace.getItemExpandState(alpha));
            tree.collapsePath(tree.getSelectionPath().getParentPath());
            assertFalse(workspace.getItemExpandState(alpha));

            // Removing the last project selects the workspace node.
            workspace.removeProject(alpha);
            // No nodes remain below the root.
            assertEquals(0, tree.getNodeCount());
            assertEquals(workspace, tree.getSelectedModelItem());
        });
    }

    @Test
    void methodsOfANestedResourceShowAtOnce() throws Exception {
        // Built directly instead of through the start call, with a tree of its own whose predicate
        // returns true for every model item.
        WorkspaceImpl workspace = new WorkspaceImpl(home.resolve("rest.xml").toString(), null);
        WsdlProject project = workspace.createProject("Shop", new File(home.toFile(), "shop.xml"));
        RestService service = (RestService) project.addNewInterface("Books", RestService.TYPE);
        SwingUtilities.invokeAndWait(() -> {
            NavigatorTree tree = new NavigatorTree(workspace, modelItem -> true);
            // Added after the tree exists, so the tree must pick up a resource, its child and the
            // child's method as they are created.
            service.addNewResource("books", "/books").addNewChildResource("{isbn}", "{isbn}").addNewMethod("GET");
            // Root, project Shop, service Books, resource books, child {isbn}: four
            // getChildNode(0) steps.
            SoapUITreeNode isbn = ((SoapUITreeNode) tree.getModel().getRoot())
                    .getChildNode(0).getChildNode(0).getChildNode(0).getChildNode(0);
            assertEquals("{isbn}", isbn.toString());
            assertEquals("GET", isbn.getChildNode(0).toString());
        });
    }

    @Test
    void autoscrollInsetsFollowTheCommentsExampleAndScrollOneRow() throws Exception {
        WorkspaceImpl workspace = new WorkspaceImpl(home.resolve("scroll.xml").toString(), null);
        // 24 projects plus the root row make 25 rows, which at 20 px gives the 500 px height
        // asserted below.
        for (int i = 0; i < 24; i++) {
            workspace.createProject("P" + i, new File(home.toFile(), "p" + i + ".xml"));
        }
        SwingUtilities.invokeAndWait(() -> {
            NavigatorTree tree = new NavigatorTree(workspace, modelItem -> true);
            // A fixed row height and no border put row r at y 20r to 20r + 19.
            tree.setRowHeight(20);
            tree.setBorder(null);
            JViewport viewport = new JViewport();
            viewport.setView(tree);
            viewport.setSize(300, 200);
            viewport.doLayout();
            // A 200 px high view at y 100 shows y 100 to 299, rows 5 through 14.
            viewport.setViewPosition(new Point(0, 100));
            assertEquals(500, tree.getHeight());
            // The top inset is 100 + 12. The bottom inset is measured from the tree's own bottom:
            // 500 - (100 + 200) + 12 = 212.
            assertEquals(new Insets(112, 12, 212, 12), tree.getAutoscrollInsets());

            // Row 5 lies at the top margin, so row 4 is scrolled into view; row 13 lies below it,
            // so row 14 is.
            int x = tree.getRowBounds(1).x + 1;
            // x lies inside the rows horizontally. y 105 falls in the top margin (100 to 112) on
            // row 5, so row 4 at y 80 is brought into view and the view top becomes 80.
            tree.autoscroll(new Point(x, 105));
            assertEquals(80, viewport.getViewPosition().y);
            // The view now shows y 80 to 279, and its bottom margin starts at 268. y 270 is on row
            // 13, and showing row 14 (280 to 299) moves the view top back to 100.
            tree.autoscroll(new Point(x, 270));
            assertEquals(100, viewport.getViewPosition().y);
        });
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    private static String lastOf(List<String> items) {
        return items.get(items.size() - 1);
    }

    /**
     * Casts every component to JMenuItem, so a separator in the popup would fail with
     * ClassCastException. A null popup fails at getComponents.
     */
    private static List<String> menuItems(JPopupMenu popup) {
        return List.of(popup.getComponents()).stream()
                .map(c -> ((JMenuItem) c).getText() + (c.isEnabled() ? "" : " (disabled)"))
                .toList();
    }

    /**
     * The prompt always returns the given name and confirm always says yes. An error message fails
     * the test instead of being shown.
     */
    private static XDialogs answering(String name) {
        return new XDialogs() {
            public void showErrorMessage(String message) {
                throw new AssertionError(message);
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                return name;
            }
        };
    }

    /**
     * Has no operations, so its nodes add nothing below themselves. Its definition context and
     * definition are null, and its type string matches the key it is registered under.
     */
    static class TestInterface extends AbstractInterface<InterfaceConfig, Operation> {

        TestInterface(InterfaceConfig config, WsdlProject project) {
            super(config, project, "/async_api_definition.svg");
        }

        public AbstractDefinitionContext<?, ?, ?> getDefinitionContext() {
            return null;
        }

        public List<Operation> getOperationList() {
            return List.of();
        }

        public String getInterfaceType() {
            return "test";
        }

        public String getDefinition() {
            return null;
        }
    }

    /**
     * createNew appends a fresh interface entry to the project's config and names it before
     * building. build only wraps an entry that already exists.
     */
    static class TestInterfaceFactory implements InterfaceFactory<TestInterface> {

        public TestInterface build(WsdlProject project, InterfaceConfig config) {
            return new TestInterface(config, project);
        }

        public TestInterface createNew(WsdlProject project, String name) {
            InterfaceConfig config = project.getConfig().addNewInterface();
            config.setName(name);
            return build(project, config);
        }
    }
}
