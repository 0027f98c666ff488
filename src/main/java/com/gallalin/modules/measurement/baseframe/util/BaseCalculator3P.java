/*
 * Builds a base frame from three measured points. The first point is the origin and the direction
 * to the second is X. The third point fixes the XY plane, so Z is the normalized cross product of
 * the two and Y is Z cross X. The axes become the columns of a rotation matrix, which must have a
 * determinant of magnitude one and is turned into angles a, b, c. Coincident or collinear points
 * throw IllegalArgumentException.
 */
package com.gallalin.modules.measurement.baseframe.util;

import com.kuka.roboticsAPI.geometricModel.Frame;
import com.kuka.roboticsAPI.geometricModel.math.Matrix;
import com.kuka.roboticsAPI.geometricModel.math.Vector;

class BaseCalculator3P extends AbstractBaseCalculator
{

    @Override
    protected Frame calculateBaseOf(final Vector... frames) throws IllegalArgumentException
    {
        final Vector p1OnAxis = frames[Points.P1_ON_AXIS.ordinal()];
        final Vector p2OnAxis = frames[Points.P2_ON_AXIS.ordinal()];
        final Vector upright = frames[Points.UPRIGHT_POINT.ordinal()];
        final Vector xAxis = p2OnAxis.subtract(p1OnAxis);
        final Vector xyAxis = upright.subtract(p1OnAxis);

        if(isCloseTo(xAxis.length(), 0))
        {// if distance between both points in x-direction is null
            throw new IllegalArgumentException("Distance in X direction is not enough");
        }
        // The unit X direction crossed with xyAxis has a length equal to the upright point's
        // distance from the X line, so below 0.001 the points count as collinear.
        if(isCloseTo(xAxis.normalize().crossProduct(xyAxis).length(), 0.0))
        {// if length of vector in xy-case is zero
            throw new IllegalArgumentException("Distance in XY direction is not enough");
        }
        final Vector zAxis = xAxis.normalize().crossProduct(xyAxis).normalize();

        final Vector yAxis = zAxis.crossProduct(xAxis).normalize();
        final Vector normalizedXAxis = xAxis.normalize();
        final Vector xAxisBase = Vector.of(1, 0, 0);
        final Vector yAxisBase = Vector.of(0, 1, 0);
        final Vector zAxisBase = Vector.of(0, 0, 1);
        // Entry (r, c) is world axis r dotted with new axis c, so the columns are the new X, Y, Z
        // axes. Example: p1 (0,0,0), p2 (10,0,0), upright (0,5,0) give X (1,0,0), Z (0,0,1) and Y
        // (0,1,0), which is the identity, with angles 0, 0, 0.
        final Matrix rotation = Matrix.ofRowFirst(
                xAxisBase.dotProduct(normalizedXAxis),
                xAxisBase.dotProduct(yAxis),
                xAxisBase.dotProduct(zAxis),
                yAxisBase.dotProduct(normalizedXAxis),
                yAxisBase.dotProduct(yAxis),
                yAxisBase.dotProduct(zAxis),
                zAxisBase.dotProduct(normalizedXAxis),
                zAxisBase.dotProduct(yAxis),
                zAxisBase.dotProduct(zAxis));

        if(isCloseTo(Math.abs(rotation.determinant()), 1.0))
        {
            double a;
            double b;
            double c;
            // Exact zeros in entries 00 and 10 mean the new X axis lies along world Z. In that
            // case a is fixed at 0, b at a quarter turn, and c is read from entries 01 and 11.
            if(rotation.getElement00() == 0 && rotation.getElement10() == 0)
            {
                a = 0;
                b = Math.PI / 2;
                c = Math.atan2(rotation.getElement01(), rotation.getElement11());
            }
            else
            {
                // a is the heading of the new X axis in the world XY plane, b comes from its
                // negated z part against its horizontal length, and c comes from entries 21 and
                // 22.
                a = Math.atan2(rotation.getElement10(), rotation.getElement00());
                b = Math.atan2(-rotation.getElement20(),
                               Math.sqrt(Math.pow(rotation.getElement00(), 2) + Math.pow(rotation.getElement10(), 2)));
                c = Math.atan2(rotation.getElement21(), rotation.getElement22());
            }
            return new Frame(p1OnAxis.getX(), p1OnAxis.getY(), p1OnAxis.getZ(), a, b, c);
        }
        else
        {
            throw new IllegalArgumentException("Rotationmatrix couldn't be calculated");
        }
    }

    private boolean isCloseTo(final double actual, final double expected)
    {
        // Strictly less than 0.001 apart; used both for lengths and for the determinant.
        return Math.abs(actual - expected) < 1e-3;
    }
}
