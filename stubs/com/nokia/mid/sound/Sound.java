// Stand-in for Nokia's tone player, a device no registry serves: it keeps its state and makes no sound.
package com.nokia.mid.sound;

public class Sound {
    public static final int FORMAT_TONE = 1;

    private final byte[] data;
    private final int type;
    private boolean playing;
    private int gain;

    public Sound(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public void play(int loop) {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }
}
