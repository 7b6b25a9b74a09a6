/*
 * Checks that the Groovy script error dialog shows its message in a read-only, line-wrapping text
 * area, and that the area's popup menu enables only its non-editing items.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.support.swing.JTextComponentPopupMenu;
import com.welvitro.ready.ui.components.designkit.textfield.SBTextArea;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GroovyScriptErrorDialogTest {

    @Test
    void textLandsReadOnlyAndWrapped() throws Exception {
        GroovyScriptErrorDialog dialog = new GroovyScriptErrorDialog("No such property: foo\nat line 3");
        JComponent content = dialog.buildContent();
        // The text is set on a later pass of the event thread.
        SwingUtilities.invokeAndWait(() -> { });
        // The text area is the view of the scroll pane that is the content's second child.
        SBTextArea area = (SBTextArea) ((JScrollPane) content.getComponent(1)).getViewport().getView();
        assertEquals("No such property: foo\nat line 3", area.getText());
        assertFalse(area.isEditable());
        assertTrue(area.getLineWrap());

        // Read-only: the right-click menu offers Copy and Select All, not Cut and Paste.
        area.selectAll();
        JTextComponentPopupMenu popup = (JTextComponentPopupMenu) area.getComponentPopupMenu();
        // Calls the menu's visibility hook directly with a null event so the menu refreshes the
        // enabled state of its items without ever being shown.
        popup.popupMenuWillBecomeVisible(null);
        assertFalse(popup.getComponent(0).isEnabled());
        assertTrue(popup.getComponent(1).isEnabled());
        assertFalse(popup.getComponent(2).isEnabled());
        // Releases the dialog's window resources once the checks are done.
        dialog.dispose();
    }
}
