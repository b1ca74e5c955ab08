/*
 * Holds the three-entry attribute id array for the ComponentHeader styleable.
 */
package com.selsalix.ui_scan_and_go;

public abstract class R$styleable {
    public static final int[] ComponentHeader = {2130969062, 2130969063, 2130969064};
}
