/*
 * Checks the game's rules by calling its methods directly, such as targetHit, suppliesHit,
 * missileHit, updateGame and scrollBackdrop, on one MIDlet shared by every test. Each helper
 * stands a single item at a known offset from where a drop lands, makes one call, and reads
 * whether the item's flag in row 2 went to 0. The instance is shared and the tests have no set
 * order. mapAtTheOrigin therefore resets the map arrays, score and life before each test, and
 * tests that change screens set a back to 15.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, called on a MIDlet that the emulator started and that is held on a
 * screen (a = 15) where its timer changes nothing.
 */
public class RulesTest extends Emulator {
    static CarpetBombing m;

    @BeforeClass
    public static void startQuiet() {
        m = start();
        m.a = 15;
    }

    @Before
    public void mapAtTheOrigin() {
        // New arrays are made each time, since theMapWrapsByWholeTiles overwrites all four
        // entries.
        m.X = new int[] {0, -5000, -5000, -5000};
        m.Y = new int[] {0, -5000, -5000, -5000};
        m.score = 0;
        m.life = 3;
    }

    private int[][] targets(int level) {
        return level == 1 ? m.level1t : level == 2 ? m.level2t : m.level3t;
    }

    private int[][] hospitals(int level) {
        return level == 1 ? m.level1c : level == 2 ? m.level2c : m.level3c;
    }

    /** Stands item 0 of items alone on the map at (x, y). */
    private void standAlone(int level, int[][] items, int x, int y) {
        // Every target and hospital of the level is laid flat first, so the following call can
        // take only item 0 of items.
        for (int[][] all : new int[][][] {targets(level), hospitals(level)}) {
            Arrays.fill(all[2], 0);
        }
        items[0][0] = x;
        items[1][0] = y;
        items[2][0] = 1;
    }

    /** Whether a bomb landing at (88, 180) on this frame takes item 0 of items at that offset. */
    private boolean bombTakes(int level, int[][] items, int dx, int dy, int frame) {
        // Worked: dx 14 and dy -14 put the item at (102, 166) against a landing point of (88,
        // 180).
        standAlone(level, items, 88 + dx, 180 + dy);
        m.level = level;
        m.bomb = frame;
        m.bx = 88;
        m.by = 180;
        m.targetHit();
        return items[2][0] == 0;
    }

    @Test
    public void aBombTakesTargetsWithin15AndHospitalsInTheirOffsetBox() {
        for (int level = 1; level <= 3; level++) {
            String at = "level " + level;
            // Targets are taken at offsets up to 14 either way but not at 15, and only with bomb
            // 1, not 2. Hospitals are taken from dx -9 and up to dy 24, but not at dx -10, dy 25
            // or dy -15; dx 14 takes one on level 1 only.
            assertTrue(at, bombTakes(level, targets(level), 14, -14, 1));
            assertFalse(at, bombTakes(level, targets(level), 15, 0, 1));
            assertFalse(at, bombTakes(level, targets(level), 0, 15, 1));
            assertFalse(at, bombTakes(level, targets(level), 0, 0, 2));
            assertTrue(at, bombTakes(level, hospitals(level), -9, 24, 1));
            assertFalse(at, bombTakes(level, hospitals(level), -10, 0, 1));
            assertFalse(at, bombTakes(level, hospitals(level), 0, 25, 1));
            assertFalse(at, bombTakes(level, hospitals(level), 0, -15, 1));
            assertEquals(at, level == 1, bombTakes(level, hospitals(level), 14, 0, 1));
        }
        // The loop changed score and life, so both are reset before checking that a level-2 target
        // gives 10 points and a level-3 hospital costs a life.
        m.score = 0;
        m.life = 3;
        bombTakes(2, targets(2), 0, 0, 1);
        bombTakes(3, hospitals(3), 0, 0, 1);
        assertEquals(10, m.score);
        assertEquals(2, m.life);
    }

    /** Whether supplies landing at (88, 170) on this frame clear hospital 0 at that offset. */
    private boolean suppliesClear(int level, int dx, int dy) {
        standAlone(level, hospitals(level), 88 + dx, 170 + dy);
        m.level = level;
        m.medi = 1;
        m.mx = 88;
        m.my = 170;
        m.suppliesHit();
        return hospitals(level)[2][0] == 0;
    }

    @Test
    public void suppliesClearHospitalsWithin15And10OnLevel3() {
        for (int level = 1; level <= 3; level++) {
            int reach = level == 3 ? 10 : 15;
            // Worked for level 3: (9, -9) clears, while (10, 0) and (0, -10) do not; levels 1 and
            // 2 do the same with 14 and 15. The three clears at 10 each give the 30 asserted
            // below.
            assertTrue(suppliesClear(level, reach - 1, 1 - reach));
            assertFalse(suppliesClear(level, reach, 0));
            assertFalse(suppliesClear(level, 0, -reach));
        }
        assertEquals(30, m.score);
        assertEquals(3, m.life);
    }

    @Test
    public void aMissileStrikesInsideItsRegionFromEitherSide() {
        // With md 1, a strike needs missx above 60 and missy at most 131, and it sends missx to
        // 352 with bigBlast 6. With md 2, missx 109 strikes, 110 does not, and the strike sends
        // missx to -176.
        assertTrue(strikes(1, 61, 131));
        assertEquals(352, m.missx);
        assertEquals(6, m.bigBlast);
        assertFalse(strikes(1, 60, 0));
        assertFalse(strikes(1, 100, 132));
        assertTrue(strikes(2, 109, 131));
        assertEquals(-176, m.missx);
        assertFalse(strikes(2, 110, 0));
        assertFalse(strikes(2, 0, 132));
    }

