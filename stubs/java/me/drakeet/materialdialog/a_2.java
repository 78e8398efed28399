/* Stand-in for the drakeet MaterialDialog library: the base type (ProGuard name a_2) that the app's
 * listeners hold a MaterialDialog as; b() dismisses it. */
package me.drakeet.materialdialog;

public abstract class a_2 {

    /** Dismisses the dialog. */
    public abstract void b();
}
