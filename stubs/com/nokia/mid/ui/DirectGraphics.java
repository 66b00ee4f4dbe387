// Stand-in for Nokia's UI API, which no registry serves: the drawing calls the game makes.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
    int FLIP_HORIZONTAL = 8192;
    int ROTATE_90 = 90;
    int ROTATE_180 = 180;
    int ROTATE_270 = 270;

    /**
     * Draws img with manipulation 0 (as it is), FLIP_HORIZONTAL (flipped left to right), or a
     * ROTATE_ value (turned by that many degrees counter-clockwise).
     */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
