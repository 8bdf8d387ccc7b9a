/*
 * Holds the data-binding id constant _all, which is fixed at zero.
 */
package com.mivivik.internetqualifier;

public class BR {
    public static final int _all = 0;
}
