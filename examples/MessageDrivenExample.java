/*
 * Imports an AsyncAPI document into a new project in a temporary folder, looks up the placeOrder
 * operation on the orders channel, and opens the add-operation dialog on the event thread with
 * that operation as its model. A one-shot timer disposes the dialog after three seconds, and the
 * selection, or "none", is printed afterwards. The project must exist before the import, and the
 * timer must run before the dialog is shown.
 */
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.asyncapi.support.AsyncApiDispatchingImporter;
import com.eviware.soapui.impl.messagedrivenservice.BaseMessageDrivenOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.ui.readydialog.support.AddMessageDrivenOperationDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The dialog that picks a message-driven operation of the same kind as a given one, for a project
 * with a service imported from an AsyncAPI document. The screens that open it lie outside this
 * code; here it closes by itself after a few seconds, as if cancelled.
 */
public class MessageDrivenExample {

    /**
     * Three channels give both operation kinds: orders has a publish and a subscribe operation,
     * payments only a publish one and audit only a subscribe one.
     */
    private static final String ASYNC_API = """
            asyncapi: 2.6.0
            info: {title: Shop, version: '1.0'}
            channels:
              orders:
                publish: {operationId: placeOrder, message: {payload: {type: string}}}
                subscribe: {operationId: onOrder, message: {payload: {type: string}}}
              payments:
                publish: {operationId: pay, message: {payload: {type: string}}}
              audit:
                subscribe: {operationId: onAudit, message: {payload: {type: string}}}
            """;

    public static void run() throws Exception {
        Path dir = Files.createTempDirectory("message-driven-example");
        WorkspaceImpl workspace = new WorkspaceImpl(dir.resolve("workspace.xml").toString(), null);
        WsdlProject project = workspace.createProject("Shop", dir.resolve("shop.xml").toFile());
        // Files.writeString returns the written path, which becomes the file URI the importer is
        // given.
        String url = Files.writeString(dir.resolve("shop.yaml"), ASYNC_API).toUri().toString();
        MessageDrivenService service = new AsyncApiDispatchingImporter(project).importDefinition(url);
        BaseMessageDrivenOperation<?> placeOrder = service.getOperationByName("orders").getOperationByName("placeOrder");

        SwingUtilities.invokeAndWait(() -> {
            AddMessageDrivenOperationDialog dialog = new AddMessageDrivenOperationDialog("Add Publisher",
                    "Pick a publisher like " + placeOrder.getName(), project, placeOrder);
            // The timer must start before setVisible, because a modal dialog's setVisible does not
            // return until the dialog is disposed.
            Timer timer = new Timer(3000, e -> dialog.dispose());
            timer.setRepeats(false);
            timer.start();
            dialog.setVisible(true);
            // A null selection prints as "none".
            System.out.println("Picked operation: " + (dialog.getSelectedModelItem() == null ? "none" : dialog.getSelectedModelItem().getName()));
        });
    }
}
