/*
 * Runs --show-env on two tags and one name that does not exist. The printed kernel version must
 * match the Makefile fields the fixture writes: v2.6.18-rc1 keeps its EXTRAVERSION and v3.1 gets
 * SUBLEVEL 0. The failing run must still leave the branches as they were.
 */
package zenraria.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static zenraria.KernelFixture.git;
import static zenraria.KernelFixture.zenraria;

import org.junit.Test;

import zenraria.KernelFixture;

/**
 * --show-env through the config_env stand-in, run as a user starts it on the fixture repository.
 */
public class ShowEnvironmentTest {

    @Test
    public void showsEachReleasesVersion() throws Exception {
        String branches = git("branch");
        String env = zenraria("--show-env", "v2.6.18-rc1").out;
        assertTrue(env, env.startsWith("Architecture (ARCH)") && env.endsWith("Kernel version (KERNELVERSION)...... 2.6.18-rc1"));
        assertTrue(zenraria("--show-env", "v3.1").out.endsWith("Kernel version (KERNELVERSION)...... 3.1.0"));

        KernelFixture.Run run = zenraria("--show-env", "v9.9");
        assertNotEquals(0, run.status);
        assertTrue(run.err.contains("'v9.9' is not a commit"));
        assertEquals(branches, git("branch"));
    }
}
