// Stand-in for Nokia's UI API, which no registry serves: a Canvas that fills the whole screen.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        // before any subclass reads getWidth() and getHeight()
        setFullScreenMode(true);
    }
}
