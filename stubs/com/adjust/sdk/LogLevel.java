// Stand-in for the Adjust SDK v4's LogLevel.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only VERBOSE exists here; the Adjust enum has further levels.
     */
    VERBOSE
}
