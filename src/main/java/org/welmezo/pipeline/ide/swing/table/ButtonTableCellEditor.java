/*
 * Edits a table cell through a JButton: getTableCellEditorComponent stores the cell value and
 * shows it as the button text, and a click ends editing. The stored value is handed back unchanged
 * as the editor value.
 */
package org.welmezo.pipeline.ide.swing.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

public class ButtonTableCellEditor extends BasicCellEditor implements ActionListener, TableCellEditor {

	protected Object value;
	
	public ButtonTableCellEditor(JButton button) {
		super(button);
		button.addActionListener(this);
	}
	
	public ButtonTableCellEditor() {
		this(new JButton());
	}

	public Object getCellEditorValue() {
		return value;
	}

	/**
	 * For edits started other than by a mouse, such as from the keyboard, a click is simulated
	 * after the current event finishes, so the button's action still runs.
	 */
	public void editingStarted(EventObject eo) {
		if (!(eo instanceof MouseEvent)) {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
					((JButton)editor).doClick();
					}
					}
			);
		}
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
		boolean isSelected, int row, int column) {
		this.value = value;
		setValue(value);
		
		return editor;
	}	
	
	protected void setValue(Object value) {
		JButton button = (JButton)editor;
		button.setText(value.toString());
	}

	public void actionPerformed(ActionEvent ae) {
		
		System.out.println("I am clicked:");
	
		// Ending editing on the click makes the cell a one-shot action rather than a held edit.
		stopCellEditing();
	}
}
