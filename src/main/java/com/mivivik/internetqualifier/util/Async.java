/*
 * Declares an empty class with no members or behaviour.
 */
package com.mivivik.internetqualifier.util;

public class Async {
}
