/*
 * Exposes the package's custom permission string as a compile-time constant.
 */
package com.ads.comenity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.comenity.ballard.permission.C2D_MESSAGE";
    }
}
