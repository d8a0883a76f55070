/*
 * Empty marker event posted on the bus; listeners tell it apart by its class.
 */
package com.obdeza.volumebooster.event.model;

public class BoostStoppedEvent {
}
