package com.a.a;

/**
 * Stand-in for com.a.a.b, an obfuscated class of a library whose package no registry names.
 * It is only the type of AppContext.appComponent, a field nothing assigns, so no member is
 * needed.
 */
public class b {
}
