package com.obdeza.volumebooster.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's music as last loaded, shared by the music page and the player service.
 */
public class AudioRepository {
    public static AudioRepository instance;
    public List<AudioItem> tracks = new ArrayList<>();

    public static synchronized AudioRepository getInstance() {
        if (instance == null) {
            instance = new AudioRepository();
        }
        return instance;
    }
}
