/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvetix.tool;

public class Producer {

}
