/*
 * Caches instances in one static list: getElement returns the first whose class name matches, or
 * else creates, stores and returns a new one.
 */
package com.telvetix.container;

import java.util.LinkedList;
import java.util.List;

/**
 * Container stores single instances of element classes during runtime.
 *
 */
public class Container {

	private static final long serialVersionUID = 1L;

	private static List<ContainerElement> elements = new LinkedList<ContainerElement>();

	public static final <E extends ContainerElement> E getElement( final Class<E> clazz ) {

		if( clazz == null ) return null;

		for( ContainerElement ce : elements ) {
			if( clazz.getName().equals( ce.getClass().getName() ) ) {
				return (E) ce;
			}
		}
		@SuppressWarnings( "unchecked" )
		E e;
		try {
			// Needs an accessible no-argument constructor; otherwise the stack trace is printed
			// and null is returned.
			e = clazz.newInstance();
			elements.add( e );
			return e;
		} catch( InstantiationException | IllegalAccessException exc ) {
			exc.printStackTrace();
		}
		return null;
	}
}
