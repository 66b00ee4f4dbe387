/*
 * Drives the game through the emulator as a player would. Each test starts the MIDlet with an
 * Emulator helper, presses keys, then polls with waitFor until the game's fields and the painted
 * screen reach what the job expects; painted text is compared through shows. Some fields are
 * written directly to reach a state quickly, such as a score of 100 or no lives left.
 * placeUnderDrop and drop put an item where a drop will land and wait for that drop to start and
 * finish, while assertShift reads sideways movement between two paused frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;

import com.nokia.mid.sound.Sound;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** One test for each job in JOBS.md, each on a MIDlet that the emulator has just started. */
public class JobsTest extends Emulator {
    static final int PLAIN = Font.STYLE_PLAIN, BOLD = Font.STYLE_BOLD;
    static final int SMALL = Font.SIZE_SMALL, MEDIUM = Font.SIZE_MEDIUM;
    /**
     * Graphics anchors: 20 is TOP | LEFT (16 + 4) and 17 is TOP | HCENTER (16 + 1), so shows
     * treats x as the string's centre only for TOP_CENTER.
     */
    static final int TOP_LEFT = 20, TOP_CENTER = 17;
    /** Image fields that startApp never loads. */
    static final List<String> UNUSED = Arrays.asList("m11", "m12", "bullet", "m2w", "bg", "joy");

    @Test
    public void startLoadsEveryImageAndToneThenShowsTheLoadingBarAndTheTitle() throws Exception {
        final CarpetBombing m = start();
        // Only fields whose declared type is exactly Image or Sound are checked, since the
        // comparison uses ==. The check runs as soon as start returns, so every such field outside
        // UNUSED must already be set by then.
        for (Field f : CarpetBombing.class.getDeclaredFields()) {
            if ((f.getType() == Image.class || f.getType() == Sound.class) && !UNUSED.contains(f.getName())) {
                assertNotNull(f.getName(), f.get(m));
            }
        }
        // The counting tones go in before the title appears, so the single intro play asserted at
        // the end must happen after this point.
        Tone[] tones = countTones(m);
        // Both waits poll every 10 ms, so a loading bar shown for less than one poll would let
        // this wait time out after 20 seconds.
        waitFor("the loading bar", () -> m.a == 0 && pixel(140, 200) == RED);
        // With TOP_CENTER, shows centres the string on x 88: a string 100 pixels wide is compared
        // from x 38 to 137, on rows from 196 down.
        waitFor("the title", () -> m.a == 1 && shows("Press Joystick", BOLD, SMALL, 88, 196, TOP_CENTER, WHITE));
        assertEquals(1, tones[0].plays);
    }

    @Test
    public void fireOnTheTitleOpensTheMenuOverTheScrollingMap() {
        final CarpetBombing m = atTitle();
        press(m, FIRE);
        // All seven labels sit in one condition, so they must appear on the same painted frame.
        // The chosen first item is MEDIUM red and the rest are SMALL white, 20 pixels apart from y
        // 50.
        waitFor("the menu", () -> m.a == 2 && shows("Start2play", BOLD, MEDIUM, 50, 50, TOP_LEFT, RED)
                && shows("Game2play", BOLD, SMALL, 50, 70, TOP_LEFT, WHITE)
                && shows("How2play", BOLD, SMALL, 50, 90, TOP_LEFT, WHITE)
                && shows("Sound(on)", BOLD, SMALL, 50, 110, TOP_LEFT, WHITE)
                && shows("Top score", BOLD, SMALL, 50, 130, TOP_LEFT, WHITE)
                && shows("About", BOLD, SMALL, 50, 150, TOP_LEFT, WHITE)
                && shows("Exit", BOLD, SMALL, 50, 170, TOP_LEFT, WHITE));
        waitForTheMapToScroll(m);
    }

    @Test
    public void leftSoftKeyOnTheTitleOpensTheMenuToo() {
        final CarpetBombing m = atTitle();
        press(m, SOFT_LEFT);
        waitFor("the menu", () -> m.a == 2);
    }

