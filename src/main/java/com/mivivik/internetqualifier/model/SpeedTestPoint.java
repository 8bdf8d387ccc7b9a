package com.mivivik.internetqualifier.model;

import java.io.Serializable;

/**
 * One chart point of a saved test: x is the progress, y the measured value.
 */
public class SpeedTestPoint implements Serializable {

    private float pointX;
    private float pointY;

    public SpeedTestPoint() {
    }

    public float getPointX() {
        return pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }
}
