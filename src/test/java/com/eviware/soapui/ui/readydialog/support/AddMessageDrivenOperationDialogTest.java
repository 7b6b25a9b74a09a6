/*
 * Opens the add-operation dialog for a project with a message-driven service and checks three
 * things. Its tree lists only the producer ("Publish") operations under their channels. OK stays
 * disabled while a channel is selected. Clicking OK with an operation selected closes the dialog
 * and returns that operation.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.messagedrivenservice.BaseMessageDrivenOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.ui.ApisNavigatorTree;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

class AddMessageDrivenOperationDialogTest {

    @TempDir
    Path dir;

    @Test
    void showsOperationsOfTheSelectedKindAndReturnsThePickedOne() throws Exception {
        WorkspaceImpl workspace = new WorkspaceImpl(dir.resolve("ws.xml").toString(), null);
        // Must not appear: the expected rows start with Shop alone.
        workspace.createProject("Other", dir.resolve("other.xml").toFile());
        WsdlProject project = workspace.createProject("Shop", dir.resolve("shop.xml").toFile());
        MessageDrivenService service = (MessageDrivenService) project.addNewInterface("Kafka", "messagedrivenservice");
        MessageDrivenChannel orders = service.addNewChannel("orders");
        orders.addNewConsumerOperation();
        BaseMessageDrivenOperation<?> publish = orders.addNewProducerOperation();
        // Holds only a consumer, so the audit channel drops out entirely, while orders keeps its
        // producer.
        service.addNewChannel("audit").addNewConsumerOperation();
        MessageDrivenChannel payments = service.addNewChannel("payments");
        BaseMessageDrivenOperation<?> paymentsPublish = payments.addNewProducerOperation();

        // A one-element array lets the lambdas assign the dialog, since lambdas capture only
        // effectively final locals.
        AddMessageDrivenOperationDialog[] dialog = new AddMessageDrivenOperationDialog[1];
        // The producer operation passed here sets which kind of operation the tree offers.
        SwingUtilities.invokeAndWait(() -> dialog[0] = new AddMessageDrivenOperationDialog("Add", "Pick one", project, publish));
        // invokeLater keeps this thread free while setVisible runs; the loop then polls isShowing
        // up to 200 times at 50 ms, about 10 seconds.
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        for (int i = 0; i < 200 && !dialog[0].isShowing(); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = (JTree) components(dialog[0]).stream().filter(ApisNavigatorTree.class::isInstance).findFirst().orElseThrow();
            List<String> rows = new ArrayList<>();
            // getRowCount covers only viewable rows, so this list also checks that the tree is
            // expanded down to the operations.
            for (int row = 0; row < tree.getRowCount(); row++) {
                rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
            }
            assertEquals(List.of("Shop", "Kafka", "orders", "Publish", "payments", "Publish"), rows);

            JButton ok = (JButton) components(dialog[0]).stream().filter(c -> c instanceof JButton b && b.getText().equals("OK")).findFirst().orElseThrow();
            dialog[0].setSelection(payments);
            assertFalse(ok.isEnabled());
            dialog[0].setSelection(paymentsPublish);
            ok.doClick();
        });
        // Checked after the event-thread block returns, once the OK click has closed the dialog.
        assertFalse(dialog[0].isShowing());
        assertSame(paymentsPublish, dialog[0].getSelectedModelItem());
    }

    /**
     * Depth first, each container before its children, so lookups see the whole hierarchy.
     */
    private static List<Component> components(Container container) {
        List<Component> result = new ArrayList<>();
        for (Component component : container.getComponents()) {
            result.add(component);
            if (component instanceof Container child) {
                result.addAll(components(child));
            }
        }
        return result;
    }
}
