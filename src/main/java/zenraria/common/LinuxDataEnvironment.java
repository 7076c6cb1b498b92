/*
 * Snapshots the process environment once, at class load, as NAME=value strings that are passed to
 * child processes. It also reads settings from system properties and fails on any that are unset.
 * An error during the snapshot is kept, and every later getEnv call rethrows it.
 */
package zenraria.common;

public class LinuxDataEnvironment {
    private static String[] env;
    private static Exception envException = null;
    // static constructor
    static {
        try {
            saveEnvironment();
        } catch (Exception e) {
            envException = e;
        }
    }
    
    public static String getLinuxSourceCodeRepo() {
        return get("linux.repo");
    }
    
    public static String getNewLine() {
        return get("line.separator");
    }
    
    public static String[] getEnv() throws Exception {
        if (envException != null) throw envException;
        return env;
    }
    
    public static String get(String key) {
        String value = System.getProperty(key);
        if (value == null) throw new RuntimeException("Unknown property: " + key);
        return value;
    }

    private static void saveEnvironment() throws Exception {
        env = new String[System.getenv().size()];
        int i = 0;
        for (String v : System.getenv().keySet()) {
            env[i++] = v + "=" + System.getenv(v);
        }
    }
}
