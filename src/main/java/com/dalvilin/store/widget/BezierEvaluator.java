/*
 * Maps an animation fraction t to a point on a cubic Bézier curve from the start point to the end
 * point, shaped by two control points fixed at construction; evaluate casts both values to PointF
 * and passes them to interpolate, which returns a new PointF each call.
 */
package com.dalvilin.store.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator{

    private PointF controlPoint1;
    private PointF controlPoint2;

    @Override
    public Object evaluate(float t, Object start, Object end) {
        return interpolate(t, (PointF) start, (PointF) end);
    }

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2){
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    public PointF interpolate(float t, PointF startValue,
                              PointF endValue) {
        float oneMinusT =  1.0f - t;
        PointF pointF = new PointF();

        // The four weights (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3 always sum to 1; at t = 0.5 they
        // are 0.125, 0.375, 0.375 and 0.125.
        pointF.x = oneMinusT * oneMinusT * oneMinusT * (startValue.x) + 3
                * oneMinusT * oneMinusT * t * (controlPoint1.x) + 3 * oneMinusT * t * t
                * (controlPoint2.x) + t * t * t * (endValue.x);

        pointF.y = oneMinusT * oneMinusT * oneMinusT * (startValue.y) + 3
                * oneMinusT * oneMinusT * t * (controlPoint1.y) + 3 * oneMinusT * t * t
                * (controlPoint2.y) + t * t * t * (endValue.y);

        return pointF;
    }
}
