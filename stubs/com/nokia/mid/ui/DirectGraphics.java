// Stand-in for Nokia's UI API, which no registry serves: the drawing calls the game makes.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

    /**
     * Draws img with manipulation 0 (as it is), 8192 (flipped left to right), or 90, 180 or 270
     * (turned by that many degrees counter-clockwise).
     */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
