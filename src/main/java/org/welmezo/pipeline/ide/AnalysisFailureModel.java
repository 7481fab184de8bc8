/*
 * Lists the FAILED jobs of one analysis, oldest first, as AnalysisFailure objects. Each call runs
 * a new query on the connection it was given. refresh only notifies the Observable's observers,
 * which then call listAnalysisFailures themselves.
 */
package org.welmezo.pipeline.ide;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The failed jobs of one analysis, read anew on every call.
 */
public class AnalysisFailureModel extends Observable {

	protected Connection connection;
	protected int analysisId;

	public AnalysisFailureModel(Connection connection, int analysisId) {
		this.connection = connection;
		this.analysisId = analysisId;
	}

	public List listAnalysisFailures() {
		List failures = new ArrayList();
		try {
			// The order by time is what puts job 7 first and job 9 last in the monitor test's
			// failure table.
			PreparedStatement stmt = connection.prepareStatement(
				"SELECT job_id, input_id, analysis_id, LSF_id, stdout_file, stderr_file, object_file,"
					+ " retry_count, time FROM job WHERE analysis_id = ? AND status = 'FAILED' ORDER BY time");
			try {
				stmt.setInt(1, analysisId);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					AnalysisFailure af = new AnalysisFailure();
					af.jobId = rs.getInt(1);
					af.input_id = rs.getString(2);
					af.analysisId = rs.getInt(3);
					af.LSF_id = rs.getInt(4);
					af.stdout_file = rs.getString(5);
					af.stderr_file = rs.getString(6);
					af.object_file = rs.getString(7);
					af.retry_count = rs.getInt(8);
					// getTimestamp keeps the time of day, which the chart's minute-sized buckets
					// need.
					af.time = rs.getTimestamp(9);
					failures.add(af);
				}
			} finally {
				stmt.close();
			}
		} catch (SQLException sqle) {
			// Callers get an unchecked RuntimeException whose cause is the SQLException; the list
			// built so far is dropped.
			throw new RuntimeException(sqle);
		}
		return failures;
	}

	/**
	 * Has the observers read the database again.
	 */
	public void refresh() {
		// Without setChanged first, notifyObservers does nothing.
		setChanged();
		notifyObservers();
	}

}
