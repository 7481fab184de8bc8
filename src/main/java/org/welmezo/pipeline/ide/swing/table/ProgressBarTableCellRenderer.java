/*
 * Draws a row's progress as a bar running from 0 to total, filled to finished, with both read from
 * columns 3 and 4 and the colour set by the failure rate from the failed column.
 */
package org.welmezo.pipeline.ide.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ProgressBarTableCellRenderer implements TableCellRenderer {

	public Component getTableCellRendererComponent
		(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		TableModel tableModel = table.getModel();
		int total = ((Integer)tableModel.getValueAt(row, 3)).intValue();
		int finished = ((Integer)tableModel.getValueAt(row, 4)).intValue();
		// A new bar on every call, so no state carries over from one row to the next.
		JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, total);
		progressBar.setValue(finished);
		int failed = ((Integer)tableModel.getValueAt(row, MonitorTableModel.FAILED_COLUMN)).intValue();
		// Green when under a tenth failed: total 50 with 4 failed gives 0.08, green, and with 5
		// failed gives 0.1, red; the float division turns a total of 0 into NaN or infinity, both
		// red.
		progressBar.setForeground(failed / (float)total < 0.1F ? Color.green : Color.red);
		progressBar.setBackground(Color.white);
		progressBar.setBorderPainted(false);
		
		return progressBar;
	}

}
