package org.welmezo.pipeline.ide.swing.table;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over fixed column names and a two-dimensional array of rows.
 */
public abstract class RegularAbstractTableModel extends AbstractTableModel {

	protected String[] columnNames;

	protected Object[][] data;

	public RegularAbstractTableModel(String[] columnNames) {
		this.columnNames = columnNames;
	}

	public int getRowCount() { return data.length; }

	public int getColumnCount() { return columnNames.length; }

	public String getColumnName(int col) { return columnNames[col]; }

	public Object getValueAt(int row, int col) { return data[row][col]; }

}
