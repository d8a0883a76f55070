/*
 * Empty marker event; receiving it is the whole message, with no data attached.
 */
package com.obdeza.volumebooster.event.model;

public class VolumeChangedEvent {
}
