/*
 * Builds a base frame from three axis points after moving all of them to the height of the first
 * plane point, so the frame lies in a horizontal plane at that z. The origin is the foot of the
 * perpendicular from the upright point onto the line p1→p2. The CalculationMethod decides whether
 * that line gives X, or whether X points from the origin to the upright point. The axes form the
 * rotation columns of a frame relative to the world root frame.
 */
package com.gallalin.modules.measurement.baseframe.util;

import com.kuka.roboticsAPI.geometricModel.Frame;
import com.kuka.roboticsAPI.geometricModel.World;
import com.kuka.roboticsAPI.geometricModel.math.Matrix;
import com.kuka.roboticsAPI.geometricModel.math.MatrixTransformation;
import com.kuka.roboticsAPI.geometricModel.math.Vector;

class BaseCalculator4P extends AbstractBaseCalculator
{
    @Override
    protected Frame calculateBaseOf(final CalculationMethod method, final Vector... frames) throws IllegalArgumentException
    {
        if(frames.length != 4)
        {
            throw new IllegalArgumentException("Exactly 4 frames must be given!");
        }
        // Only the plane point's z is used; the axis points' own z values are replaced. The
        // equality checks below therefore compare the flattened points.
        final double zValue = frames[Points.P1_ON_PLANE.ordinal()].getZ();
        final Vector p1OnAxis = frames[Points.P1_ON_AXIS.ordinal()].withZ(zValue);
        final Vector p2OnAxis = frames[Points.P2_ON_AXIS.ordinal()].withZ(zValue);
        final Vector upright = frames[Points.UPRIGHT_POINT.ordinal()].withZ(zValue);

        if(p1OnAxis.equals(p2OnAxis) || p2OnAxis.equals(upright) || p1OnAxis.equals(upright))
        {
            throw new IllegalArgumentException("The three frames may not have the same value!");
        }
        final Vector i = p2OnAxis.subtract(p1OnAxis);
        final Vector u = upright.subtract(p1OnAxis);

        //region Filter für nahezu kollineare Punkte
        if((Math.round(i.crossProduct(u).length() / u.length() * 100) / 100L) == 0)
        {
            // Thrown when |i × u| / |u|, the distance of p2 from the line p1→upright, truncates to
            // zero, which happens below about 0.995. A zero-length i also ends here, because its
            // cross product is zero.
            throw new IllegalArgumentException("The three frames must not be on the same linear equation!");
        }
        //endregion

        final Vector origin = this.calcIntersection(p1OnAxis, p2OnAxis, upright);

        Matrix rotation = null;
        switch(method)
        {
            case TWO_Y_ONE_X:
            {
                //region method creates Coordinate System

                final Vector newDirectionX = upright.subtract(origin);
                // Example: p1 (0,0), p2 (10,0) and upright (3,4) give origin (3,0) and X (0,1,0).
                // X × i is (0,0,−40), so Z is (0,0,−1) and Y = Z × X is (1,0,0), which lies along
                // the measured axis.
                Vector zAxis = newDirectionX.crossProduct(i).normalize();
                Vector xAxis = newDirectionX.normalize();
                Vector yAxis = zAxis.crossProduct(xAxis).normalize();

                //endregion
                rotation = Matrix.ofColumns(xAxis, yAxis, zAxis);
                break;
            }
            case TWO_X_ONE_Y:
            {
                //region methods creates coordinate system

                final Vector newDirectionX = p2OnAxis.subtract(p1OnAxis);
                final Vector newDirectionXY = upright.subtract(p1OnAxis);

                // With the same points, X is (1,0,0), Z from i × u = (0,0,40) is (0,0,1), Y is
                // (0,1,0), and the origin is again (3,0).
                final Vector zAxis = newDirectionX.crossProduct(newDirectionXY).normalize();
                final Vector yAxis = zAxis.crossProduct(newDirectionX).normalize();
                final Vector xAxis = newDirectionX.normalize();

                //endregion

                rotation = Matrix.ofColumns(xAxis, yAxis, zAxis);
                break;
            }
            default:
                // Neither enum constant reaches this branch. A null method throws
                // NullPointerException at the switch instead.
                throw new IllegalStateException("Method " + method + " not supported");
        }

        return new Frame(World.Current.getRootFrame(), MatrixTransformation.of(origin, rotation));
    }

    /**
     * Returns the foot of the perpendicular from pointOnY onto the line xAxisStart→xAxisEnd.
     */
    private Vector calcIntersection(Vector xAxisStart, Vector xAxisEnd, Vector pointOnY)
    {
        //Find a Vector v1, a direction on xAxis -> v1 = v2-v1, a Vector v2, a zero vector vZero, a vector vY on y
        //which is perpendicular to xAxis. This addition results into the intersection of yAxis & xAxis
        final Vector v1 = xAxisEnd.subtract(xAxisStart);

        // t is the projection parameter of pointOnY along v1. With start (0,0), end (10,0) and
        // pointOnY (3,4), t is 30 / 100 = 0.3.
        final double t = (v1.dotProduct(pointOnY.subtract(xAxisStart))) / ((v1.dotProduct(v1)));
        final Vector vY = v1.multiply(-t);
        // Subtracting −t·v1 adds t·v1, which gives (3,0) in the example.
        final Vector vZero = xAxisStart.subtract(vY);
        return vZero;
    }
}
