/*
 * Animates a PointF along a vertical line: x stays at the start value and y moves linearly, e.g.
 * from y 100 to 300 at fraction 0.25 gives 150.
 */
package com.dalvilin.store.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF pointFStart = (PointF) startValue;
        PointF pointFEnd = (PointF) endValue;
        PointF resultPointF = interpolate(t, pointFStart, pointFEnd);
        return resultPointF;
    }

    public PointF interpolate(float t, PointF startValue, PointF endValue) {
        PointF point = new PointF();
        point.x = startValue.x;
        point.y = (startValue.y * -1f + endValue.y) * t + startValue.y;
        return point;
    }
}
