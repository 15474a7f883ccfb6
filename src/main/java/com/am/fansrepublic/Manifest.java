/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.am.fansrepublic;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.am.fansrepublic.permission.C2D_MESSAGE";
    }
}
