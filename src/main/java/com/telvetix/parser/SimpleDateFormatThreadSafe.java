package com.telvetix.parser;

import java.text.SimpleDateFormat;

public class SimpleDateFormatThreadSafe extends SimpleDateFormat {

    private static final long serialVersionUID = 5448371898056188202L;
    
    ThreadLocal<SimpleDateFormat> localSimpleDateFormat;
    
    @SuppressWarnings("unused")
    private SimpleDateFormatThreadSafe(){

    }
    
    public SimpleDateFormatThreadSafe(String pattern){
        super(pattern);
        // Each thread that asks this ThreadLocal gets its own formatter built from the same
        // pattern, so a single SimpleDateFormat is never shared across threads.
        localSimpleDateFormat = new ThreadLocal<SimpleDateFormat>(){
            protected java.text.SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern);
            };
        };
    }

}
