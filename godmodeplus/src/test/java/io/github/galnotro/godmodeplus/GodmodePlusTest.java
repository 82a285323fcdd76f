/*
 * Loads the plug-in once from the compiled classes, then each test feeds console lines through run
 * and compares everything printed, so both message text and message order are part of each
 * assertion. Joined players and godmode state live in static state shared by all tests, so each
 * test uses its own player names.
 */
package io.github.galnotro.godmodeplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs console lines on the stand-in server with the plug-in loaded from its plugin.yml. */
class GodmodePlusTest {

    @BeforeAll
    static void load() throws Exception {
        // The path resolves against the working directory, so plugin.yml and the compiled classes
        // must already be in target/classes; the Enabled line that load prints is not captured by
        // any run.
        Server.load(Path.of("target/classes").toUri().toURL());
    }

    private static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The server and players print with System.out, so swapping it captures every message; the
        // finally restores it even when a line throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            for (String line : lines) {
                Server.handle(line);
            }
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void playerTogglesOwnGodmodeAndOnlyTheyAreSpared() {
        // Steve's first hit is cancelled, so his later hit still starts from 20 and leaves 15.0;
        // Alex is never protected and drops from 20 to 15 on the first hit.
        assertEquals("Steve joined\nAlex joined\n"
                + "[Steve] Godmode for Steve ENABLED.\nHit on Steve cancelled\nAlex took 5.0 damage, health 15.0\n"
                + "[Steve] Godmode for Steve DISABLED.\nSteve took 5.0 damage, health 15.0\n",
                run("join Steve op", "join Alex", "as Steve godmode", "damage Steve 5", "damage Alex 5",
                        "as Steve godmode", "damage Steve 5"));
        // A bare command comes from the console, which is not a player, so the plug-in refuses it.
        assertEquals("This command can only be used by players.\n", run("godmode"));
    }

    @Test
    void targetIsToggledAndMustBeOnline() {
        // Nobody never joined, so both the plain and the timed form end at the missing-target
        // message.
        assertEquals("Tara joined\nGodmode for Tara ENABLED.\nHit on Tara cancelled\nGodmode for Tara DISABLED.\n"
                + "Target player not found.\nTarget player not found.\n",
                run("join Tara", "godmode Tara", "damage Tara 1", "godmode Tara", "godmode Nobody", "godmode Nobody 5"));
    }

    @Test
    void timedGodmodeEndsByItself() throws Exception {
        assertEquals("Tim joined\nGodmode for Tim ENABLED. Time: 1 seconds.\n", run("join Tim", "godmode Tim 1"));
        // The expiry check waits for the main thread, so the state does not change under its work.
        assertTrue(Server.mainThread.submit(() -> {
            // After 4.5 s, well past the 1 second asked for, godmode must still be on, because no
            // timer run can start while this task holds the thread.
            Thread.sleep(4500);
            return GodmodeManager.hasGodMode("Tim");
        }).get());
        // Once the thread is free, the overdue timer runs; polling for up to 6 s avoids relying on
        // one fixed sleep.
        long deadline = System.currentTimeMillis() + 6000;
        while (GodmodeManager.hasGodMode("Tim") && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertFalse(GodmodeManager.hasGodMode("Tim"));
        // "soon" is not a number, so it is rejected; the first 30 turns timed godmode on and the
        // second toggles it off, and the DISABLED line ends in a space.
        assertEquals("Please specify the amount of seconds with numbers only.\n"
                + "Godmode for Tim ENABLED. Time: 30 seconds.\nGodmode for Tim DISABLED. \n",
                run("godmode Tim soon", "godmode Tim 30", "godmode Tim 30"));
    }

    @Test
    void dmgFlagZeroesDamageAnywhereAmongTheArguments() {
        // The -dmg flag placed before the time still sets 30 seconds and zeroes the hit instead of
        // cancelling it, so health stays 20.0. With three arguments the usage line is printed and
        // Dana keeps godmode, as the next assertion checks.
        assertEquals("Dana joined\nGodmode for Dana ENABLED. Time: 30 seconds.\nDana took 0.0 damage, health 20.0\n"
                + "Usage: /godmode (player) (time) ((-flag))\n",
                run("join Dana", "godmode Dana -dmg 30", "damage Dana 4", "godmode Dana 30 x -dmg"));
        assertTrue(GodmodeManager.hasGodMode("Dana"));
    }

    @Test
    void senderWithoutPermissionIsRefused() {
        // Nina joined without op, so hasPermission is false; the refusal goes to Nina, and her
        // later hit lands, taking 20 down to 18.0.
        assertEquals("Nina joined\n[Nina] You don't have permission to use this command.\nNina took 2.0 damage, health 18.0\n",
                run("join Nina", "as Nina godmode Nina", "damage Nina 2"));
    }

    @Test
    void armourDoesNotWearWhileGodmodeIsOn() {
        // Only the helmet's wear is cancelled once godmode is on; it wore normally before godmode,
        // and the sword and elytra still wear.
        assertEquals("Wes joined\nDIAMOND_HELMET wore\nGodmode for Wes ENABLED.\n"
                + "DIAMOND_HELMET wear cancelled\nDIAMOND_SWORD wore\nELYTRA wore\n",
                run("join Wes", "wear Wes DIAMOND_HELMET", "godmode Wes", "wear Wes DIAMOND_HELMET",
                        "wear Wes DIAMOND_SWORD", "wear Wes ELYTRA"));
    }
}
