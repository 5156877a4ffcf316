package com.lanbebex.utils.misc;

/**
 * Whether this is a debuggable build; set by BasicApplication at start.
 */
public class DebugUtils {
    public static boolean isDebug;
}
