/*
 * Makes SimpleDateFormat usable from many threads by giving each thread its own instance built
 * from the same pattern, because a single instance keeps mutable parsing state. The superclass is
 * built only to hold the pattern, and format and parse go to the calling thread's copy.
 */
package com.telvetix.parser;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleDateFormatThreadSafe extends SimpleDateFormat {

    private static final long serialVersionUID = 5448371898056188202L;
    
    ThreadLocal<SimpleDateFormat> localSimpleDateFormat;
    
    @SuppressWarnings("unused")
    private SimpleDateFormatThreadSafe(){

    }
    
    public SimpleDateFormatThreadSafe(String pattern){
        super(pattern);
        // Each thread's copy is created lazily, on that thread's first format or parse call.
        localSimpleDateFormat = new ThreadLocal<SimpleDateFormat>(){
            protected java.text.SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern);
            };
        };
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        return localSimpleDateFormat.get().format(date, toAppendTo, pos);
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        return localSimpleDateFormat.get().parse(text, pos);
    }

}
