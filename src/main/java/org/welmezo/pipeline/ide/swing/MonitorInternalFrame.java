/*
 * Shows the monitor model as a table in an internal frame, with custom rendering for the progress
 * and failed columns. The frame keeps its owning PipelineMonitorFrame. The failed-column editor is
 * given this frame, so it can reach that owner through getPipelineMonitorFrame().
 */
package org.welmezo.pipeline.ide.swing;

import java.awt.Dimension;
import java.util.Observable;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.welmezo.pipeline.ide.MonitorModel;
import org.welmezo.pipeline.ide.swing.table.FailedFieldTableCellEditor;
import org.welmezo.pipeline.ide.swing.table.FailedFieldTableCellRenderer;
import org.welmezo.pipeline.ide.swing.table.MonitorTableModel;
import org.welmezo.pipeline.ide.swing.table.ProgressBarTableCellRenderer;

public class MonitorInternalFrame extends JInternalFrame {
  
  PipelineMonitorFrame pmFrame;
  
  public MonitorInternalFrame(PipelineMonitorFrame pmFrame,MonitorModel model) {
    super("monitor", true, true, true, true);
    
    this.pmFrame = pmFrame;
    
    // Dumps the model to standard output each time a frame is built.
    model.print(System.out);
    
    MonitorTableModel monitorTableModel = new MonitorTableModel(model);
    
    JTable table = new JTable(monitorTableModel);
    table.setShowHorizontalLines(false);
    table.setIntercellSpacing(new Dimension(1, 0));
    
    TableColumnModel tableColumnModel = table.getColumnModel();
    
    // for id column
    TableColumn idColumn = tableColumnModel.getColumn(0);
    
    // Keeps the id column narrow; column 1 keeps the default renderer.
    idColumn.setPreferredWidth(10);
    idColumn.setMinWidth(10);
    //index 1 catagory ... default
    
    
    // index 2 percentageComplete
    TableColumn percentageColumn = tableColumnModel.getColumn(2);
    // Column 2 shows its value as a progress bar instead of text.
    percentageColumn.setCellRenderer(new ProgressBarTableCellRenderer());
    
    //index 5 failed
    TableColumn failedColumn = tableColumnModel.getColumn(MonitorTableModel.FAILED_COLUMN);
    failedColumn.setCellRenderer(new FailedFieldTableCellRenderer());
    // Failed cells get both a renderer and an editor built on a button, so they can be edited as
    // well as drawn, and the editor receives this frame as its context.
    failedColumn.setCellEditor(new FailedFieldTableCellEditor(this,new JButton()));
    
    JScrollPane scrollPane = new JScrollPane(table);
    this.getContentPane().add(scrollPane);
    
    this.setSize(300, 300);
    
  }
  
  public PipelineMonitorFrame getPipelineMonitorFrame(){
    return this.pmFrame;		
  }
  
  public void update(Observable obs, Object arg) {
  }
  
  
  
}
