/*
 * Holds the C2D_MESSAGE permission name as a constant in a nested class.
 */
package com.example.appsbit.appsbit;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.iTouch.Qissa.Hatim.Tai.Urdu.permission.C2D_MESSAGE";
    }
}
