/*
 * Starts the program in its own process on the fixture repository and checks the command list, the
 * unknown-command and wrong-usage errors with a non-zero status, and the stable release list with
 * and without a starting release.
 */
package zenraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static zenraria.KernelFixture.zenraria;

import org.junit.Test;

/**
 * The command list, its error paths, and --list-stable-releases, run as a user starts them.
 */
public class LinuxDataTest {

    @Test
    public void listsCommandsAndRejectsWrongCalls() throws Exception {
        KernelFixture.Run run = zenraria();
        assertEquals(0, run.status);
        // Each description starts a line with "--", so counting splits on a line break followed by
        // "--" counts 14 commands.
        assertEquals(14, run.out.split("\\R--").length - 1);
        assertTrue(run.out.contains("--feature-info [feature-name] [-t release | -c commit hash]"));

        run = zenraria("--no-such-command");
        assertNotEquals(0, run.status);
        assertTrue(run.err.startsWith("Unknown command: --no-such-command"));

        run = zenraria("--list-stable-releases", "v3.1", "v3.2");
        assertNotEquals(0, run.status);
        assertTrue(run.err.startsWith("usage: zenraria --list-stable-releases [from-release]"));
    }

    @Test
    public void listsStableReleasesInReleaseOrder() throws Exception {
        // v2.6.16 and v2.6.18-rc1 are expected to be absent, and v3.10 to follow v3.2.
        assertEquals("v2.6.17\nv2.6.18\nv3.1\nv3.2\nv3.10", zenraria("--list-stable-releases").out);
        assertEquals("v3.1\nv3.2\nv3.10", zenraria("--list-stable-releases", "v3.1").out);

        KernelFixture.Run run = zenraria("--list-stable-releases", "v2.6.16");
        assertNotEquals(0, run.status);
        assertEquals("Release v2.6.16 is older than first allowed release v2.6.17", run.err);
    }
}
