/*
 * Drops and recreates the welmezo_test database on the local server as root with an empty
 * password. It then runs the schema script and the example script, one statement at a time.
 */
package org.welmezo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * The local MariaDB's database welmezo_test, made anew from data/schema.sql and data/example.sql.
 */
public class TestDatabase {

    public static final String URL = "jdbc:mariadb://localhost:3306/welmezo_test";

    public static Connection create() throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:mariadb://localhost:3306/", "root", "");
        Statement st = conn.createStatement();
        st.execute("DROP DATABASE IF EXISTS welmezo_test");
        st.execute("CREATE DATABASE welmezo_test");
        // After USE, the returned connection works in the new database even though it was opened
        // without one in its URL.
        st.execute("USE welmezo_test");
        for (String file : new String[] {"data/schema.sql", "data/example.sql"}) {
            for (String sql : new String(Files.readAllBytes(Paths.get(file)), "UTF-8").split(";")) {
                // Splitting on ';' leaves the text after the last statement, often only
                // whitespace. Pieces like that are skipped rather than sent as empty statements.
                if (!sql.trim().isEmpty()) {
                    st.execute(sql);
                }
            }
        }
        return conn;
    }

}
