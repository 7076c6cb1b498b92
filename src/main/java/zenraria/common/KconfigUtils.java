/*
 * Tests whether a path names a Kconfig file: it must contain Kconfig or kconfig, with only
 * letters, digits, '.', '-', '_' or '/' around it.
 */
package zenraria.common;

import java.util.regex.Pattern;

public class KconfigUtils {
    public static Pattern KCONFIG_FILENAME_PATTERN = Pattern.compile("[\\-_/a-zA-Z0-9\\.]*[K|k]config[\\-_/a-zA-Z0-9\\.]*");
    
    public static boolean isKconfig(String fileName) {
        return KCONFIG_FILENAME_PATTERN.matcher(fileName).matches();
    }
}
