package com.obdeza.volumebooster.model;

import java.util.List;

/**
 * The tracks of one directory.
 */
public class AudioFolder {
    public String path;
    public String name;
    public String description;
    public List<AudioItem> items;
}
