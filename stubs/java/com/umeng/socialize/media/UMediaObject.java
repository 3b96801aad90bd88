package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: media that can be attached to
 * a share (UMSocialService.setShareMedia).
 */
public interface UMediaObject {
}
