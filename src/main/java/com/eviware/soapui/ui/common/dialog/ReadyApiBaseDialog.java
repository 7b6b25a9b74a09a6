package com.eviware.soapui.ui.common.dialog;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SBPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog of the given title and size: the content that buildContent returns, above a row
 * of buttons at the right. The content is built when the dialog is first shown, so a subclass can
 * set its fields in its constructor first.
 */
public abstract class ReadyApiBaseDialog extends JDialog {

    private static final MessageSupport messages = MessageSupport.getMessages(ReadyApiBaseDialog.class);

    private final JPanel buttonPanel = new SBPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
    private boolean built;

    protected ReadyApiBaseDialog(String title, Dimension size) {
        super(null, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(size);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 12, 20));
    }

    /**
     * The dialog's content; buttons it adds go to the row below it.
     */
    public abstract JComponent buildContent();

    /**
     * Adds an OK button, the one Enter presses, that closes the dialog.
     */
    protected JButton addDefaultButton() {
        JButton button = new JButton(messages.get("ReadyApiBaseDialog.OK"));
        button.addActionListener(e -> dispose());
        buttonPanel.add(button);
        getRootPane().setDefaultButton(button);
        return button;
    }

    /**
     * Being modal, showing returns when the dialog is closed.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible && !built) {
            built = true;
            JPanel contentPane = new SBPanel(new BorderLayout());
            contentPane.add(buildContent(), BorderLayout.CENTER);
            contentPane.add(buttonPanel, BorderLayout.SOUTH);
            setContentPane(contentPane);
            setLocationRelativeTo(null);
        }
        super.setVisible(visible);
    }
}
