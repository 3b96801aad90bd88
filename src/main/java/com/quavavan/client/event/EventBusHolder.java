package com.quavavan.client.event;

/**
 * One instance is created when the class loads and is shared app-wide; the private constructor
 * blocks instantiation.
 */
public class EventBusHolder {
    private static final com.a.b.b BUS=new com.a.b.b();

    public static com.a.b.b getBus(){
        return BUS;
    }

    private  EventBusHolder(){}
}
