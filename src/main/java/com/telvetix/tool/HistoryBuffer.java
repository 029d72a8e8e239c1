/*
 * Holds PtHistory records in a thread-safe first-in, first-out queue that can also be registered
 * as a container element.
 */
package com.telvetix.tool;

import com.telvetix.container.Container;
import com.telvetix.container.ContainerElement;
import com.telvetix.model.PtHistory;

import java.util.concurrent.ConcurrentLinkedQueue;

public class HistoryBuffer extends ConcurrentLinkedQueue<PtHistory> implements ContainerElement{

	private static final long serialVersionUID = -3741683679786417675L;
	
	/**
	 * Looked up from Container once per instance, during field initialization and before any
	 * constructor body runs; the private accessors are its only other uses.
	 */
	private PlatformInformation platformInformation = Container.getElement(PlatformInformation.class);

	private PlatformInformation getPlatformInformation() {
		return platformInformation;
	}

	private void setPlatformInformation(PlatformInformation platformInformation) {
		this.platformInformation = platformInformation;
	}

	

}
