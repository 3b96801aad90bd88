package com.quavavan.client;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A view interface whose calls are written down as "method" and their arguments, for presenter tests. */
public class ViewRecorder {

    public final List<String> calls = new ArrayList<>();
    public final List<Object> arguments = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <V> V of(Class<V> viewType) {
        return (V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, (proxy, method, args) -> {
            calls.add(method.getName());
            arguments.add(args == null ? null : args[0]);
            return null;
        });
    }

    /** The first argument of the last call to method, or null. */
    public Object last(String method) {
        int i = calls.lastIndexOf(method);
        return i < 0 ? null : arguments.get(i);
    }
}
