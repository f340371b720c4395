/*
 * Declares a package-private class holding one public static constant string.
 */
package io.realm;

class RealmConfig {
    public static final String bundleId = "exampleapp";
}
