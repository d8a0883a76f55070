package com.obdeza.volumebooster.model;

import com.obdeza.volumebooster.R;

/**
 * The presets the popup lists: the custom one first, then the platform's presets in their order,
 * so index n > 0 is platform preset n-1.
 */
public enum EqualizerPreset {
    CUSTOM(R.string.preset_custom),
    NORMAL(R.string.preset_normal),
    CLASSICAL(R.string.preset_classical),
    DANCE(R.string.preset_dance),
    FLAT(R.string.preset_flat),
    FOLK(R.string.preset_folk),
    HEAVY_METAL(R.string.preset_heavy_metal),
    HIP_HOP(R.string.preset_hip_hop),
    JAZZ(R.string.preset_jazz),
    POP(R.string.preset_pop),
    ROCK(R.string.preset_rock);

    /**
     * String resource of the shown name.
     */
    public final int name;

    EqualizerPreset(int name) {
        this.name = name;
    }
}
