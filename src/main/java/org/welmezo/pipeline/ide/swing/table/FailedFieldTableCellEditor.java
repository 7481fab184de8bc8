/*
 * Turns the failed-jobs cell into a button that opens failure details. Starting an edit reads the
 * row's id from column 0, and a click asks the PipelineMonitor, reached through the parent frame,
 * to open the failure view for that id. getTableCellEditorComponent must run before the click, as
 * the table arranges when editing starts, or the id is stale.
 */
package org.welmezo.pipeline.ide.swing.table;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.welmezo.pipeline.ide.PipelineMonitor;
import org.welmezo.pipeline.ide.swing.MonitorInternalFrame;
import org.welmezo.pipeline.ide.swing.PipelineMonitorFrame;

public class FailedFieldTableCellEditor extends ButtonTableCellEditor {

	Component parent;
	int analysisId;

	/**
	 * Uses the inherited no-argument constructor, which makes its own JButton and listens to it.
	 */
	public FailedFieldTableCellEditor(Component parent) {
		this.parent = parent;
	}
	
	public FailedFieldTableCellEditor(Component parent, JButton editor) {
		super(editor);
		this.parent = parent;
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value,
		boolean isSelected, int row, int column) {

		TableModel tableModel = table.getModel();
		// Column 0 must hold an Integer, as MonitorTableModel's id column does.
		analysisId = ((Integer)tableModel.getValueAt(row, 0)).intValue();

		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	
	/**
	 * Overrides the parent handler, and like it ends editing once the failure view is open.
	 */
	public void actionPerformed(ActionEvent e) {
		// parent must be a MonitorInternalFrame, otherwise this cast throws.
		MonitorInternalFrame mif = (MonitorInternalFrame)parent;
		PipelineMonitorFrame pmFrame = mif.getPipelineMonitorFrame();
		PipelineMonitor pm = pmFrame.getPipelineMonitor();
		pm.openAnalysisFailureShow(analysisId);
		stopCellEditing();
	}
}
