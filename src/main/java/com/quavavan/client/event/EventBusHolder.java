/*
 * Exposes one static Otto Bus through getBus; the private constructor prevents instances.
 */
package com.quavavan.client.event;

public class EventBusHolder {
    private static final com.squareup.otto.Bus BUS=new com.squareup.otto.Bus();

    public static com.squareup.otto.Bus getBus(){
        return BUS;
    }

    private  EventBusHolder(){}
}
