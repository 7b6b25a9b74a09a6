/*
 * Shows error text in a read-only, line-wrapping text area below a fixed "An error occurred"
 * label, in a 600x400 dialog with one default button. The constructor only stores the text.
 * buildContent lays out the label and a scroll pane in a one-column MigLayout and queues the text
 * to be filled in later.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.SBPanel;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.ready.ui.components.designkit.labels.SBLabel;
import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;
import com.welvitro.ready.ui.components.designkit.textfield.SBTextArea;
import com.welvitro.ready.ui.components.designkit.textfield.SBTextAreaFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JViewport;

import net.miginfocom.swing.MigLayout;

public class GroovyScriptErrorDialog extends ReadyApiBaseDialog {

    private static final String TITLE = "Error";
    private static final String DESCRIPTION = "An error occurred";
    private static final int OK_BUTTON_WIDTH = 78;
    private static final int DIALOG_WIDTH = 600;
    private static final int DIALOG_HEIGHT = 400;

    private String content;
    private SBTextArea textArea;

    public GroovyScriptErrorDialog(String content) {
        super(TITLE, new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        this.content = content;
    }

    @Override
    public JComponent buildContent() {

        // "wrap" puts each added component on its own row, with 20px side gaps; row one takes the
        // label's size and row two grows to fill the rest, with 12px above and below.
        JPanel mainPanel = new SBPanel(new MigLayout("wrap", "20[fill,grow]20", "12[]0[fill,grow]12"));

        JPanel labelPanel = new SBPanel(new BorderLayout());
        SBLabel descLabel = SBLabelFactory.createDefaultLabel(DESCRIPTION).build();
        labelPanel.add(descLabel, BorderLayout.WEST);
        labelPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));

        textArea = SBTextAreaFactory.createTextArea().build();
        textArea.setLineWrap(true);
        textArea.setEditable(false);
        // The text is set in a later event-queue task, so the area is still empty when
        // buildContent returns.
        EventQueue.invokeLater(() -> textArea.setText(content));

        CommonJScrollPane scrollPane = new CommonJScrollPane(textArea);
        // Backing-store mode keeps an offscreen copy of the viewport to repaint while scrolling.
        scrollPane.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);

        mainPanel.add(labelPanel);
        mainPanel.add(scrollPane);

        JButton okButton = addDefaultButton();
        okButton.setPreferredSize(new Dimension(OK_BUTTON_WIDTH, 28));

        return mainPanel;
    }
}
