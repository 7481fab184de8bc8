package org.welmezo.driver;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The named database drivers of a settings file: for each name, its JDBC driver class, URL,
 * user and password as name.driver, name.url, name.user and name.password. The file is
 * data/drivers.properties unless the system property welmezo.drivers names another.
 */
public class DriverManager {

    protected static Properties settings = new Properties();

    public static void load() throws IOException {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(System.getProperty("welmezo.drivers", "data/drivers.properties"));
        try {
            props.load(in);
        } finally {
            in.close();
        }
        settings = props;
    }

    public static Driver get(String name) throws ClassNotFoundException {
        Class.forName(settings.getProperty(name + ".driver"));
        return new Driver(
            settings.getProperty(name + ".url"),
            settings.getProperty(name + ".user"),
            settings.getProperty(name + ".password"));
    }

}
