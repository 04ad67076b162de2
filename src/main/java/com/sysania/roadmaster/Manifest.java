/*
 * Holds the app's own permission names as string constants for permission checks and declarations.
 */
package com.sysania.roadmaster;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.sysania.roadmaster.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.sysania.roadmaster.permission.MAPS_RECEIVE";
    }
}
