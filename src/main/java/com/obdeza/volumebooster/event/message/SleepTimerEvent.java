package com.obdeza.volumebooster.event.message;

/**
 * The remaining sleep time, already formatted.
 */
public class SleepTimerEvent {
    public String text;

    public SleepTimerEvent(String text) {
        this.text = text;
    }
}
