/*
 * Builds a modal dialog that collects a driver, URL, username and password, backed by a
 * ConnectionHistory loaded from the file at the path given to the constructor. The constructor
 * fills the driver choices and the history list from the stored records. Picking a history entry
 * copies that record's driver, URL and username into the fields, and Delete removes the selected
 * URL's record and refreshes the list. OK or Cancel sets dismissStatus and hides the dialog; OK
 * also appends and stores the config when its URL is not yet in the history. Callers show the
 * dialog, which blocks because it is modal, then read getDismissStatus and getConnectionConfig.
 */
package org.welmezo.pipeline.ide.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.welmezo.pipeline.ide.ConnectionConfig;

public class ServerConnectionDialog extends JDialog {
	protected JPanel connectionConfigPanel;

	protected JComboBox driverComboBox;

	protected JTextField urlTextField;

	protected JTextField usernameTextField;

	protected JPasswordField passwordPasswordField;

	protected JList historyList;

	protected JButton okButton = new JButton("    OK    ");

	protected JButton cancelButton = new JButton("Cancel");
	
	/**
	 * Holds the records for the whole dialog; the combo, the list and every listener read it by
	 * index from 0 to getCount() - 1.
	 */
	ConnectionHistory connHistory;

	public ServerConnectionDialog(Frame owner,String historyPropertiestFilePath) {
		super(owner, "Input the database server inforamtion", true);
		
		// read and load the history from the file
		try {
			// If the history file cannot be read the history starts empty, and store() writes the
			// file anew.
			connHistory = new ConnectionHistory(new File(historyPropertiestFilePath));
		} catch (IOException ioe) {
			System.out.println("Failed to load history properties file, @");
			System.out.println(historyPropertiestFilePath);
			connHistory = new ConnectionHistory();
			connHistory.propertiesFile = new File(historyPropertiestFilePath);
		}
		// A set, so records sharing a driver give one choice; the empty string is added so the
		// combo can start blank, and the HashSet leaves the order of the choices unspecified.
		Set driverOptionSet = new HashSet();
		driverOptionSet.add(new String());
		int historyCount = connHistory.getCount();
		for (int i = 0; i < historyCount; i++) {
			ConnectionConfig connConfig = connHistory.getRecord(i);
			driverOptionSet.add(connConfig.getDriver());
		}
		
		// construct all the inputs to the connection configurations
		Vector driverOptions = new Vector();
		driverOptions.addAll(driverOptionSet);
		this.driverComboBox = new JComboBox(driverOptions);
		// A new String equals the empty string added to the set above, so the combo opens with the
		// blank entry selected.
		driverComboBox.setSelectedItem(new String());
		// Editable so that a driver not found in the history can be typed in.
		driverComboBox.setEditable(true);
		this.urlTextField = new JTextField();
		this.usernameTextField = new JTextField();
		this.passwordPasswordField = new JPasswordField();
		passwordPasswordField.setEchoChar('&');

		// Each row puts a right-aligned label in column 0 and its input across columns 1 and 2;
		// gridx, gridy and gridwidth are set again before every add because the one constraints
		// object is reused.
		connectionConfigPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill      = GridBagConstraints.BOTH;
		gbc.insets    = new Insets(1,1,1,1);
		gbc.gridheight  = 1;
		gbc.gridx     = 0;
		gbc.gridy     = 0;
		gbc.gridwidth = 1;
		connectionConfigPanel.add(new JLabel("Driver", SwingConstants.RIGHT), gbc);
		gbc.gridx     = 1;
		gbc.gridwidth = 2;
		connectionConfigPanel.add(driverComboBox, gbc);

		gbc.gridx     = 0;
		gbc.gridy     = 1;
		gbc.gridwidth = 1;
		connectionConfigPanel.add(new JLabel("URL", SwingConstants.RIGHT), gbc);
		gbc.gridx     = 1;
		gbc.gridwidth = 2;
		connectionConfigPanel.add(urlTextField, gbc);

		

		gbc.gridx     = 0;
		gbc.gridy     = 2;
		gbc.gridwidth = 1;
		connectionConfigPanel.add(new JLabel("username", SwingConstants.RIGHT), gbc);
		gbc.gridx     = 1;
		gbc.gridwidth = 2;
		connectionConfigPanel.add(usernameTextField, gbc);

		gbc.gridx     = 0;
		gbc.gridy     = 3;
		gbc.gridwidth = 1;
		connectionConfigPanel.add(new JLabel("password", SwingConstants.RIGHT), gbc);
		gbc.gridx     = 1;
		gbc.gridwidth = 2;
		connectionConfigPanel.add(passwordPasswordField, gbc);
		
		connectionConfigPanel.setBorder(
			BorderFactory.createTitledBorder("Connction config"));
		
		
		// create a table of connection history 
		Vector urls = new Vector();
		// Row i of the list is record i's URL, built by the same loop that urlsOfConnctionHistory
		// runs after a delete.
		for (int i = 0; i < connHistory.getCount(); i++) {
			ConnectionConfig cc = connHistory.getRecord(i);
			urls.add(cc.getUrl());
		}
		historyList = new JList(urls);
		historyList.setVisibleRowCount(5);
		// Single selection, so the selection listener and Delete each act on one URL.
		historyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		historyList.addListSelectionListener(new HistorySelectionListener());
		JScrollPane historyPane = new JScrollPane(historyList);
		historyPane.setBorder(
			BorderFactory.createTitledBorder("Connction history"));
		
		
		// button panel
		JPanel buttonsPanel = new JPanel(new BorderLayout());
		Box box = Box.createHorizontalBox();
		
		JButton deleteButton = new JButton("Delete");
		deleteButton.addActionListener(new DeleteHistoryActionListener());
		box.add(deleteButton);
		// OK and Cancel share one listener class, which tells them apart by action command.
		okButton.addActionListener(new DismissButtonActionListener());
		box.add(okButton);
		cancelButton.addActionListener(new DismissButtonActionListener());
		box.add(cancelButton);
		buttonsPanel.add(box, BorderLayout.EAST);
		
		// organize the dialog according to the sub-panels
		this.getContentPane().setLayout(
			new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		this.getContentPane().add(connectionConfigPanel);
		this.getContentPane().add(historyPane);
		this.getContentPane().add(buttonsPanel);

		// pack up the dialog
		this.pack();
	}

	private Vector urlsOfConnctionHistory() {
		Vector urls = new Vector();
		for (int i = 0; i < connHistory.getCount(); i++) {
			ConnectionConfig cc = connHistory.getRecord(i);
			urls.add(cc.getUrl());
		}
		return urls;
	}
	
	
	class DeleteHistoryActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Deletion is keyed by the URL text, not by the list index.
			String url = (String)historyList.getSelectedValue();
			try {
				// With no selection the URL is null and matches no record; a failed removal is
				// reported, and the list shows the history as it stands in memory.
				connHistory.removeRecord(url);
			} catch (IOException ioe) {
				JOptionPane.showMessageDialog(ServerConnectionDialog.this, "Failed to store the history\n" + ioe);
			}
			
			historyList.setListData(urlsOfConnctionHistory());
			
			System.out.println("Deleting the history of " + url);
		}
	}
	
	class DismissButtonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			String actionCommand = ae.getActionCommand();
			// A JButton's action command defaults to its text, so the OK button reports its padded
			// label and any command other than "Cancel" counts as OK.
			if (!actionCommand.equals("Cancel")) {
				dismissStatus = OK;
				// get the connection configuration
				String url = urlTextField.getText();
				
				// is this new connection url ? 
				int historyCount = connHistory.getCount();
				// Only the URL decides whether a record is new: OK on a URL already in the history
				// saves nothing, even if the driver, username or password were edited.
				boolean newUrl = true;
				for (int i = 0; i < historyCount; i++) {
					ConnectionConfig connConfig = connHistory.getRecord(i);
					if (connConfig.getUrl().equals(url)) {
						newUrl = false;
						break;
					}
				}

				// add the new connection config to the history if it is a new one
				if (newUrl) {
					// The added record is built from the current fields, password included; a
					// failed store leaves it in memory and only reports the error.
					connHistory.addRecord(getConnectionConfig());
					try {
						connHistory.store();
					}catch (IOException ioe) {
						JOptionPane.showMessageDialog(ServerConnectionDialog.this, "Failed to store the history\n" + ioe);
					}
				}

			} else { 
				// Cancel
				dismissStatus = CANCEL;
			}
	
			// dismissStatus is set before hiding, so the caller that the modal show releases reads
			// the status for this button.
			hide();
		}
	}

	class HistorySelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent lse) {
			
			// Get the url from a selected value in the history list
			String url = (String)historyList.getSelectedValue();
			
			// Set connection refer to the selected value in the history list 
			int historyCount = connHistory.getCount();
			// The first record whose URL equals the selection fills the fields, and the password
			// field is left untouched; when the selection clears, the URL is null and no record
			// matches.
			for (int i = 0; i < historyCount; i++) {
				ConnectionConfig connConfig = connHistory.getRecord(i);
				if (connConfig.getUrl().equals(url)) {
					driverComboBox.setSelectedItem(connConfig.getDriver());
					urlTextField.setText(connConfig.getUrl());
					usernameTextField.setText(connConfig.getUsername());
					break;
				}
			}
			System.out.println(url);
		}
	}	
	
	/**
	 * Reads the fields at call time, so after the dialog hides it returns whatever was showing
	 * when a button was pressed.
	 */
	public ConnectionConfig getConnectionConfig() {
		String driver = (String)driverComboBox.getSelectedItem();
		String url = urlTextField.getText();
		String username = usernameTextField.getText();
		char[] passwordChars = passwordPasswordField.getPassword();
		// A null password array becomes an empty string.
		String password = passwordChars == null 
			? new String() 
			: new String(passwordChars);
		
		return new ConnectionConfig(driver, url, username, password);
	}
	
	/**
	 * Starts as CANCEL, so a dialog closed without pressing either button reports CANCEL.
	 */
	int dismissStatus = CANCEL;


	public int getDismissStatus() {
		return dismissStatus;
	}

	public static final int OK = 0;
	public static final int CANCEL = 1;

}
