package com.telvetix.scope;

/**
 * Marker interface. 
 * The object which should be used for Drummer job scanning should have implemented this interface.
 * 
 */
public interface DrummerObservable {

}
