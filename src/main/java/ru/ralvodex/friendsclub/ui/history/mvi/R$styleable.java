/*
 * Exposes one shared int array constant, attrs, holding three fixed values.
 */
package ru.ralvodex.friendsclub.ui.history.mvi;

public abstract class R$styleable {
    public static final int[] attrs = {2130968691, 2130968692, 2130968756};
}
