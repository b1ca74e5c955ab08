/*
 * Declares an empty package-private class with only a public no-argument constructor.
 */
package permissions;

class PermissionsHelper {

    public PermissionsHelper() {
    }

}
