package com.dalretec.android.net;

/**
 * Web pages opened in the in-app browser, under the same base URL as the API
 * (ServiceFactory.getBaseUrl()).
 */
public class ApiUrls {
    /** The user agreement shown on registration. */
    public static final String REGISTER_PROTOCOL = ServiceFactory.getBaseUrl() + "h5/register_protocol.html";
    /** The guide to the agent levels. */
    public static final String LEVEL_DESC_URL = ServiceFactory.getBaseUrl() + "h5/level_desc.html";
}
