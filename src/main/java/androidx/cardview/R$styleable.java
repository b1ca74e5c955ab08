/*
 * Declares one constant array of resource attribute ids for the card view package.
 */
package androidx.cardview;

public abstract class R$styleable {
    public static final int[] a = {16843071, 16843072, 2130968768, 2130968769, 2130968770, 2130968772, 2130968773, 2130968774, 2130968950, 2130968951, 2130968953, 2130968954, 2130968956};
}
