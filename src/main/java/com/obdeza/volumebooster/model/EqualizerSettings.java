package com.obdeza.volumebooster.model;

/**
 * Levels of the custom preset's five bands in millibels, band0 the lowest; stored as JSON.
 */
public class EqualizerSettings {
    public short band0;
    public short band1;
    public short band2;
    public short band3;
    public short band4;
}