    @Test
    public void upAndDownMoveTheRedSelectionAndWrap() {
        final CarpetBombing m = atMenu();
        // UP from the first item must wrap to item 7, Exit, which turns MEDIUM red while
        // Start2play drops to SMALL white; DOWN from 7 then wraps back to 1.
        press(m, UP);
        waitFor("Exit chosen", () -> m.no == 7 && shows("Exit", BOLD, MEDIUM, 50, 170, TOP_LEFT, RED)
                && shows("Start2play", BOLD, SMALL, 50, 50, TOP_LEFT, WHITE));
        press(m, DOWN);
        waitFor("the wrap back to the first item", () -> m.no == 1);
        press(m, DOWN);
        waitFor("Game2play chosen", () -> m.no == 2 && shows("Game2play", BOLD, MEDIUM, 50, 70, TOP_LEFT, RED));
    }

    @Test
    public void fireOnStart2playShowsTheGameWithItsStatusBar() {
        final CarpetBombing m = atMenu();
        press(m, FIRE);
        // The three status fields share row 3 at x 5, 70 and 130, and gameCanvas must also be the
        // current screen.
        waitFor("the status bar", () -> current(m) == m.gameCanvas && shows("Score :0", PLAIN, SMALL, 5, 3, TOP_LEFT, WHITE)
                && shows("Level :1", PLAIN, SMALL, 70, 3, TOP_LEFT, WHITE)
                && shows("Life :3", PLAIN, SMALL, 130, 3, TOP_LEFT, WHITE));
        waitForTheMapToScroll(m);
    }

    @Test
    public void turningShiftsTheMapFivePixelsATickAndUpDownSetTheSpeed() {
        final CarpetBombing m = inGame();
        hold(m, RIGHT);
        // RIGHT stays held through assertShift's pause and resume, so the measured ticks all run
        // with the tilt on.
        waitFor("the right tilt", () -> m.rt == 1);
        assertShift(m, -5);
        release(m, RIGHT);
        hold(m, LEFT);
        waitFor("the left tilt", () -> m.lf == 1 && m.rt == 0);
        assertShift(m, 5);
        release(m, LEFT);
        // Nine presses each way must leave speed at 8 and then at 0. After LEFT is released, lf
        // must also be back at 0.
        press(m, UP, 9);
        waitFor("top speed", () -> m.speed == 8);
        press(m, DOWN, 9);
        waitFor("no speed", () -> m.speed == 0 && m.lf == 0);
    }

    /** Over some ticks at speed 0, the bomb point moves dx a tick sideways as it falls 15. */
    private static void assertShift(CarpetBombing m, int dx) {
        // Pausing first means bx and by are read from one frozen frame; the second pause does the
        // same for the end values.
        pause(m);
        final int bx = m.bx, by = m.by;
        press(m, SOFT_RIGHT);
        waitFor("some ticks", () -> m.by > by + 30);
        pause(m);
        // Worked: if by grows by 45 while RIGHT is held, bx must change by -5 * 45 / 15 = -15. The
        // integer division makes this exact only when by grows in steps of 15.
        assertEquals(dx * (m.by - by) / 15, m.bx - bx);
        press(m, SOFT_RIGHT);
    }

    /** Pauses, parks the missile far off, puts item i where a drop from the plane made now lands, and resumes. */
    static void placeUnderDrop(CarpetBombing m, int[][] items, int i, int y) {
        pause(m);
        m.missx = -2000;
        // The item is stored less X[0] and Y[0], so adding those back gives w / 2 across and y
        // down. Callers pass 150 for bombs and 140 for supplies.
        items[0][i] = m.w / 2 - m.X[0];
        items[1][i] = y - m.Y[0];
        press(m, SOFT_RIGHT);
    }

