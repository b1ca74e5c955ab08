/*
 * Holds two attribute resource ids in one int array.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi;

public abstract class R$styleable {

    public static final int[] ItemTypeStateAttrs = {
            2130969011,
            2130969960
    };
}
