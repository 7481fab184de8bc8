/*
 * Lists every analysis as a PipelineProcess with its total, successful and failed job counts. Each
 * call runs a new query on the shared connection. refresh notifies Observable observers, and print
 * writes the same list through DebugUtilities.
 */
package org.welmezo.pipeline.ide;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.welmezo.pipeline.ide.architecture.util.DebugUtilities;

/**
 * The analyses of a pipeline database with the counts of their jobs, read anew on every call.
 */
public class MonitorModel extends Observable {

	protected Connection connection;

	public MonitorModel(Connection connection) {
		this.connection = connection;
	}

	public List listPipelineProcesses() {
		List processes = new ArrayList();
		try {
			Statement stmt = connection.createStatement();
			try {
				// The LEFT JOIN keeps analyses without jobs: their COUNT is 0 and their SUMs are
				// NULL, which getInt reads as 0. In MariaDB each comparison gives 1 or 0, so a SUM
				// counts the rows where it holds. For example, RepeatMask yields 10 jobs, 6
				// successful and 3 failed.
				ResultSet rs = stmt.executeQuery(
					"SELECT a.analysis_id, a.logic_name, COUNT(j.job_id),"
						+ " SUM(j.status = 'SUCCESSFUL'), SUM(j.status = 'FAILED')"
						+ " FROM analysis a LEFT JOIN job j ON j.analysis_id = a.analysis_id"
						+ " GROUP BY a.analysis_id, a.logic_name ORDER BY a.analysis_id");
				while (rs.next()) {
					PipelineProcess pp = new PipelineProcess();
					pp.id = rs.getInt(1);
					pp.name = rs.getString(2);
					pp.total = rs.getInt(3);
					pp.finished = rs.getInt(4);
					pp.failed = rs.getInt(5);
					processes.add(pp);
				}
			} finally {
				stmt.close();
			}
		} catch (SQLException sqle) {
			throw new RuntimeException(sqle);
		}
		return processes;
	}

	/**
	 * Has the observers read the database again.
	 */
	public void refresh() {
		setChanged();
		notifyObservers();
	}

	public void print(PrintStream ps) {
		// Runs a fresh query, so it prints the database as it is now.
		DebugUtilities.printList(ps, listPipelineProcesses());
	}

}
