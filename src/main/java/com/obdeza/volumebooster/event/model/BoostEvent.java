package com.obdeza.volumebooster.event.model;

import com.obdeza.volumebooster.model.BoostMode;

/**
 * Asks MainActivity to activate a mode.
 */
public class BoostEvent {
    public BoostMode mode;

    public BoostEvent(BoostMode mode) {
        this.mode = mode;
    }
}