    static void drop(final CarpetBombing m, int key) {
        press(m, key);
        // The first wait ensures the press has started a drop. Without it, the second wait could
        // pass before anything was dropped.
        waitFor("the drop", () -> m.bomb > -4 || m.medi > 0);
        waitFor("the drop to end", () -> m.bomb == -4 && m.medi == 0);
    }

    @Test
    public void oneBombAtATimeHitsATargetAndOnAHospitalCostsALife() {
        final CarpetBombing m = inGame();
        placeUnderDrop(m, m.level1t, 0, 150);
        // The first FIRE starts a bomb, and drop presses FIRE again while bomb is between 3 and 5.
        // The single 10-point score then requires the extra press not to add a second hit.
        press(m, FIRE);
        waitFor("the bomb in flight", () -> m.bomb > 2 && m.bomb < 6);
        drop(m, FIRE);
        assertEquals(10, m.score);
        assertEquals(0, m.level1t[2][0]);
        // A bombed hospital costs a life and no points, and it is laid flat at level1c[2][1]. A
        // second bomb on the same spot must therefore leave life at 2.
        placeUnderDrop(m, m.level1c, 1, 150);
        drop(m, FIRE);
        assertEquals(2, m.life);
        assertEquals(0, m.level1c[2][1]);
        assertEquals(10, m.score);
        placeUnderDrop(m, m.level1c, 1, 150);
        drop(m, FIRE);
        assertEquals("a cleared hospital costs nothing", 2, m.life);
    }

    @Test
    public void suppliesOnAHospitalScoreAndClearIt() {
        final CarpetBombing m = inGame();
        placeUnderDrop(m, m.level1c, 0, 140);
        // KEY_7 drops supplies, and the hospital must clear for 10 points with all three lives
        // kept.
        drop(m, KEY_7);
        assertEquals(10, m.score);
        assertEquals(0, m.level1c[2][0]);
        assertEquals(3, m.life);
    }

    @Test
    public void anUncheckedMissileCostsALifeAndFlakPushesItOff() {
        final CarpetBombing m = inGame();
        Tone[] tones = countTones(m);
        // No item is placed here: the missile comes on its own, and green at (3, 110) is taken as
        // the warning frame.
        waitFor("the warning frame", () -> pixel(3, 110) == GREEN);
        waitFor("the strike", () -> m.life == 2 && m.bigBlast > 0);
        waitFor("the big blast", () -> m.bigBlast == 3);
        // The warning tone must have played at least once, and the hit tone exactly once, for the
        // strike.
        assertTrue(tones[4].plays > 0 && tones[2].plays == 1);
        waitFor("the missile back in range", () -> m.md == 2 && m.missx < 150);
        // KEY_9 is pressed once md is 2 and missx is below 150. Life must still be 2 when missx
        // goes below 0.
        press(m, KEY_9);
        waitFor("the missile past the plane", () -> m.missx < 0);
        assertEquals(2, m.life);
    }

    @Test
    public void scoresOf100And250And550ChangeLevelAndEndTheGame() {
        final CarpetBombing m = inGame();
        // The score is written straight into the game. Before each next score is set, checkPause
        // must clear after the banner.
        m.score = 100;
        waitFor("level 2", () -> m.level == 2 && shows("Next Level", BOLD, MEDIUM, 88, 110, TOP_CENTER, WHITE));
        waitFor("the banner to end", () -> !m.checkPause);
        m.score = 250;
        waitFor("level 3", () -> m.level == 3 && m.checkPause);
        waitFor("the banner to end", () -> !m.checkPause);
        m.score = 550;
        waitFor("the end", () -> current(m) == m.gameover && shows("You Scored 550", PLAIN, MEDIUM, 88, 192, TOP_CENTER, WHITE));
        // FIRE on the game-over screen must return to the menu with intro as the current screen.
        press(m, FIRE);
        waitFor("the menu", () -> m.a == 2 && current(m) == m.intro);
    }

