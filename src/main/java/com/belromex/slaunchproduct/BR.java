/*
 * Integer ids for bindable names: 0 is the catch-all, 1 is click.
 */
package com.belromex.slaunchproduct;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;
}
