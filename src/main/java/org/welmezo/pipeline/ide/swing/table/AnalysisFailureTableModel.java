/*
 * Keeps a read-only Swing table model in step with an AnalysisFailureModel. It registers as an
 * Observer, and each notification rebuilds the whole row array from listAnalysisFailures and fires
 * a full table change. Rows stay empty until the first notification.
 */
package org.welmezo.pipeline.ide.swing.table;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.table.AbstractTableModel;

import org.welmezo.pipeline.ide.AnalysisFailure;
import org.welmezo.pipeline.ide.AnalysisFailureModel;

public class AnalysisFailureTableModel extends AbstractTableModel implements Observer {

	/**
	 * Nine names, matching COLUMNS_NUM, in the same order that update fills each row.
	 */
	final String[] columnNames = { "jobId",
		"input_id",
		"analysisId",
		"LSF_id",
		"stdout_file", 
		"stderr_file", 
		"object_file",
		"retry_count", 
		"time"};

	Object [][] data = null;

	public static final int COLUMNS_NUM = 9;
	/**
	 * Index 5 is the stderr_file column in this model.
	 */
	public static final int FAILED_COLUMN = 5 ; // the column number where the popup window will show the details

	
	public int getRowCount() { return data.length; }

	public int getColumnCount() { return columnNames.length; }

	public String getColumnName(int col) { return columnNames[col]; }
	
	public Object getValueAt(int row, int col) { return data[row][col]; }
	
	/**
	 * The class comes from the row 0 value, so it reflects the types update stores: Long for the
	 * ids and retry count, String for the rest.
	 */
	public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

	public void setValue(Object value, int row, int col) {
		data[row][col] = value;
		 fireTableCellUpdated(row, col); }

	AnalysisFailureModel afModel = null;

	public AnalysisFailureTableModel(AnalysisFailureModel afm) {
		setAnalysisFailureModel(afm);
	}

	public void setAnalysisFailureModel(AnalysisFailureModel afm) {
		afModel = afm;
		afm.addObserver(this);
		// Registering does not fill any rows; they stay empty until the model next notifies.
		data = new Object[0][COLUMNS_NUM];
		fireTableDataChanged();
	}	

	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	public void update(Observable obs, Object arg) {
		List analysisFailures = afModel.listAnalysisFailures();
		int afNum = analysisFailures.size();
		// A fresh array on each update, so rows dropped from the model disappear, and row i
		// follows the list's iteration order.
		data = new Object[afNum][COLUMNS_NUM];
		int i = 0;
		for (Iterator iter = analysisFailures.iterator(); iter.hasNext();) {
			AnalysisFailure af = (AnalysisFailure) iter.next();
			data[i][0] = new Long(af.jobId);
			data[i][1] = af.input_id;
			data[i][2] = new Long(af.analysisId);
			data[i][3] = new Long(af.LSF_id);
			data[i][4] = af.stdout_file;
			data[i][5] = af.stderr_file;
			data[i][6] = af.object_file;
			data[i][7] = new Long(af.retry_count); 
			data[i][8] = af.time.toString();
			i++;
		}
		fireTableDataChanged();
	}
	
}
