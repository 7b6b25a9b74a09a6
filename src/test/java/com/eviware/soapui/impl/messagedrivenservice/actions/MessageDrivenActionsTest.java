/*
 * Exercises the actions offered on message-driven services and channels: the Add Channel dialog,
 * adding and deleting publish or subscribe operations, and renaming channels. Before each test a
 * fake XDialogs records errors, accepts every confirmation and answers prompts from the answers
 * list. A fresh project then gets one messagedrivenservice named Kafka. Actions are looked up in
 * SoapUIActionRegistry by their menu name. Swing dialogs are driven by finding their text fields
 * and buttons in the component tree.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.ui.common.dialog.additem.ManageResourcesDialog;
import com.eviware.x.dialogs.XDialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class MessageDrivenActionsTest {

    private final List<String> errors = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private MessageDrivenService service;

    @BeforeEach
    void setUp() {
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                errors.add(message);
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                // Takes the first queued answer; a prompt with no answer left throws and fails the
                // test.
                return answers.remove(0);
            }
        });
        service = (MessageDrivenService) new WsdlProject(null, null, null).addNewInterface("Kafka", "messagedrivenservice");
    }

    @Test
    void addChannelTakesTheDialogsAnswersAndRefusesBadNames() throws Exception {
        // A channel with a consumer operation already exists, so reusing its name in the dialog is
        // refused.
        service.addNewChannel("existing").addNewConsumerOperation();
        // The dialog blocks while it is shown, so it is opened later on the event thread while
        // this thread waits for it to appear.
        SwingUtilities.invokeLater(() -> action(service, "Add Channel").perform(service, null));
        ManageResourcesDialog dialog = waitForDialog();

        // All clicks run in one event-thread task: first an invalid name, then a valid row, then a
        // second row with a taken name. Each refusal keeps the dialog open until the last OK.
        SwingUtilities.invokeAndWait(() -> {
            // The error quotes the name as "/", so the entered text is trimmed before validation.
            fields(dialog).get(0).setText(" / ");
            button(dialog, "OK").doClick();
            fields(dialog).get(0).setText("orders");
            button(dialog, "Publish").doClick();
            button(dialog, "New Channel").doClick();
            fields(dialog).get(1).setText("existing");
            button(dialog, "OK").doClick();
            // Index 1 picks the Publish button of the second row, since each row has its own
            // button.
            button(dialog, "Publish", 1).doClick();
            button(dialog, "OK").doClick();
        });
        // An empty task queued behind the clicks waits until the updates they queued on the event
        // thread have run.
        SwingUtilities.invokeAndWait(() -> {
        });

        assertEquals(List.of("Channel name \"/\" is invalid", "Channel \"existing\" already exists"), errors);
        assertFalse(dialog.isShowing());
        // Both channels end with the same two operations, listed in the order Subscribe, Publish.
        assertEquals(List.of("existing", "orders"), names(service.getOperationList()));
        assertEquals(List.of("Subscribe", "Publish"), names(service.getOperationAt(0).getOperationList()));
        assertEquals(List.of("Subscribe", "Publish"), names(service.getOperationAt(1).getOperationList()));
    }

    @Test
    void channelActionsFollowTheAsyncApiVersionAndDeleteWhatTheyAdded() {
        MessageDrivenChannel channel = service.addNewChannel("orders");
        // Without a version set, channel actions use the publisher and subscriber names.
        assertEquals(List.of("Add Publisher", "Add Subscriber", "Rename", "Delete"), names(SoapUIActionRegistry.getActions(channel)));
        action(channel, "Add Publisher").perform(channel, null);
        assertEquals("publish", channel.getOperationAt(0).getOperationType().toString());

        // Under AsyncAPI 3.0.0 the same channel actions are named Sender and Receiver.
        service.setAsyncApiVersion("3.0.0");
        MessageDrivenChannel events = service.addNewChannel("events");
        assertEquals(List.of("Add Sender", "Add Receiver", "Rename", "Delete"), names(SoapUIActionRegistry.getActions(events)));
        action(events, "Add Sender").perform(events, null);
        action(events, "Add Receiver").perform(events, null);
        // Receive is listed first even though Send was added first.
        assertEquals(List.of("Receive", "Send"), names(events.getOperationList()));
        assertEquals("receive", events.getOperationAt(0).getOperationType().toString());
        // Add Sender is disabled once the channel has a sender.
        assertFalse(action(events, "Add Sender").shouldBeEnabledFor(events));

        action(events.getOperationAt(0), "Delete").perform(events.getOperationAt(0), null);
        assertEquals(List.of("Send"), names(events.getOperationList()));
        // Deleting the receive operation also clears the channel config's subscribe operation, so
        // a receiver is stored in that slot.
        assertFalse(events.getConfig().isSetSubscribeOperation());
        action(channel, "Delete").perform(channel, null);
        assertEquals(List.of("events"), names(service.getOperationList()));
        // Deleting a channel removes it from both the model and the service config.
        assertEquals("events", service.getConfig().getChannelArray(0).getName());
    }

    @Test
    void renameRefusesInvalidAndTakenChannelNames() {
        MessageDrivenChannel channel = service.addNewChannel("orders");
        service.addNewChannel("payments");
        // Three answers for three renames: a blank name, a taken name written with slashes, and a
        // valid name padded with spaces.
        answers.addAll(List.of("  ", "/payments/", " shipments "));
        for (int i = 0; i < 3; i++) {
            action(channel, "Rename").perform(channel, null);
        }
        // The blank answer is trimmed to "" and refused. "/payments/" is refused as taken although
        // the channel is named payments, so the slashes are ignored when names are compared.
        assertEquals(List.of("Channel name \"\" is invalid", "Channel \"/payments/\" already exists"), errors);
        // The last answer is stored trimmed.
        assertEquals("shipments", channel.getName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends ModelItem> AbstractSoapUIAction<T> action(T target, String name) {
        return (AbstractSoapUIAction<T>) SoapUIActionRegistry.getActions(target).stream()
                .filter(action -> action.getName().equals(name)).findFirst().orElseThrow();
    }

    /**
     * Maps model items to their names and anything else to an action name, so one helper serves
     * both operation lists and action lists.
     */
    private static List<String> names(List<?> items) {
        return items.stream().map(item -> item instanceof ModelItem modelItem ? modelItem.getName()
                : ((AbstractSoapUIAction<?>) item).getName()).toList();
    }

    /**
     * Polls all open windows every 50 ms, up to 200 times (about 10 seconds), for a
     * ManageResourcesDialog that is showing.
     */
    private static ManageResourcesDialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof ManageResourcesDialog dialog && dialog.isShowing()) {
                    return dialog;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("The dialog did not show");
    }

    /**
     * Text fields come in depth-first order, so index 0 is the first row's name field and index 1
     * is the name field of the row added next.
     */
    private static List<JTextField> fields(Container container) {
        return components(container).stream().filter(JTextField.class::isInstance).map(JTextField.class::cast).toList();
    }

    private static AbstractButton button(Container container, String text) {
        return button(container, text, 0);
    }

    /**
     * Buttons are matched by exact label, and the index counts the matches in depth-first order.
     */
    private static AbstractButton button(Container container, String text, int index) {
        return components(container).stream().filter(c -> c instanceof AbstractButton b && text.equals(b.getText()))
                .map(AbstractButton.class::cast).toList().get(index);
    }

    /**
     * Collects every descendant, listing each parent before its children.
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
