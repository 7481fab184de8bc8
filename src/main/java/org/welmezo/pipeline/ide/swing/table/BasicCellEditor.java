package org.welmezo.pipeline.ide.swing.table;

import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;

/**
 * A cell editor around one component that calls editingStarted with the event that began each
 * edit; AbstractCellEditor keeps the listeners and fires stopped and cancelled to them.
 */
public abstract class BasicCellEditor extends AbstractCellEditor {

	protected JComponent editor;

	public BasicCellEditor(JComponent editor) {
		this.editor = editor;
	}

	/**
	 * Called as editing begins, with the mouse or key event that began it, or null.
	 */
	public void editingStarted(EventObject eo) {
	}

	public boolean isCellEditable(EventObject eo) {
		editingStarted(eo);
		return true;
	}

}
