/*
 * Drives the endpoints overview inside a REST service's desktop panel through its add, edit and
 * delete actions. It checks both the service's endpoint list and what the panel shows. Prompts are
 * answered from answers in order, any error dialog fails the test, and confirmations are accepted.
 * Every step runs through onEdt, and assertState checks which card is visible and which actions
 * are enabled.
 */
package com.eviware.soapui.impl.wsdl.endpoint;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.dialogs.XDialogs;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

class ServiceEndpointsPanelTest {

    /**
     * Prompt answers are consumed from the front, one for each add or edit.
     */
    private final List<String> answers = new ArrayList<>();
    private ApiEndpointOverviewPanel panel;

    @Test
    void endpointsAreAddedEditedAndDeletedBetweenTableAndEmptyState() throws Exception {
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                fail(message);
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                return answers.remove(0);
            }
        });
        RestServiceEx service = (RestServiceEx) new WsdlProject(null, null, null).addNewInterface("Pets", "rest");
        // The overview panel is found by searching the desktop panel's component tree.
        onEdt(() -> panel = find(UISupport.showDesktopPanel(service).getComponent()));
        // A service without endpoints shows the empty-state card, with nothing selected.
        assertState(false, false);

        answers.add("http://localhost:8080");
        onEdt(() -> panel.addAction.actionPerformed(null));
        assertArrayEquals(new String[]{"http://localhost:8080"}, service.getEndpoints());
        // Adding leaves no row selected, so edit and delete stay disabled until a row is picked.
        assertState(true, false);
        onEdt(() -> panel.table.setRowSelectionInterval(0, 0));
        assertState(true, true);

        // The padded answer is stored trimmed.
        answers.add(" https://api.example.com/v1 ");
        onEdt(() -> panel.editAction.actionPerformed(null));
        assertArrayEquals(new String[]{"https://api.example.com/v1"}, service.getEndpoints());
        // Columns 1 to 3 show the scheme, the host and an Edit label for the row.
        assertEquals(List.of("https", "api.example.com", "Edit"),
                List.of(panel.tableModel.getValueAt(0, 1), panel.tableModel.getValueAt(0, 2), panel.tableModel.getValueAt(0, 3)));

        onEdt(() -> panel.table.setRowSelectionInterval(0, 0));
        // deleteAction is cast to Action so that actionPerformed and isEnabled can be called on
        // it.
        onEdt(() -> ((Action) panel.deleteAction).actionPerformed(null));
        assertEquals(0, service.getEndpoints().length);
        assertState(false, false);
    }

    private void assertState(boolean tableShown, boolean selected) throws Exception {
        onEdt(() -> {
            // Card 0 holds the table and card 1 the empty state, and exactly one of them is
            // visible.
            assertEquals(tableShown, panel.endpointsCardPanel.getComponent(0).isVisible());
            assertEquals(!tableShown, panel.endpointsCardPanel.getComponent(1).isVisible());
            assertEquals(selected, panel.editAction.isEnabled());
            assertEquals(selected, ((Action) panel.deleteAction).isEnabled());
            // Add stays enabled in every state.
            assertTrue(panel.addAction.isEnabled());
        });
    }

    /**
     * Runs the step on the event thread, then the updates that it queued there.
     */
    private static void onEdt(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /**
     * Depth-first search that returns null when no panel is found; the first call must receive a
     * Container, and children are searched only if they are containers.
     */
    private static ApiEndpointOverviewPanel find(Component component) {
        if (component instanceof ApiEndpointOverviewPanel found) {
            return found;
        }
        for (Component child : ((Container) component).getComponents()) {
            ApiEndpointOverviewPanel found = child instanceof Container ? find(child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