    @Test
    public void theRightSoftKeyOrLeavingTheScreenPausesTheGame() {
        final CarpetBombing m = inGame();
        pause(m);
        // levelch is read after the pause and must fall by at least four more while FIRE is
        // pressed. Y1 and bomb staying unchanged over those frames show that FIRE neither moves
        // the map nor drops a bomb while paused.
        final int y1 = m.Y1, paints = m.levelch;
        press(m, FIRE);
        waitFor("PAUSED", () -> m.levelch < paints - 3 && shows("PAUSED", BOLD, MEDIUM, 88, 110, TOP_CENTER, WHITE));
        assertEquals(y1, m.Y1);
        assertEquals(-4, m.bomb);
        press(m, SOFT_RIGHT);
        waitFor("the game to go on", () -> !m.checkPause && m.Y1 != y1);
        // Showing another Displayable must pause the game too. Showing gameCanvas again must paint
        // PAUSED until SOFT_RIGHT resumes the game.
        Display.getDisplay(m).setCurrent(new Form("elsewhere"));
        waitFor("the pause", () -> m.checkPause);
        Display.getDisplay(m).setCurrent(m.gameCanvas);
        waitFor("PAUSED", () -> shows("PAUSED", BOLD, MEDIUM, 88, 110, TOP_CENTER, WHITE));
        press(m, SOFT_RIGHT);
        waitFor("the game to go on", () -> !m.checkPause);
    }

    @Test
    public void theLeftSoftKeyLeavesTheGameAndContinue2playGoesOnWithIt() {
        final CarpetBombing m = inGame();
        m.score = 30;
        press(m, SOFT_LEFT);
        waitFor("Continue2play", () -> current(m) == m.intro && shows("Continue2play", BOLD, MEDIUM, 50, 50, TOP_LEFT, RED));
        press(m, FIRE);
        // The score of 30 set before leaving must still be on the status bar, so leaving keeps the
        // game as it was.
        waitFor("the game", () -> current(m) == m.gameCanvas && shows("Score :30", PLAIN, SMALL, 5, 3, TOP_LEFT, WHITE));
        waitForTheMapToScroll(m);
    }

    @Test
    public void losingTheLastLifeEndsTheGameStoresTheScoreAndPlayAgainStartsAfresh() {
        final CarpetBombing m = inGame();
        m.score = 40;
        // Target 3 is laid flat by hand and life is set to 0 so the game ends at once. The fresh
        // game must stand the target up again, with score 0 and three lives.
        m.level1t[2][3] = 0;
        m.life = 0;
        waitFor("the end", () -> current(m) == m.gameover && shows("You Scored 40", PLAIN, MEDIUM, 88, 192, TOP_CENTER, WHITE));
        assertEquals(40, m.HighScoreDisplayDB());
        press(m, SOFT_LEFT);
        waitFor("Play Again", () -> m.a == 2 && shows("Play Again", BOLD, MEDIUM, 50, 50, TOP_LEFT, RED));
        press(m, FIRE);
        waitFor("a fresh game", () -> current(m) == m.gameCanvas && shows("Life :3", PLAIN, SMALL, 130, 3, TOP_LEFT, WHITE));
        assertEquals(0, m.score);
        assertEquals(1, m.level1t[2][3]);
    }

    @Test
    public void topScoreShowsTheStoredScore() {
        final CarpetBombing m = atMenu();
        // Four DOWN presses from item 1 reach item 5. The first visit must show 0 Points. The
        // score written by HighScore(250) must show on the second visit, which FIRE opens because
        // the selection stays at 5.
        press(m, DOWN, 4);
        waitFor("Top score chosen", () -> m.no == 5);
        press(m, FIRE);
        waitFor("no score", () -> m.a == 5 && shows("0 Points", BOLD, SMALL, 88, 95, TOP_CENTER, WHITE));
        press(m, FIRE);
        waitFor("the menu", () -> m.a == 2);
        m.HighScore(250);
        press(m, FIRE);
        waitFor("the score", () -> m.a == 5 && shows("250 Points", BOLD, SMALL, 88, 95, TOP_CENTER, WHITE));
        press(m, FIRE);
        waitFor("the menu", () -> m.a == 2);
    }

