/*
 * Main application window: a menu bar with Server and Help menus above a desktop pane that hosts
 * internal frames. The Connect item hands off to the PipelineMonitor, and other code adds frames
 * through addInternalFrame(). Closing the window ends the whole JVM.
 */
package org.welmezo.pipeline.ide.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.welmezo.pipeline.ide.PipelineMonitor;

/**
 * A gui class for monitoring. Main class for GUI of PipelineTalent Application.
 */
public class PipelineMonitorFrame extends JFrame {

	PipelineMonitor pm;
	JDesktopPane desktop;

	public PipelineMonitorFrame(PipelineMonitor pm) {
		this.pm = pm;
		assemble();
		this.desktop = new JDesktopPane();
		getContentPane().add(this.desktop);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				// Exits the process, so every internal frame and any work in progress stops with
				// the window.
				System.exit(0);
			}
		});

		// pack() sizes the frame from getPreferredSize(), so it opens at 500 by 500.
		pack();

		show();
	}

	private void assemble() {
		setTitle("Ensembl pipeline monitor");

		// Building menu bar
		JMenuBar menubar = new JMenuBar();

		JMenu serverMenu = new JMenu("Server");

		JMenuItem serverConnect = new JMenuItem("Connect");
		serverConnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				pm.connectServer();
			}
		});
		serverMenu.add(serverConnect);

		menubar.add(serverMenu);

		JMenu helpMenu = new JMenu("Help");
		helpMenu.add(new AboutAction(this));
		menubar.add(helpMenu);

		setJMenuBar(menubar);

	}

	public void addInternalFrame(JInternalFrame jif) {
		int ifNum = this.desktop.getAllFrames().length;
		// Cascades each new frame 20 pixels right and down per frame already present, wrapping
		// after ten. The eleventh frame (ifNum 10) goes back to 0,0.
		jif.setLocation((ifNum % 10) * 20, (ifNum % 10) * 20);
		// Frames are added on the default layer and shown at once, since internal frames start
		// hidden.
		this.desktop.add(jif, JLayeredPane.DEFAULT_LAYER);
		jif.show();

	}

	public Dimension getPreferredSize() {
		return new Dimension(500, 500);
	}

	class ServerConnectionAction extends AbstractAction {

		public void actionPerformed(ActionEvent ae) {
			System.out.println("application.connectServer();");
		}

	}

	public PipelineMonitor getPipelineMonitor() {
		return this.pm;
	}

	// Actions

	/**
	 * Action to show an information dialog about the application
	 */
	protected static class AboutAction extends AbstractAction {

		private final PipelineMonitorFrame frame;

		public AboutAction(PipelineMonitorFrame frame) {
			super("About");
			this.frame = frame;
		}

		/**
		 * Prints a credit line to standard output, then opens the modal dialog from
		 * showAboutBox().
		 */
		public void actionPerformed(ActionEvent ae) {

			System.out.println("Present by Alex Example, Example Institute.\n" + "Special thanks for Sam Sample");
			frame.showAboutBox();

		}

	}

	protected void showAboutBox() {

		String AboutMsg = new String("Developed by Alex Example, Example Institute\n" + "Special thanks to Sam Sample.");

		JOptionPane.showMessageDialog(this, AboutMsg);

	}

}
