package com.quavavan.client.bean;

/**
 * One step of a shipment's track.
 */
public class LogisticsBean {
    public String AcceptStation;
    public String AcceptTime;
}
