package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: the share entity handed to
 * SnsPostListener.onComplete. The app reads nothing from it.
 */
public class SocializeEntity {
}
