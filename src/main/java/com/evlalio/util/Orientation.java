/*
 * Two-value enum of layout directions, horizontal or vertical.
 */
package com.evlalio.util;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
