package com.dalretec.android.net;

/**
 * Web pages loaded by the web screens, under the same base URL as the API
 * (ServiceFactory.getBaseUrl()).
 */
public class WebUrls {
    /** The enterprise (group) order page. */
    public static final String GROUP_ORDER = ServiceFactory.getBaseUrl() + "h5/group_order.html";
}
