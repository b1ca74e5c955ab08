/*
 * Holds six public constant arrays of attribute ids, each a fixed list of ints; one array starts
 * with the platform constant android.R.attr.enabled. The class is abstract and has no methods, so
 * only these arrays are ever read.
 */
package ru.ralvodex.friendsclub.ui.core;

public abstract class R$styleable
{

    public static final int[] singleAttrIds = { 2130968649 };

    public static final int[] fiveAttrIds = { 2130969209, 2130969272, 2130969560, 2130969584, 2130970032 };

    public static final int[] twoAttrIds = { 2130969000, 2130969234 };

    public static final int[] secondTwoAttrIds = { 2130969063, 2130969065 };

    public static final int[] enabledAttrIds = { android.R.attr.enabled, 16843087, 2130968733, 2130968745, 2130968751, 2130968752, 2130969634, 2130969641, 2130969737, 2130969792 };

    public static final int[] secondFiveAttrIds = { 2130968796, 2130968934, 2130969820, 2130969920, 2130969921 };

}
