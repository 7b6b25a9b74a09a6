/*
 * Drives the add-GraphQL-service form from the test thread while the action runs on the Swing
 * event thread, submitting the form three times. A blank schema and then an unparsable one keep
 * the form coming back, and only the valid schema ends the action with one GraphQL service. The
 * stubbed dialogs record error messages, so the test can check that the blank entry raised none
 * and the unparsable one raised exactly one.
 */
package com.eviware.soapui.impl.graphql.actions.project;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.x.dialogs.XDialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AddGraphQLActionTest {

    @TempDir
    Path folder;

    /**
     * The dialog stub writes to this list on the event thread while the test thread reads it, so a
     * thread-safe list is used.
     */
    private final List<String> errors = new CopyOnWriteArrayList<>();

    @Test
    void formIsShownAgainUntilTheSchemaImports() throws Exception {
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                errors.add(message);
            }

            public boolean confirm(String question, String title) {
                return false;
            }

            public String prompt(String question, String title, String value) {
                return null;
            }
        });
        Files.writeString(folder.resolve("bad.graphql"), "type Query {");
        Files.writeString(folder.resolve("good.graphql"), "schema { query: Query } type Query { a: String }");
        WsdlProject project = new WsdlProject(folder.resolve("p.xml").toString(), null, null);
        // Takes the action as registered for the project rather than constructing one.
        AbstractSoapUIAction<ModelItem> action = SoapUIActionRegistry.getActions(project).stream()
                .filter(AddGraphQLAction.class::isInstance).findFirst().orElseThrow();
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Runs perform on the event thread and completes done once it returns, so this thread
        // stays free to fill in the form that perform shows.
        SwingUtilities.invokeLater(() -> {
            action.perform(project, null);
            done.complete(null);
        });

        answer(" ", "http://127.0.0.1:1/graphql");
        assertTrue(errors.isEmpty());
        answer("bad.graphql", "");
        answer("good.graphql", "http://127.0.0.1:1/graphql");
        // Waits up to ten seconds for perform to return after the good schema is submitted.
        done.get(10, TimeUnit.SECONDS);

        assertEquals(1, errors.size());
        assertEquals(1, project.getInterfaceCount());
        GraphQLService service = (GraphQLService) project.getInterfaceAt(0);
        // The relative name "good.graphql" was resolved against the project file's folder into a
        // file URL.
        assertEquals(folder.resolve("good.graphql").toUri().toURL().toString(), service.getDefinition());
        assertArrayEquals(new String[]{"http://127.0.0.1:1/graphql"}, service.getEndpoints());
    }

    /**
     * Fills in the form once it shows and presses OK.
     */
    private void answer(String schema, String endpoint) throws Exception {
        // Polls up to 500 times, 10 ms apart (about five seconds), for the form to show.
        for (int i = 0; i < 500 && findForm() == null; i++) {
            Thread.sleep(10);
        }
        // Fields and buttons are touched on the event thread, and invokeAndWait returns only after
        // the OK click has been dispatched.
        SwingUtilities.invokeAndWait(() -> {
            JDialog form = findForm();
            find(form, JTextField.class, AddGraphQLAction.Form.GRAPHQL_SCHEMA).setText(schema);
            find(form, JTextField.class, AddGraphQLAction.Form.ENDPOINT).setText(endpoint);
            find(form, AbstractButton.class, UIManager.getString("OptionPane.okButtonText")).doClick();
        });
    }

    /**
     * Returns a showing JDialog whose title matches the action's form title text.
     */
    private static JDialog findForm() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog dialog && dialog.isShowing()
                    && AddGraphQLAction.messages.get("AddGraphQLAction.Form.Title").equals(dialog.getTitle())) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Searches depth-first for a component of the type whose name matches, or a button whose text
     * matches.
     */
    private static <T extends Component> T find(Container container, Class<T> type, String nameOrText) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (nameOrText.equals(component.getName())
                    || component instanceof AbstractButton button && nameOrText.equals(button.getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container child && find(child, type, nameOrText) != null) {
                return find(child, type, nameOrText);
            }
        }
        return null;
    }
}
