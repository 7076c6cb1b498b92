/*
 * Calls LinuxRelease and KconfigUtils directly, without starting a process, checking tag numbers,
 * sorting, stable filtering, the two release checks and their messages, and which paths count as
 * Kconfig files.
 */
package zenraria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The release rules that the range commands rest on, and the Kconfig file name rule.
 */
public class LinuxReleaseTest {

    @Test
    public void releaseRules() throws Exception {
        // 2061701 for v2.6.17-rc1 is below 2061799 for v2.6.17, so a release orders after its rc;
        // a tag with an unknown suffix gets -1.
        assertEquals(2061799, LinuxRelease.tagToNumber("v2.6.17"));
        assertEquals(2061701, LinuxRelease.tagToNumber("v2.6.17-rc1"));
        assertEquals(3009999, LinuxRelease.tagToNumber("v3.0"));
        assertEquals(-1, LinuxRelease.tagToNumber("v2.6.11-tree"));

        List<String> tags = new ArrayList<String>(Arrays.asList("v3.10", "v2.6.18", "v3.2", "v2.6.18-rc1", "v3.1"));
        // rc before its release, and v3.10 after v3.2, so ordering is by number and not by text.
        assertEquals(Arrays.asList("v2.6.18-rc1", "v2.6.18", "v3.1", "v3.2", "v3.10"), LinuxRelease.sortTags(tags));
        // The rc tag is dropped and the rest come back in release order.
        assertEquals(Arrays.asList("v2.6.18", "v3.1", "v3.2", "v3.10"), LinuxRelease.filterTagsByStable(tags));

        assertTrue(LinuxRelease.checkStable("v3.1", true));
        assertTrue(LinuxRelease.checkOlderThanFirstRelease("v2.6.17", true));
        try {
            LinuxRelease.checkStable("v3.2-rc1", true);
            fail();
        } catch (Exception e) {
            assertEquals("Release v3.2-rc1 is not stable", e.getMessage());
        }
        // v2.6.16 is below the first allowed release, v2.6.17, the same limit the range commands
        // report.
        try {
            LinuxRelease.checkOlderThanFirstRelease("v2.6.16", true);
            fail();
        } catch (Exception e) {
            assertEquals("Release v2.6.16 is older than first allowed release v2.6.17", e.getMessage());
        }
    }

    @Test
    public void kconfigFileNames() {
        assertTrue(KconfigUtils.isKconfig("Kconfig"));
        // A path with folders and a suffix after the name still counts; a name with text before
        // Kconfig does not.
        assertTrue(KconfigUtils.isKconfig("arch/x86/Kconfig.cpu"));
        assertFalse(KconfigUtils.isKconfig("Makefile"));
        assertFalse(KconfigUtils.isKconfig("my Kconfig"));
    }
}
