/*
 * Helpers for configuration code: blank-string tests with a fallback value, and reading a field
 * through its public "get" getter by reflection, where every reflective failure is rethrown
 * unchecked with the method and class named.
 */
package com.jaltatia.iot.config.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang.StringUtils;

public class ConfigUtils {

	/**
	 * Null, empty and whitespace-only strings all count as blank; for example "  " trims to "" of
	 * length 0.
	 */
	public static boolean isBlank(String s) {
		if (s == null) {
			return true;
		} 
		return s.trim().length() == 0;
	}

	public static String defaultIfBlank(String string, String defaultValue) {
		return isBlank(string) ? defaultValue : string;
	}	
	
	/**
	 * Field "port" is read through getPort(); getMethod sees only public getters, so a field with
	 * only an "is" getter fails with NoSuchMethodException. Exceptions thrown inside the getter
	 * arrive as InvocationTargetException; each case is rethrown as a RuntimeException.
	 */
	public static Object getFieldValue(Field field, Object object) {

		String fieldName = field.getName();
		String methodName = "get" + StringUtils.capitalize(fieldName);
		String className = object.getClass().getName();
		
		try {
			Method method = object.getClass().getMethod(methodName);
			return method.invoke(object);
			
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(String.format("Could not find method: %s in Class %s", methodName, className), e);
			
		} catch (IllegalAccessException e) {
			throw new RuntimeException(String.format("Could not access method: %s in Class %s", methodName, className), e);
			
		} catch (InvocationTargetException e) {
			throw new RuntimeException(String.format("Could not invoke method: %s in Class %s", methodName, className), e);

		} 
	}	
}
