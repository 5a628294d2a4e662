/*
 * Holds one permission name as a string constant that other code can reference.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers.permission.C2D_MESSAGE";
    }
}
