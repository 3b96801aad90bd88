package com.dalretec.android.net;

/**
 * The envelope check of ResponseFunc under a second name.
 */
public class ResponseTransformer<T> extends ResponseFunc<T> {
}
