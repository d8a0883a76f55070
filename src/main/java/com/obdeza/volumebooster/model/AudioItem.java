/*
 * Serializable, so a track can be put into an Intent extra or a Bundle.
 */
package com.obdeza.volumebooster.model;

import java.io.Serializable;

/**
 * One track from MediaStore.
 */
public class AudioItem implements Serializable {
    /**
     * id and albumId are boxed Longs, so either may be null.
     */
    public Long id;
    public String title;
    public String artist;
    public String path;
    public String albumArt;
    public Long albumId;
    public long duration;
}
