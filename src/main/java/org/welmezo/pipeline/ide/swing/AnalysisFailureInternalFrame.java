/*
 * Builds a resizable, closable, maximizable and iconifiable internal frame with two tabs over one
 * failure model. One tab shows a table through AnalysisFailureTableModel and the other shows the
 * chart panel, which observes the model itself.
 */
package org.welmezo.pipeline.ide.swing;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.welmezo.pipeline.ide.AnalysisFailureModel;
import org.welmezo.pipeline.ide.swing.table.AnalysisFailureTableModel;

/**
 * A internal frame to display the analysis failure information.
 */
public class AnalysisFailureInternalFrame extends JInternalFrame {
  /**
   * Creates a new AnalysisFailureInternalFrame
   */
  public AnalysisFailureInternalFrame(
    PipelineMonitorFrame pmFrame,
    AnalysisFailureModel model) {
    super("Failure", true, true, true, true);

    AnalysisFailureTableModel analysisFailureTableModel =
      new AnalysisFailureTableModel(model);

    JTable table = new JTable(analysisFailureTableModel);
    JTabbedPane tabbedPane = new JTabbedPane();
    tabbedPane.addTab(
      "Table-like view",
      null,
      new JScrollPane(table),
      "Table-like view...");

    // Selection is set while the table tab is the only tab, and adding the chart tab afterwards
    // leaves the table selected.
    tabbedPane.setSelectedIndex(0);

    AnalysisFailureChartPanel afChartPanel = new AnalysisFailureChartPanel(model);

    tabbedPane.addTab(
      "Chart-like view",
      null,
      afChartPanel,
      "Chart-like view...");

    getContentPane().add(tabbedPane);

    setSize(300, 300);
    setLocation(300, 300);
  }

}
