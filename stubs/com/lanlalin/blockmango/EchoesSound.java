// Stand-in for the game engine's sound player: it plays nothing and only keeps whether it is paused.
package com.lanlalin.blockmango;

public class EchoesSound {

    private volatile boolean mPaused = false;

    public void setPause(boolean paused) {
        this.mPaused = paused;
    }
}