    private boolean strikes(int md, int missx, int missy) {
        m.md = md;
        m.missx = missx;
        m.missy = missy;
        m.life = 3;
        m.missileHit();
        // A call counts as a strike only when a life is lost and md changes.
        return m.life == 2 && m.md != md;
    }

    /** Whether a missile flying in from (-14, 20) strikes within 20 frames, with flak fired or not. */
    private boolean missileStrikes(int flak) {
        m.level = 1;
        m.md = 1;
        m.missx = -14;
        m.missy = 20;
        m.flak = flak;
        // bomb -4 and medi 0 keep drops out of the 20 calls. With flak 0 the missile must strike;
        // with flak 7 it must not.
        m.bomb = -4;
        m.medi = 0;
        m.life = 3;
        for (int i = 0; i < 20; i++) {
            m.updateGame();
        }
        return m.life == 2;
    }

    @Test
    public void flakPushesTheMissileBelowItsStrikeRegion() {
        assertTrue(missileStrikes(0));
        assertFalse(missileStrikes(7));
    }

    @Test
    public void levelsChangeAt100And250AndTheGameEndsAt550() {
        m.missx = -5000;
        m.score = 90;
        // a bomb and a supply drop land on the same frame, so the score passes 100
        bombTakes(1, targets(1), 0, 0, 1);
        suppliesClear(1, 0, 0);
        // Worked: 90 plus 10 for the target and 10 for the supplies gives 110.
        assertEquals(110, m.score);
        m.updateGame();
        assertEquals(2, m.level);
        assertTrue(m.checkPause && m.levelch == 25);
        // Setting the score back to 100 on level 2 must not change the level again.
        m.score = 100;
        m.updateGame();
        assertEquals(2, m.level);
        m.score = 250;
        m.updateGame();
        assertEquals(3, m.level);
        // gend is cleared first, so its change to 1 shows that 560, past 550, ended the game.
        m.gend = 0;
        m.score = 560;
        m.updateGame();
        assertEquals(1, m.gend);
        // The test waits for highscorecheck to turn false, so the game-over screen has stored the
        // score before a goes back to 15.
        waitFor("the game over screen to store the score", () -> !m.highscorecheck);
        m.a = 15;
    }

    @Test
    public void theMapWrapsByWholeTiles() {
        m.X1 = -862;
        m.Y1 = -700;
        // Worked: X1 at -862 gains 798 to reach -64, and Y1 at -700 gains 3 to reach -697. The
        // entries then sit at X1 and X1 + 798 across, and Y1 and Y1 + 660 down.
        m.scrollBackdrop();
        assertEquals(-64, m.X1);
        assertEquals(-697, m.Y1);
        assertArrayEquals(new int[] {-64, 734, -64, 734}, m.X);
        assertArrayEquals(new int[] {-697, -697, -37, -37}, m.Y);
        m.X1 = -30;
        m.Y1 = -63;
        // Worked: X1 at -30 loses 798 to reach -828. Y1 at -63 gains 3 to reach -60, then loses
        // 660 to reach -720.
        m.scrollBackdrop();
        assertEquals(-828, m.X1);
        assertEquals(-720, m.Y1);
    }

    @Test
    public void playAgainStandsEveryItemUpAndResetsTheGame() {
        // Every item is laid flat and the state is moved away from its start, so each value
        // checked below must have been reset by PlayAgain.
        for (int[][] items : new int[][][] {m.level1t, m.level1c, m.level2t, m.level2c, m.level3t, m.level3c}) {
            Arrays.fill(items[2], 0);
        }
        m.score = 90;
        m.level = 3;
        m.life = 1;
        m.bomb = 3;
        m.checkPause = true;
        m.PlayAgain();
        for (int[][] items : new int[][][] {m.level1t, m.level1c, m.level2t, m.level2c, m.level3t, m.level3c}) {
            for (int standing : items[2]) {
                assertEquals(1, standing);
            }
        }
        assertEquals(0, m.score);
        assertEquals(1, m.level);
        assertEquals(3, m.life);
        assertEquals(-4, m.bomb);
        assertFalse(m.checkPause);
        m.a = 15;
    }

    @Test
    public void theRecordStoreKeepsOneTopScoreAndGameOverStoresOnlyAHigherOne() throws Exception {
        try {
            // Either way the store is empty, so the first read must give 0.
            RecordStore.deleteRecordStore(CarpetBombing.DBNAME);
        } catch (RecordStoreNotFoundException none) {
            // a fresh store already
        }
        assertEquals(0, m.HighScoreDisplayDB());
        m.HighScore(40);
        assertEquals(40, m.HighScoreDisplayDB());
        gameOver(20);
        // Waiting for You Scored 20 ensures End has painted before the store is read. The lower
        // score must leave 40 in place.
        waitFor("You Scored 20", () -> shows("You Scored 20", Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 88, 192, 17, WHITE));
        assertEquals(40, m.HighScoreDisplayDB());
        gameOver(250);
        waitFor("the new top score", () -> !m.highscorecheck);
        assertEquals(250, m.HighScoreDisplayDB());
        gameOver(130);
        waitFor("You Scored 130", () -> shows("You Scored 130", Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 88, 192, 17, WHITE));
        assertEquals(250, m.HighScoreDisplayDB());
        RecordStore store = RecordStore.openRecordStore(CarpetBombing.DBNAME, false);
        // After three games the store must hold exactly one record, so the higher score replaced
        // the old one.
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }

    private void gameOver(int score) {
        m.score = score;
        // highscorecheck is set before End, and the wait for the new top score relies on seeing it
        // turn false.
        m.highscorecheck = true;
        m.End();
    }
}
