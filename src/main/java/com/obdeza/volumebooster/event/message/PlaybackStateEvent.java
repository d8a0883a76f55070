/*
 * Event telling bus listeners, through its one flag, whether playback is stopped.
 */
package com.obdeza.volumebooster.event.message;

public class PlaybackStateEvent {
    public boolean stopped;

    public PlaybackStateEvent(boolean stopped) {
        this.stopped = stopped;
    }
}
