/*
 * Lets a user edit an ordered list of sign-in scripts, one text area per page, and hands the whole
 * list to the subclass's saveScripts after every change. The panel is built lazily on the first
 * getComponent call, the only time loadScripts is read. Pages are kept in scriptAreas in display
 * order, so list index i is page i + 1.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.ui.desktop.DesktopPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits the scripts that fill in the pages of a browser sign-in, one script per page. Every edit
 * is saved at once.
 */
public abstract class OAuth2AutomationScriptsDesktopPanel implements DesktopPanel {

    /**
     * One area per page, in the order the pages are shown; getScripts reads them in this order.
     */
    private final List<JTextArea> scriptAreas = new ArrayList<>();
    private JPanel component;
    private JPanel pagesPanel;

    protected abstract List<String> loadScripts();

    protected abstract void saveScripts(List<String> scripts);

    @Override
    public JComponent getComponent() {
        if (component == null) {
            pagesPanel = new JPanel();
            pagesPanel.setLayout(new BoxLayout(pagesPanel, BoxLayout.Y_AXIS));
            for (String script : loadScripts()) {
                addPage(script);
            }
            JButton addPageButton = new JButton("Add Page");
            addPageButton.addActionListener(e -> {
                // Saving at once keeps the new, empty page in the stored list before anything is
                // typed into it.
                addPage("");
                saveScripts(getScripts());
            });
            JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
            top.add(new JLabel("One script for each page of the sign-in, run once its page has loaded."));
            top.add(addPageButton);

            component = new JPanel(new BorderLayout());
            component.add(top, BorderLayout.NORTH);
            component.add(new CommonJScrollPane(pagesPanel), BorderLayout.CENTER);
        }
        return component;
    }

    private void addPage(String script) {
        JTextArea scriptArea = new JTextArea(script, 6, 60);
        // The listener is attached after the area already holds its initial text, so filling a
        // page from loadScripts saves nothing; each later insertion or removal saves the full
        // list.
        scriptArea.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                saveScripts(getScripts());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                saveScripts(getScripts());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        scriptAreas.add(scriptArea);
        JPanel page = new JPanel(new BorderLayout());
        // The count is read after the area was added, so the first page is titled Page 1.
        page.setBorder(BorderFactory.createTitledBorder("Page " + scriptAreas.size()));
        page.add(scriptArea, BorderLayout.CENTER);
        pagesPanel.add(page);
        pagesPanel.revalidate();
    }

    private List<String> getScripts() {
        // toList gives an unmodifiable snapshot of the current texts.
        return scriptAreas.stream().map(JTextArea::getText).toList();
    }

    @Override
    public ModelItem getModelItem() {
        return null;
    }

    @Override
    public boolean onClose(boolean canCancel) {
        return true;
    }

    @Override
    public boolean dependsOn(ModelItem modelItem) {
        return false;
    }
}
