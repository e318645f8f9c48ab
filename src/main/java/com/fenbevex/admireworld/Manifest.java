/*
 * Declares the custom permission name string defined under this app's package.
 */
package com.fenbevex.admireworld;

public final class Manifest {
  public static final class permission {
    public static final String admireworld = "getui.permission.GetuiService.com.fenbevex.admireworld";
  }
}
