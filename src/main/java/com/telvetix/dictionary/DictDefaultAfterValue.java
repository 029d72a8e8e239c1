package com.telvetix.dictionary;

/**
 * Default values
 *
 */
public interface DictDefaultAfterValue extends DictDefaultAtValue{

}
