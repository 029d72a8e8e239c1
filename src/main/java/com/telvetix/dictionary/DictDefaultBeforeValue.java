package com.telvetix.dictionary;

/**
 * Default values
 *
 */
public interface DictDefaultBeforeValue extends DictDefaultAtValue{

}
