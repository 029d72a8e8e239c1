/*
 * Property keys for the cached thread pool size, debug mode and start-info display.
 */
package com.telvetix.dictionary;

public interface DictDrummerProperties {

	String DRUMMER_PROPERTIES_CACHED_THREAD_POOL_SIZE ="drummer.properties.cached.thread.pool.size";
	String DRUMMER_PROPERTIES_DEBUG ="drummer.properties.debug";
	String DRUMMER_PROPERTIES_SHOW_START_INFO ="drummer.properties.show.info";

}
