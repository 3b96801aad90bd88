package com.dalretec.android.net;

/**
 * An input-validation error; its message is the text shown to the user.
 */
public class ParamsException extends RuntimeException {

    public ParamsException(String message) {
        super(message);
    }
}
