/*
 * Declares one constant array of attribute ids for the recycler view package.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static final int[] a = {16842948, 16842987, 16842993, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969299, 2130969663, 2130969757, 2130969775};
}
