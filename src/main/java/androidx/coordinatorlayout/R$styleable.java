/*
 * Declares two constant arrays of attribute ids; readers index them by position.
 */
package androidx.coordinatorlayout;

public abstract class R$styleable {
    public static final int[] a = {2130969284, 2130969794};
    public static final int[] b = {16842931, 2130969300, 2130969301, 2130969302, 2130969351, 2130969361, 2130969362};
}
