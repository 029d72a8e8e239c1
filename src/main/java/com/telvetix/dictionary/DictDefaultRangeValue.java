package com.telvetix.dictionary;

/**
 * Default values
 *
 */
public interface DictDefaultRangeValue extends DictDefaultEveryValue {

}
