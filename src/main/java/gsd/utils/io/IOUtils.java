package gsd.utils.io;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reading helpers.
 */
public class IOUtils {

    /**
     * Reads the reader to its end and returns the whole text.
     */
    public static String readAll(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) text.append(buffer, 0, n);
        return text.toString();
    }
}
