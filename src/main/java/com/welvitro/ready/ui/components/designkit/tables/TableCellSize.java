package com.welvitro.ready.ui.components.designkit.tables;

/**
 * The heights of the design kit's table rows.
 */
public enum TableCellSize {
    SMALL(24);

    private final int rowHeight;

    TableCellSize(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public int getRowHeight() {
        return rowHeight;
    }
}
