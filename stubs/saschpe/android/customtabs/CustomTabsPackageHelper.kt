// Stands in for CustomTabsPackageHelper of the android-customtabs library (saschpe.android.customtabs),
// which no registry here serves: remembers which browser package opens custom tabs.
package saschpe.android.customtabs

object CustomTabsPackageHelper {

    /**
     * The browser package chosen for custom tabs, once looked up; null until then or when no
     * installed browser offers custom tabs.
     */
    @JvmStatic
    var packageNameToUse: String? = null
}
