/*
 * Holds the property key naming the drummer thread pool size.
 */
package com.telvetix.dictionary;

public interface DictDrummerConfig {

	String THREAD_POOL_SIZE = "drummer.property.threadpoolsize";

}
