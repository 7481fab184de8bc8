/*
 * Builds the main frame. On connectServer it takes settings from the connection dialog, opens a
 * JDBC connection and adds a monitor view over a MonitorModel. openAnalysisFailureShow adds a
 * failure view that reads through the same connection. Each view is added before its model's
 * refresh, so it is already in place when the first notification goes out. A later connect
 * replaces the stored connection for the failure views opened after it.
 */
package org.welmezo.pipeline.ide;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JOptionPane;

import org.welmezo.pipeline.ide.swing.AnalysisFailureInternalFrame;
import org.welmezo.pipeline.ide.swing.MonitorInternalFrame;
import org.welmezo.pipeline.ide.swing.PipelineMonitorFrame;
import org.welmezo.pipeline.ide.swing.ServerConnectionDialog;

/**
 * The start of the pipeline monitor: opens database connections and the views on them.
 */
public class PipelineMonitor {

	protected String historyPropertiesFilePath;

	protected PipelineMonitorFrame frame;

	protected Connection connection;

	public PipelineMonitor(String historyPropertiesFilePath) {
		this.historyPropertiesFilePath = historyPropertiesFilePath;
		this.frame = new PipelineMonitorFrame(this);
	}

	public static void main(String[] args) {
		// The history path is relative to the working directory.
		new PipelineMonitor("data/connection-history.properties");
	}

	public void connectServer() {
		ServerConnectionDialog dialog = new ServerConnectionDialog(frame, historyPropertiesFilePath);
		dialog.show();
		// Cancel or any other dismissal opens nothing and keeps the current connection.
		if (dialog.getDismissStatus() != ServerConnectionDialog.OK) {
			return;
		}
		ConnectionConfig connConfig = dialog.getConnectionConfig();
		try {
			Class.forName(connConfig.getDriver());
			connection = DriverManager.getConnection(
				connConfig.getUrl(), connConfig.getUsername(), connConfig.getPassword());
			MonitorModel model = new MonitorModel(connection);
			frame.addInternalFrame(new MonitorInternalFrame(frame, model));
			model.refresh();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(frame, "Failed to connect to " + connConfig.getUrl() + "\n" + e);
		}
	}

	public void openAnalysisFailureShow(int analysisId) {
		// Needs an earlier successful connectServer, since only that sets the connection field.
		AnalysisFailureModel model = new AnalysisFailureModel(connection, analysisId);
		frame.addInternalFrame(new AnalysisFailureInternalFrame(frame, model));
		model.refresh();
	}

}
