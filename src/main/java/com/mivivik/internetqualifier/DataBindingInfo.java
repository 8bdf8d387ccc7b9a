/*
 * Declares an empty class with only a public no-argument constructor.
 */
package com.mivivik.internetqualifier;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
