package com.solvatro.midwareproxy.utils;

/**
 * Log switches read by SolvatroLog: one per level, and DEBUG for the "--devlog" variants.
 */
public class SystemConstant {
    public static final boolean DEBUG = false;
    public static final boolean LOG_DEBUG = true;
    public static final boolean LOG_ERROR = true;
    public static final boolean LOG_INFO = true;
    public static final boolean LOG_WARM = true;
}
