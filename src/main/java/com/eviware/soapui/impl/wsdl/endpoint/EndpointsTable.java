/*
 * A table of endpoints in which column 3 acts as an edit control. Hovering that column shows a
 * hand cursor and a single click there runs the edit action, while a double click on a row
 * elsewhere does the same. One mouse adapter handles both motion and click events; the constructor
 * registers it and release removes it. disableEditColumn turns off both the cursor change and the
 * clicks.
 */
package com.eviware.soapui.impl.wsdl.endpoint;

import com.welvitro.ready.ui.components.designkit.tables.SBTable;
import com.welvitro.ready.ui.components.designkit.tables.TableCellSize;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

public class EndpointsTable extends SBTable {

    private static final int INVALID_ROW_INDEX = -1;

    private final EndpointsTableMouseListener mouseListener;
    private final AbstractAction editAction;
    /**
     * This starts true, and once disableEditColumn sets it false no method turns it back on.
     */
    private boolean editEnabled = true;

    public EndpointsTable(TableModel tableModel, AbstractAction editAction) {
        super(TableCellSize.SMALL, tableModel, true);
        this.mouseListener = new EndpointsTableMouseListener();
        this.editAction = editAction;
        addListeners();
    }

    private void addListeners() {
        addMouseMotionListener(mouseListener);
        addMouseListener(mouseListener);
    }

    public void disableEditColumn() {
        editEnabled = false;
    }

    /**
     * This removes the same listener instance that addListeners registered, so the table stops
     * reacting to the mouse.
     */
    public void release() {
        removeMouseListener(mouseListener);
        removeMouseMotionListener(mouseListener);
    }

    private class EndpointsTableMouseListener extends MouseAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            // The table repaints on every pointer move, and mouseExited repaints once the pointer
            // leaves. The cursor becomes a hand only over column 3 while editing is enabled.
            repaint();
            if (editEnabled && columnAtPoint(e.getPoint()) == 3) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            } else {
                setCursor(Cursor.getDefaultCursor());
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            repaint();
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // When editing is disabled, every click is ignored before any column or row is
            // checked.
            if (!editEnabled) {
                return;
            }
            // A single click in column 3, or a double click on any row elsewhere, starts the edit.
            // The action is called with a null event, so it must not read it.
            if (columnAtPoint(e.getPoint()) == 3 ? e.getClickCount() == 1
                    : e.getClickCount() >= 2 && rowAtPoint(e.getPoint()) != INVALID_ROW_INDEX) {
                editAction.actionPerformed(null);
            }
        }
    }
}
