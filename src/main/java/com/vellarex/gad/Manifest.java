/*
 * Exposes one custom permission name as the constant Manifest.permission.gad.
 */
package com.vellarex.gad;

public final class Manifest {
    public static final class permission {
      public static final String gad="getui.permission.GetuiService.com.ysh.gad";
    }
}
