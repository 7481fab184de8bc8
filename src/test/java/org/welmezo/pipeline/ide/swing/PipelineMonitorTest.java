/*
 * Each test recreates the test database, writes a temporary connection history with no entries,
 * and starts a PipelineMonitor on the event thread. It then finds the monitor's frame among all
 * open frames. All Swing work goes through onEdt. waitFor polls on the event thread until a window
 * or internal frame appears. connect fills in the connection dialog from the test thread while
 * connectServer waits on it in the event queue.
 */
package org.welmezo.pipeline.ide.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.welmezo.TestDatabase;
import org.welmezo.pipeline.ide.PipelineMonitor;

/**
 * Drives the monitor as a user would: Server > Connect, the dialog, the views it opens.
 */
public class PipelineMonitorTest {

	/**
	 * PipelineMonitor keeps its frame in a protected field of another package, so start finds it
	 * among Frame.getFrames().
	 */
	PipelineMonitorFrame frame;

	@Before
	public void start() throws Exception {
		TestDatabase.create().close();
		File history = File.createTempFile("history", ".properties");
		history.deleteOnExit();
		// A count of 0 gives the dialog an empty history list.
		Files.write(history.toPath(), "pipelineTalent.conn.count=0\n".getBytes("UTF-8"));
		PipelineMonitor pm = onEdt(() -> new PipelineMonitor(history.getPath()));
		for (Frame f : Frame.getFrames()) {
			// Matching on the monitor, not only on the type, passes over frames left from earlier
			// tests.
			if (f instanceof PipelineMonitorFrame && ((PipelineMonitorFrame) f).getPipelineMonitor() == pm) {
				frame = (PipelineMonitorFrame) f;
			}
		}
	}

	@After
	public void stop() throws Exception {
		onEdt(() -> { frame.dispose(); return null; });
	}

	/**
	 * Exceptions thrown on the event thread, checked ones wrapped first, reach the caller as the
	 * cause of invokeAndWait's InvocationTargetException.
	 */
	static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	static <T> T waitFor(Callable<T> call) throws Exception {
		// At most 100 tries 100 ms apart, so roughly ten seconds before "nothing appeared".
		for (int i = 0; i < 100; i++) {
			T found = onEdt(call);
			if (found != null) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nothing appeared");
	}

	static JDialog showing(Class type) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// A JOptionPane shows in a plain JDialog with the option pane as the first
				// component of its content pane, so the type is checked on the window and on that
				// component.
				if (w.isShowing() && w instanceof JDialog && (type.isInstance(w)
					|| type.isInstance(((JDialog) w).getContentPane().getComponent(0)))) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	/**
	 * Chooses Server > Connect and dismisses the dialog with OK or Cancel.
	 */
	void connect(String password, boolean ok) throws Exception {
		// invokeLater lets the test go on and fill the dialog while connectServer waits for it to
		// close.
		SwingUtilities.invokeLater(() -> frame.getPipelineMonitor().connectServer());
		ServerConnectionDialog dialog = (ServerConnectionDialog) showing(ServerConnectionDialog.class);
		onEdt(() -> {
			dialog.driverComboBox.setSelectedItem("org.mariadb.jdbc.Driver");
			dialog.urlTextField.setText(TestDatabase.URL);
			dialog.usernameTextField.setText("root");
			dialog.passwordPasswordField.setText(password);
			(ok ? dialog.okButton : dialog.cancelButton).doClick();
			return null;
		});
	}

	JTable table(Class frameType) throws Exception {
		JInternalFrame jif = waitFor(() -> {
			for (JInternalFrame f : frame.desktop.getAllFrames()) {
				if (frameType.isInstance(f)) {
					return f;
				}
			}
			return null;
		});
		// The internal frame's first component is either a scroll pane around the table or a
		// tabbed pane whose first tab is such a scroll pane.
		java.awt.Component view = jif.getContentPane().getComponent(0);
		if (view instanceof JTabbedPane) {
			view = ((JTabbedPane) view).getComponentAt(0);
		}
		return (JTable) ((JScrollPane) view).getViewport().getView();
	}

	@Test
	public void connectListsTheAnalysesAndAFailedCountOpensItsFailures() throws Exception {
		connect("", true);
		JTable table = table(MonitorInternalFrame.class);
		onEdt(() -> {
			assertEquals(3, table.getRowCount());
			// Each row is id, name, total, finished, failed. Table columns 3 to 5 are compared
			// with expected indexes 2 to 4, and column 2 is checked only for its colour below.
			Object[][] expected = {{1, "RepeatMask", 10, 6, 3}, {2, "Genscan", 12, 10, 1}, {3, "Blast", 1, 0, 0}};
			for (int row = 0; row < 3; row++) {
				assertEquals(expected[row][0], table.getValueAt(row, 0));
				assertEquals(expected[row][1], table.getValueAt(row, 1));
				for (int col = 3; col < 6; col++) {
					assertEquals(expected[row][col - 1], table.getValueAt(row, col));
				}
			}
			// red once failures reach a tenth of the jobs, the failed count red when not zero
			assertEquals(Color.red, table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2).getForeground());
			// Row 0 has 3 failed of 10 jobs, at least a tenth, hence red above. Row 1 has 1 of 12,
			// under a tenth, hence green. Row 2 has 0 failed, so its count is not red.
			assertEquals(Color.green, table.prepareRenderer(table.getCellRenderer(1, 2), 1, 2).getForeground());
			assertEquals(Color.red, table.prepareRenderer(table.getCellRenderer(1, 5), 1, 5).getForeground());
			assertNotEquals(Color.red, table.prepareRenderer(table.getCellRenderer(2, 5), 2, 5).getForeground());
			// as from the keyboard: the editor clicks its button itself
			assertTrue(table.editCellAt(0, 5));
			return null;
		});
		// Editing row 0's failed count belongs to analysis 1, whose failure view is awaited here.
		JTable failures = table(AnalysisFailureInternalFrame.class);
		onEdt(() -> {
			assertEquals(3, failures.getRowCount());
			// Failures arrive ordered by time, so job 7 comes first and job 9 last; the table
			// gives them as Long.
			assertEquals(7L, failures.getValueAt(0, 0));
			assertEquals(9L, failures.getValueAt(2, 0));
			return null;
		});
	}

	@Test
	public void aWrongPasswordIsReportedAndCancelOpensNothing() throws Exception {
		// With a wrong password the connection fails and connectServer shows its message dialog.
		connect("wrong", true);
		JDialog message = showing(JOptionPane.class);
		onEdt(() -> {
			String text = ((JOptionPane) message.getContentPane().getComponent(0)).getMessage().toString();
			assertTrue(text, text.contains("Access denied"));
			// Hiding the message lets connectServer return so that the next connect can run.
			message.setVisible(false);
			return null;
		});
		connect("", false);
		// The pause gives a view that should not exist time to appear before the internal frames
		// are counted.
		Thread.sleep(500);
		assertEquals(0, (int) onEdt(() -> frame.desktop.getAllFrames().length));
	}

}
