package com.welvitro.ready.ui.components.designkit.tables;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The design kit's table: rows of one height without grid lines, one row selected at a time, and
 * optionally the row under the pointer highlighted.
 */
public class SBTable extends JTable {

    private int hoveredRow = -1;

    public SBTable(TableCellSize cellSize, TableModel tableModel, boolean highlightHoveredRow) {
        super(tableModel);
        setRowHeight(cellSize.getRowHeight());
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        setFillsViewportHeight(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        if (highlightHoveredRow) {
            MouseAdapter hoverTracker = new MouseAdapter() {
                @Override
                public void mouseMoved(MouseEvent e) {
                    int row = rowAtPoint(e.getPoint());
                    if (row != hoveredRow) {
                        hoveredRow = row;
                        repaint();
                    }
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    hoveredRow = -1;
                    repaint();
                }
            };
            addMouseMotionListener(hoverTracker);
            addMouseListener(hoverTracker);
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        if (!isRowSelected(row)) {
            // A shared renderer keeps the colour it was last given: rows not hovered get the table's own.
            component.setBackground(row == hoveredRow
                    ? UIManager.getColor("Table.selectionInactiveBackground") : getBackground());
        }
        return component;
    }
}
