/*
 * Checks that OK in ServerConnectionDialog records a connection in the history file, that a chosen
 * history entry fills the fields, and that deleting it rewrites the file. Two OKs with the same
 * URL but different users keep only the first entry.
 */
package org.welmezo.pipeline.ide.swing;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

public class ServerConnectionDialogTest {

	static Properties read(File f) throws Exception {
		Properties props = new Properties();
		props.load(new FileInputStream(f));
		return props;
	}

	@Test
	public void okKeepsANewUrlInTheHistoryWhichFillsTheFieldsUntilDeleted() throws Exception {
		// no history file yet: the first OK writes it
		File history = new File(Files.createTempDirectory("history").toFile(), "history.properties");
		history.deleteOnExit();
		String url = "jdbc:mariadb://localhost:3306/welmezo";
		// Each pass makes a new dialog on the same file, so the second one reads what the first
		// wrote.
		for (int i = 0; i < 2; i++) {
			ServerConnectionDialog dialog = new ServerConnectionDialog(null, history.getPath());
			dialog.driverComboBox.setSelectedItem("org.mariadb.jdbc.Driver");
			dialog.urlTextField.setText(url);
			dialog.usernameTextField.setText("user" + i);
			dialog.passwordPasswordField.setText("secret");
			dialog.okButton.doClick();
			assertEquals(ServerConnectionDialog.OK, dialog.getDismissStatus());
		}
		// the URL alone tells a new connection, and no password is stored
		Properties props = read(history);
		assertEquals("1", props.getProperty("pipelineTalent.conn.count"));
		assertEquals("user0", props.getProperty("pipelineTalent.conn.0.username"));
		// Four keys: the count plus the driver, URL and username of entry 0.
		assertEquals(4, props.size());

		ServerConnectionDialog dialog = new ServerConnectionDialog(null, history.getPath());
		// Selecting the entry fills the fields, which getConnectionConfig reads back.
		dialog.historyList.setSelectedIndex(0);
		assertEquals("org.mariadb.jdbc.Driver", dialog.getConnectionConfig().getDriver());
		assertEquals(url, dialog.getConnectionConfig().getUrl());
		assertEquals("user0", dialog.getConnectionConfig().getUsername());
		// The inner listener is built on this dialog and called directly with a null event.
		dialog.new DeleteHistoryActionListener().actionPerformed(null);
		assertEquals(0, dialog.historyList.getModel().getSize());
		// The file is rewritten at once with a count of 0.
		assertEquals("0", read(history).getProperty("pipelineTalent.conn.count"));
	}

}
