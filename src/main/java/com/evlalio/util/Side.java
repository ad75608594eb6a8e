/*
 * Four-value enum naming the edges of a rectangle.
 */
package com.evlalio.util;

public enum Side {
    LEFT, TOP, RIGHT, BOTTOM
}
