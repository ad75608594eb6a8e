/*
 * Quarter turns whose radians are computed once from the degrees, so _90 holds pi/2.
 */
package com.evlalio.util;

/**
 * Quarter turns, in degrees and radians.
 */
public enum Rotation {
    _0(0), _90(90), _180(180), _270(270);

    public final int angle;
    public final double radians;

    Rotation(int angle) {
        this.angle = angle;
        this.radians = Math.toRadians(angle);
    }
}
