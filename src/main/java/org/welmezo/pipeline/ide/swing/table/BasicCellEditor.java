package org.welmezo.pipeline.ide.swing.table;

import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

/**
 * A cell editor around one component that tells its listeners when editing stops or is
 * cancelled, and calls editingStarted with the event that began each edit.
 */
public abstract class BasicCellEditor implements CellEditor {

	protected JComponent editor;

	protected EventListenerList listeners = new EventListenerList();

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

	public boolean shouldSelectCell(EventObject eo) {
		return true;
	}

	public boolean stopCellEditing() {
		ChangeEvent ce = new ChangeEvent(this);
		Object[] ls = listeners.getListenerList();
		for (int i = ls.length - 1; i > 0; i -= 2) {
			((CellEditorListener) ls[i]).editingStopped(ce);
		}
		return true;
	}

	public void cancelCellEditing() {
		ChangeEvent ce = new ChangeEvent(this);
		Object[] ls = listeners.getListenerList();
		for (int i = ls.length - 1; i > 0; i -= 2) {
			((CellEditorListener) ls[i]).editingCanceled(ce);
		}
	}

	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(CellEditorListener.class, l);
	}

}
