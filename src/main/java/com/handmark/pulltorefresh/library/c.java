/*
 * Declares five callbacks that return nothing. Only the second a takes a float value.
 */
package com.handmark.pulltorefresh.library;

public interface c {
    void a();

    void a(float value);

    void b();

    void c();

    void d();
}
