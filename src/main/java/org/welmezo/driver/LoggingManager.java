/*
 * Replaces the whole java.util.logging configuration with one read from the given file, closing
 * the stream even when reading fails.
 */
package org.welmezo.driver;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.LogManager;

/**
 * Configures java.util.logging from a properties file.
 */
public class LoggingManager {

    public static void configure(String file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            LogManager.getLogManager().readConfiguration(in);
        } finally {
            in.close();
        }
    }

}
