/*
 * Draws the failed-job count: zero as a plain right-aligned label, and a non-zero count in red, as
 * a label normally and as a button when the cell is selected or focused.
 */
package org.welmezo.pipeline.ide.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class FailedFieldTableCellRenderer implements TableCellRenderer {

	JLabel label = null;
	JButton button = null;

	public Component getTableCellRendererComponent
		(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		TableModel tableModel = table.getModel();
		// Both cells are read as Integer, matching MonitorTableModel's columns 3 and 4.
		int total = ((Integer)tableModel.getValueAt(row, 3)).intValue();
		int finished = ((Integer)tableModel.getValueAt(row, 4)).intValue();
		
		// set the value into the label
		int intValue = ((Integer)value).intValue();
		// New components are made on every call; the fields keep only the latest pair.
		label = new JLabel(Integer.toString(intValue), SwingConstants.RIGHT);
		button = new JButton(Integer.toString(intValue));
	
		// highlight a non-zero failure count in red, as a button when selected or focused
		if (intValue != 0) {
			if (!isSelected && !hasFocus) 
			{
				label.setForeground(Color.red);
				return label;
			} else {
				button.setForeground(Color.red);
				return button;
			}
		
		} else {
			return label;
		}
	
	}

}
