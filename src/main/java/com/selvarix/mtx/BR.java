/*
 * Integer ids for binding property names, converted back to strings elsewhere.
 */
package com.selvarix.mtx;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int m = 2;
}
