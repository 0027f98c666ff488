/*
 * Builds a base frame from three plane points and three axis points. The plane normal is taken
 * from the plane points, and each axis point is moved along world z onto that plane.
 * getCoordinateSystem then derives the axes and the origin from the projected points according to
 * the CalculationMethod. Those axes become a rotation matrix, which is turned into angles a, b, c
 * for a frame at that origin.
 */
package com.gallalin.modules.measurement.baseframe.util;

import com.kuka.roboticsAPI.geometricModel.Frame;
import com.kuka.roboticsAPI.geometricModel.math.Matrix;
import com.kuka.roboticsAPI.geometricModel.math.Vector;

class BaseCalculator6P extends AbstractBaseCalculator
{

    @Override
    protected Frame calculateBaseOf(final CalculationMethod method, final Vector... frames) throws IllegalArgumentException
    {
        // planeNormalVector is not normalized, and its length cancels in the projection ratios
        // below. Collinear plane points make it zero, which turns those ratios into 0/0.
        final Vector p1OnPlane = frames[Points.P1_ON_PLANE.ordinal()],
                p2OnPlane = frames[Points.P2_ON_PLANE.ordinal()],
                p3OnPlane = frames[Points.P3_ON_PLANE.ordinal()],

        planeNormalVector = (p2OnPlane.subtract(p1OnPlane)).crossProduct(p3OnPlane.subtract(p1OnPlane));

        // the axis points are projected along z onto the plane
        final Vector p1 = frames[Points.P1_ON_AXIS.ordinal()];

        final Vector v1 = Vector.of(0, 0, 1);
        // Solves (p + t·ez)·n = p1OnPlane·n, so t = n·(p1OnPlane − p) / n_z. Example: plane points
        // (0,0,0), (1,0,0), (0,1,0) give n (0,0,1), and p1 (0,0,5) gets t = −5 and lands at
        // (0,0,0). If the plane contains the z direction, n_z is 0 and the division yields
        // infinity or NaN.
        final Vector p1Projected = p1.add(v1.multiply((p1OnPlane.dotProduct(planeNormalVector) - p1.dotProduct(planeNormalVector)) / v1.dotProduct(planeNormalVector)));

        final Vector p2 = frames[Points.P2_ON_AXIS.ordinal()];

        final Vector v2 = Vector.of(0, 0, 1);
        // The same projection is applied to the second axis point, and below to the upright point.
        final Vector p2Projected = p2.add(v2.multiply((p1OnPlane.dotProduct(planeNormalVector) - p2.dotProduct(planeNormalVector)) / v2.dotProduct(planeNormalVector)));

        final Vector p3UprightVector = frames[Points.UPRIGHT_POINT.ordinal()];
        final Vector v3 = Vector.of(0, 0, 1);
        final Vector p3Projected = p3UprightVector.add(v3.multiply((p1OnPlane.dotProduct(planeNormalVector) - p3UprightVector.dotProduct(planeNormalVector)) / v3.dotProduct(planeNormalVector)));

        // Array indices follow Coordinate: X, Y and Z axes, then the origin.
        final Vector[] coordinateSystem = this.getCoordinateSystem(method, p1Projected, p2Projected, p3Projected);

        final Vector  basisPointX = Vector.of(1, 0, 0);
        final Vector basisPointY = Vector.of(0, 1, 0);
        final Vector  basisPointZ = Vector.of(0, 0, 1);

        // Entry (r, c) is world axis r dotted with new axis c, so the columns are the new axes.
        final Matrix rotation = Matrix.ofRowFirst(basisPointX.dotProduct(coordinateSystem[Coordinate.X.ordinal()]), basisPointX.dotProduct(
                coordinateSystem[Coordinate.Y.ordinal()]), basisPointX.dotProduct(coordinateSystem[Coordinate.Z.ordinal()]),
                basisPointY.dotProduct(coordinateSystem[Coordinate.X.ordinal()]), basisPointY.dotProduct(coordinateSystem[Coordinate.Y.ordinal()]), basisPointY.dotProduct(coordinateSystem[Coordinate.Z.ordinal()]),
                basisPointZ.dotProduct(coordinateSystem[Coordinate.X.ordinal()]), basisPointZ.dotProduct(coordinateSystem[Coordinate.Y.ordinal()]), basisPointZ.dotProduct(coordinateSystem[Coordinate.Z.ordinal()]));
        double a=0, b=0, c=0;
        // Exact zeros in entries 00 and 10 mean the X axis lies along world Z. Then a is fixed at
        // 0, b at π/2, and c comes from entries 01 and 11.
        if(rotation.getElement00() == 0 && rotation.getElement10() == 0)
        {
            a = 0;
            b = Math.PI / 2;
            c = Math.atan2(rotation.getElement01(), rotation.getElement11());
        }
        else
        {
            a = Math.atan2(rotation.getElement10(), rotation.getElement00());
            b = Math.atan2(-rotation.getElement20(),
                    Math.sqrt(Math.pow(rotation.getElement00(), 2) + Math.pow(rotation.getElement10(), 2)));
            c = Math.atan2(rotation.getElement21(), rotation.getElement22());
        }
        // The origin is the foot of the projected upright point on the projected axis line, not
        // the first axis point.
        return new Frame(coordinateSystem[Coordinate.BASE.ordinal()].getX(), coordinateSystem[Coordinate.BASE.ordinal()].getY(), coordinateSystem[Coordinate.BASE.ordinal()].getZ(), a,b,c);
    }

    /**
     * drawnPoint is the foot of p3 on line p1p2, with t = (p3 − p1)·d / d·d where d = p2 − p1. For
     * example, p1 (0,0,0), p2 (10,0,0) and p3 (3,4,0) give t 0.3 and foot (3,0,0). shortVector is
     * returned as X and longVector as Y, so TWO_X_ONE_Y puts X along the axis and Y toward p3, and
     * TWO_Y_ONE_X swaps them. upVector = X × Y completes a right-handed set.
     */
    private Vector[] getCoordinateSystem(final CalculationMethod method, final Vector p1, final Vector p2, final Vector p3)
    {
        Vector longVector = null, shortVector = null, drawnPoint = null;
        if(method.equals(CalculationMethod.TWO_X_ONE_Y) || method.equals(CalculationMethod.TWO_Y_ONE_X))
        {
            final Vector p1ToP2Vector = p2.subtract(p1);
            final double t = (p3.dotProduct(p1ToP2Vector) - p1.dotProduct(p1ToP2Vector)) / (p1ToP2Vector.dotProduct(p1ToP2Vector));
            drawnPoint = p1.add(p1ToP2Vector.multiply(t));
            switch(method)
            {
                case TWO_Y_ONE_X:
                    longVector = p2.subtract(p1).normalize();
                    shortVector = (p3.subtract(drawnPoint)).normalize();
                    break;
                case TWO_X_ONE_Y:
                    longVector = p3.subtract(drawnPoint).normalize();
                    shortVector = p2.subtract(p1).normalize();
                    break;
            }
            final Vector upVector = shortVector.crossProduct(longVector).normalize();
            return new Vector[]{shortVector, longVector, upVector, drawnPoint};
        }
        else
        {
            throw new IllegalArgumentException("Method " + method + " not allowed");
        }
    }

    /**
     * The order fixes the indices of the array returned by getCoordinateSystem.
     */
    private enum Coordinate
    {
        X, Y, Z, BASE
    }
}
