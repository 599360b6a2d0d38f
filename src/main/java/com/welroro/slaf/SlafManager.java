package com.welroro.slaf;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Reads Slaf's keys from UIManager, where a program or a look and feel puts them. Each getter
 * returns the caller's default when the key holds no value of its type.
 */
public class SlafManager
{
    public static Border getBorder(String _key, Border _default)
    {
	return get(_key,Border.class,_default);
    }

    public static Color getColor(String _key, Color _default)
    {
	return get(_key,Color.class,_default);
    }

    /**
     * The default is boxed, so the unboxed result is never null.
     */
    public static int getInteger(String _key, int _default)
    {
	return get(_key,Integer.class,_default);
    }

    public static boolean getBoolean(String _key, boolean _default)
    {
	return get(_key,Boolean.class,_default);
    }

    private static <T> T get(String _key, Class<T> _type, T _default)
    {
	Object value=UIManager.get(_key);
	// isInstance is false for null, so a missing key and a value of another type both give the
	// default.
	return _type.isInstance(value)?_type.cast(value):_default;
    }
}
