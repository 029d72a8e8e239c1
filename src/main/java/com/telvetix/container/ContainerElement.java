package com.telvetix.container;

/**
 * Marks classes whose instances can be kept in the Container.
 *
 */
public interface ContainerElement {

}
