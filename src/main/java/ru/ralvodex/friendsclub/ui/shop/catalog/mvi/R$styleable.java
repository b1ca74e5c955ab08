/*
 * Holds three public static int arrays of fixed values. The class is abstract, so it cannot be
 * instantiated, and although the fields are final, the array elements can still be changed.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi;

public abstract class R$styleable {
  public static final int[] styleableAttrs = new int[] { 2130968662, 2130968694,
      2130968787, 2130968788, 2130969678, 2130969680, 2130969681, 2130969682,
      2130969683, 2130969695 };

  public static final int[] optionalAttrs = new int[] { 2130969220, 2130969863 };

  public static final int[] extraAttrs = new int[] { 2130969679 };
}
