/*
 * Holds one database's URL and credentials, and opens a new JDBC connection on every getConnection
 * call. getAdaptor hands out an ExonAdaptor for "exon" and throws IllegalArgumentException for any
 * other name.
 */
package org.welmezo.driver;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One named database and the adaptors that read it.
 */
public class Driver {

    protected String url;
    protected String user;
    protected String password;

    public Driver(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public Connection getConnection() throws SQLException {
        return java.sql.DriverManager.getConnection(url, user, password);
    }

    public Object getAdaptor(String name) {
        if (name.equals("exon")) {
            return new ExonAdaptor(this);
        }
        throw new IllegalArgumentException("No adaptor named " + name);
    }

}
