import static org.junit.Assert.fail;

import com.nokia.mid.sound.Sound;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEFontManager;

/**
 * Starts the MIDlet as MicroEmulator's Headless does, presses keys on its current screen and reads
 * what the emulator drew.
 */
class Emulator {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final int KEY_7 = 55, KEY_9 = 57;
    static final int WHITE = 0xFFFFFF, RED = 0xFF0000, GREEN = 0x00DC00;

    static CarpetBombing start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "CarpetBombing"});
        // crisp text, so that a drawn string can be matched pixel for pixel
        ((J2SEFontManager) DeviceFactory.getDevice().getFontManager()).setAntialiasing(false);
        return (CarpetBombing) MIDletBridge.getCurrentMIDlet();
    }

    static CarpetBombing atTitle() {
        final CarpetBombing m = start();
        waitFor("the title", () -> m.a == 1 && m.onTitle == 5);
        return m;
    }

    static CarpetBombing atMenu() {
        final CarpetBombing m = atTitle();
        press(m, FIRE);
        waitFor("the menu", () -> m.a == 2);
        return m;
    }

    static CarpetBombing inGame() {
        final CarpetBombing m = atMenu();
        press(m, FIRE);
        waitFor("the game", () -> current(m) == m.gameCanvas && m.gamePaint == 2);
        return m;
    }

    static Displayable current(CarpetBombing m) {
        return Display.getDisplay(m).getCurrent();
    }

    static void hold(CarpetBombing m, int key) {
        keys(m).keyPressed(key);
    }

    static void release(CarpetBombing m, int key) {
        keys(m).keyReleased(key);
    }

    static void press(CarpetBombing m, int key) {
        hold(m, key);
        release(m, key);
    }

    static void press(CarpetBombing m, int key, int times) {
        for (int i = 0; i < times; i++) {
            press(m, key);
        }
    }

    static void waitForTheMapToScroll(final CarpetBombing m) {
        final int y1 = m.Y1;
        waitFor("the map to scroll", () -> m.Y1 != y1);
    }

    private static DisplayAccess keys(CarpetBombing m) {
        return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pauses the game with its own key and returns once a paused frame has been painted. */
    static void pause(final CarpetBombing m) {
        press(m, SOFT_RIGHT);
        final int paints = m.levelch;
        waitFor("a paused frame", () -> m.checkPause && m.levelch < paints - 1);
    }

    /** The screen as last painted, or null before the first paint. */
    static Image screen() {
        return DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        if (screen() == null) {
            return -1;
        }
        screen().getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Whether the screen holds text as the game draws it: the same string drawn by the emulator
     * with the same font must match it pixel by pixel where its strokes are solid, and the screen
     * must lack that colour where the string has none.
     */
    static boolean shows(String text, int style, int size, int x, int y, int anchor, int rgb) {
        Font font = Font.getFont(0, style, size);
        int w = font.stringWidth(text), h = font.getHeight();
        int left = (anchor & Graphics.HCENTER) != 0 ? x - w / 2 : x;
        Image drawn = Image.createImage(w, h);
        Graphics g = drawn.getGraphics();
        g.setColor(~rgb & 0xFFFFFF);
        g.fillRect(0, 0, w, h);
        g.setColor(rgb);
        g.setFont(font);
        g.drawString(text, x - left, 0, anchor);
        int[] want = new int[w * h], got = new int[w * h];
        drawn.getRGB(want, 0, w, 0, 0, w, h);
        if (screen() == null) {
            return false;
        }
        screen().getRGB(got, 0, w, left, y, w, h);
        for (int i = 0; i < want.length; i++) {
            boolean stroke = (want[i] & 0xFFFFFF) == rgb, ground = (want[i] & 0xFFFFFF) == (~rgb & 0xFFFFFF);
            if (stroke && (got[i] & 0xFFFFFF) != rgb || ground && (got[i] & 0xFFFFFF) == rgb) {
                return false;
            }
        }
        return true;
    }

    /** A tone that counts how often the game plays it. */
    static final class Tone extends Sound {
        volatile int plays;

        Tone() {
            super(new byte[0], 1);
        }

        public void play(int loop) {
            plays++;
            super.play(loop);
        }
    }

    /** Puts counting tones in place of the game's five, in the order intro, over, hit, miss, warning. */
    static Tone[] countTones(CarpetBombing m) {
        Tone[] tones = {new Tone(), new Tone(), new Tone(), new Tone(), new Tone()};
        m.intro1 = tones[0];
        m.gover = tones[1];
        m.hit = tones[2];
        m.miss = tones[3];
        m.ww = tones[4];
        return tones;
    }

    static int plays(Tone[] tones) {
        int n = 0;
        for (Tone t : tones) {
            n += t.plays;
        }
        return n;
    }
}
