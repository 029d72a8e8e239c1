/*
 * Three constants naming configuration origins; no behavior is attached.
 */
package com.telvetix.configuration;

public enum ConfigSource {
	ANNOTATION, 
	PROPERTIES, 
	DATABASE
}
