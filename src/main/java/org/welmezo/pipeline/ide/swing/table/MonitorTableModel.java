/*
 * Models pipeline processes as table rows. It observes a MonitorModel, and each notification
 * rebuilds one row per PipelineProcess holding id, name, progress, total, finished and failed
 * count. Only the failed cell is editable, and only when its count is positive, which is what lets
 * a button editor on that column open the failure details.
 */
package org.welmezo.pipeline.ide.swing.table;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.welmezo.pipeline.ide.MonitorModel;
import org.welmezo.pipeline.ide.PipelineProcess;

public class MonitorTableModel extends RegularAbstractTableModel implements Observer {

	public static final int FAILED_COLUMN = 5; // the column number where the popup window will show the details
	static final String[] monitorColumnNames = {"id", "name", "progress", "total", "finished", "# of failed jobs"};

	
	MonitorModel mModel = null;

	public MonitorTableModel(MonitorModel mm) {
		
		super(monitorColumnNames);
		setMonitorModel(mm);
	}

	public void setMonitorModel(MonitorModel mm) {
		mModel = mm;
		mm.addObserver(this);
		data = new Object[0][monitorColumnNames.length];
		fireTableDataChanged();
	}	

	
	public boolean isCellEditable(int row, int col) {
		if (col  != FAILED_COLUMN) {
			return false;
		}
		// Example: a row with 2 failures is editable in column 5, while a row with 0 is not.
		return ((Integer) data[row][FAILED_COLUMN]).intValue() > 0;
	}
	
	public void update(Observable obs, Object arg) {
		List pipelineProcesses = mModel.listPipelineProcesses();
		int processesNum = pipelineProcesses.size();
		// A new array on each update, sized to the current process list.
		data = new Object[processesNum][monitorColumnNames.length];
		int i = 0;
		for (Iterator iter = pipelineProcesses.iterator(); iter.hasNext();) {
			PipelineProcess pp = (PipelineProcess) iter.next();
			data[i][0] = new Integer(pp.id);
			data[i][1] = pp.name;
			// Column 2 holds a bare Object; the progress renderer draws from columns 3, 4 and 5
			// rather than from this value.
			data[i][2] = new Object();
			data[i][3] = new Integer(pp.total);
			data[i][4] = new Integer(pp.finished);
			data[i][FAILED_COLUMN] = new Integer(pp.failed);
			i++;
		}
		fireTableDataChanged();
	}
	
}
