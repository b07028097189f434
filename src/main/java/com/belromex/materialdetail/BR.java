package com.belromex.materialdetail;

/**
 * Ids of bindable names; 0 stands for every property at once.
 */
public class BR {
  public static final int _all = 0;
}