    @Test
    public void infoPagesShowTheirTextAndFireGoesBack() {
        final CarpetBombing m = atMenu();
        openPage(m, 2, 3, "You are a bomber pilot flying ");
        openPage(m, 3, 4, "7 for Supplies.");
        openPage(m, 6, 6, "Copyright \u00a9 Skyforge Ltd.");
    }

    private static void openPage(final CarpetBombing m, final int item, final int page, final String line) {
        // Only DOWN is pressed, item - no times, so item must be no smaller than the current
        // selection; the calls therefore go 2, 3, 6 in rising order.
        press(m, DOWN, item - m.no);
        waitFor("item " + item, () -> m.no == item);
        press(m, FIRE);
        // Page 4's line is checked at y 120 and every other page's at y 60.
        waitFor("page " + page, () -> m.a == page && shows(line, PLAIN, SMALL, 5, page == 4 ? 120 : 60, TOP_LEFT, WHITE));
        press(m, FIRE);
        waitFor("the menu", () -> m.a == 2);
    }

    @Test
    public void soundOffSilencesHitsMissesAndWarningsUntilTurnedOn() {
        final CarpetBombing m = atMenu();
        press(m, DOWN, 3);
        waitFor("Sound chosen", () -> m.no == 4);
        press(m, FIRE);
        // FIRE on item 4 must set sound to 1 and relabel the item Sound(off) in the chosen red.
        waitFor("Sound(off)", () -> m.sound == 1 && shows("Sound(off)", BOLD, MEDIUM, 50, 110, TOP_LEFT, RED));
        press(m, UP, 3);
        waitFor("Start2play chosen", () -> m.no == 1);
        press(m, FIRE);
        waitFor("the game", () -> current(m) == m.gameCanvas && m.gamePaint == 2);
        // countTones runs after the game starts. A target is then hit and the missile set at (40,
        // 0) to strike, and with sound off neither event may play a counted tone.
        Tone[] tones = countTones(m);
        placeUnderDrop(m, m.level1t, 0, 150);
        drop(m, FIRE);
        pause(m);
        m.missx = 40;
        m.missy = 0;
        press(m, SOFT_RIGHT);
        waitFor("the strike", () -> m.life == 2 && m.score == 10);
        assertEquals(0, plays(tones));
        press(m, SOFT_LEFT);
        waitFor("the menu", () -> current(m) == m.intro);
        // Three DOWN presses must reach item 4 again, so the selection is back at 1 after leaving
        // the game. FIRE then sets sound back to 0.
        press(m, DOWN, 3);
        waitFor("Sound chosen", () -> m.a == 2 && m.no == 4);
        press(m, FIRE);
        waitFor("Sound(on)", () -> m.sound == 0 && shows("Sound(on)", BOLD, MEDIUM, 50, 110, TOP_LEFT, RED));
    }

    @Test
    public void exitDestroysTheMidletAndGoesBackToTheLauncher() {
        final CarpetBombing m = atMenu();
        press(m, UP);
        waitFor("Exit chosen", () -> m.no == 7);
        press(m, FIRE);
        waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void publicCallsDecodeHexAndLoadTones() {
        CarpetBombing m = start();
        // Worked: 0x1F is 31 and 0xff as a signed byte is -1, in either case of digit. For the
        // three-digit string, only the pair ab is expected to give a byte.
        assertArrayEquals(new byte[] {31, -1, 0}, CarpetBombing.a("1Fff00"));
        assertArrayEquals(new byte[] {(byte) 0xAB}, CarpetBombing.a("abc"));
        // /right.ott must give a non-null result, and /none.ott must give null rather than throw.
        assertNotNull(CarpetBombing.a(m, "/right.ott", new byte[200]));
        assertNull(CarpetBombing.a(m, "/none.ott", new byte[200]));
    }
}
