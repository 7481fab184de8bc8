/*
 * Immutable holder of what opening a JDBC connection needs. ServerConnectionDialog returns it, and
 * PipelineMonitor.connectServer loads the driver class by name and then connects.
 */
package org.welmezo.pipeline.ide;

/**
 * The driver class, URL, username and password of one database connection.
 */
public class ConnectionConfig {

	protected String driver;
	protected String url;
	protected String username;
	protected String password;

	public ConnectionConfig(String driver, String url, String username, String password) {
		this.driver = driver;
		this.url = url;
		this.username = username;
		this.password = password;
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

}
