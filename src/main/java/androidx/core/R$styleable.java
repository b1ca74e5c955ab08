/*
 * Declares five constant arrays of attribute ids for the core package. Each array is a separate
 * group, and readers use positions within an array as indices.
 */
package androidx.core;

public abstract class R$styleable {
    public static final int[] a = {16843173, 16843551, 16844359, 2130968632, 2130969285};
    public static final int[] b = {2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174};
    public static final int[] c = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969165, 2130969175, 2130969176, 2130969177, 2130970013};
    public static final int[] d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Array e shares its first id with array a, so one attribute can sit in more than one group.
     */
    public static final int[] e = {16843173, 16844052};
}
