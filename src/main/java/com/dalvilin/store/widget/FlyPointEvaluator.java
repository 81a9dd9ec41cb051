package com.dalvilin.store.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point in a straight line from the start to the end: both x and y follow t.
 */
public class FlyPointEvaluator implements TypeEvaluator<PointF> {
    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        return new PointF(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t);
    }
}
