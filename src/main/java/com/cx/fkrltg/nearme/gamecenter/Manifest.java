/*
 * Holds the generated permission-name string constants for this app package, which other code can
 * reference instead of repeating the literals.
 */
package com.cx.fkrltg.nearme.gamecenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String BROADCAST_PERMISSION="com.cx.fkrltg.nearme.gamecenter.heytap.msp.mobad.BROADCAST_PERMISSION";
    public static final String TT_PANGOLIN="com.cx.fkrltg.nearme.gamecenter.openadsdk.permission.TT_PANGOLIN";
  }
}
