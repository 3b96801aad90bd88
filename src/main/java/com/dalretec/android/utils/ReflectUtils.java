/*
 * Reflection helpers that create an object through a public constructor matched to the runtime
 * classes of its arguments, find a declared method by the same matching and invoke it, and test
 * whether a class name loads. Parameter types come from getParamTypes, so a target signature
 * matches only when it declares those exact classes. For example, an Integer argument does not
 * find a constructor taking int or Object. Every failure is caught and returned as null or false.
 */
package com.dalretec.android.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * @Code：通过反射创建对象、调用方法
 *
 */
public class ReflectUtils {

    /**
     * 通过Class及构造参数创建新的对象
     */
    public static Object newInstance2(Class clazz, Object[] paramArgs){
        Object obj = null;
        // A null argument array returns null; an empty array selects the no-argument constructor.
        if (clazz == null || paramArgs == null) {
            return obj;
        }
        try {
            // 带有参数默认调用与该参数匹配的构造函数
            Class[] paramTypes = getParamTypes(paramArgs);
            // getConstructor finds public constructors only, and requires an exact parameter-type
            // match.
            Constructor constructor = clazz.getConstructor(paramTypes);
            obj = constructor.newInstance(paramArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 通过对象的className创建新的对象
     */
    public static Object newInstanceByName(String className, Object[] paramArgs){
        Object obj = null;
        if(StringUtils.isEmpty(className) || paramArgs == null){
            return obj;
        }
        try {
            // The class is loaded by name, so a name that cannot be found ends in the catch and
            // returns null.
            Class clazz = Class.forName(className);
            Class[] paramTypes = getParamTypes(paramArgs);
            Constructor constructor = clazz.getConstructor(paramTypes);
            obj = constructor.newInstance(paramArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 通过className创建对象并调用其方法
     *
     * @param className
     * @param paramArgs
     * @param methodName
     */
    public static Object invokeOnNewInstanceByName(String className, Object[] paramArgs, String methodName, Object[] paramArgs2){
        Object obj = newInstanceByName(className, paramArgs);
        // If creation fails, obj is null and invokeMethod returns null, so a null result does not
        // show which step failed.
        return invokeMethod(obj, methodName, paramArgs2);
    }

    /**
     * 通过Class创建对象并调用其方法
     *
     * @param clazz
     * @param paramArgs
     * @param methodName
     */
    public static Object invokeOnNewInstance(Class clazz, Object[] paramArgs, String methodName, Object[] paramArgs2){
        Object obj = newInstance2(clazz, paramArgs);
        return invokeMethod(obj, methodName, paramArgs2);
    }

    /**
     * [Accessing Methods]
     * 调用obj的：methodName
     */
    public static Object invokeMethod(Object obj, String methodName, Object[] paramArgs){
        Object result = null;
        if(obj == null || StringUtils.isEmpty(methodName) || paramArgs == null){
            return result;
        }
        Class classType = obj.getClass();
        try {
            Class[] paramTypes = getParamTypes(paramArgs);
            // getDeclaredMethod sees only methods declared on the object's runtime class itself,
            // not inherited ones; setAccessible then allows private methods to be called.
            Method method = classType.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true); // 设置private（权限访问级别）方法
            // Returns the method's return value, which is null for void methods as well as on
            // failure.
            result = method.invoke(obj, paramArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isClassExist(String className) {
        boolean isClassExist = false;
        if (StringUtils.isEmpty(className)) {
            return isClassExist;
        }
        try {
            // Class.forName also runs the class's static initialisation when the class is found.
            Class.forName(className);
            isClassExist = true;
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(className + "is not found!");
        }
        return isClassExist;
    }

    // 获取所有的参数类型，非基本数据类型
    private static Class<?>[] getParamTypes(Object[] paramArgs){
        Class<?>[] paramTypes = new Class<?>[paramArgs.length];
        for(int i = 0; i < paramTypes.length; i++){
            // Boxed primitives give their wrapper class here, e.g. Integer.class for 5. A null
            // element throws at this line, and the calling methods catch it and return null.
            paramTypes[i] = paramArgs[i].getClass();
        }
        return paramTypes;
    }

}
