/*
 * Builds a base frame whose origin is the centre of the circle through three points. The
 * perpendicular bisectors of the chords p1→p2 and p1→upright are intersected with a least-squares
 * solve, and the intersection is shifted back by p1. X runs along p1→p2, Z is the normal of the
 * points' plane, and Y completes the set. The frame is expressed relative to the world root frame.
 */
package com.gallalin.modules.measurement.baseframe.util;

import Jama.QRDecomposition;

import com.kuka.roboticsAPI.geometricModel.Frame;
import com.kuka.roboticsAPI.geometricModel.World;
import com.kuka.roboticsAPI.geometricModel.math.Matrix;
import com.kuka.roboticsAPI.geometricModel.math.MatrixTransformation;
import com.kuka.roboticsAPI.geometricModel.math.Vector;

class BaseCalculator3PCircle extends AbstractBaseCalculator
{
    @Override
    protected Frame calculateBaseOf(final Vector... frames) throws IllegalArgumentException
    {
        if(frames.length != 3)
        {
            throw new IllegalArgumentException("Exactly 3 frames must be given!");
        }
        final Vector p1OnAxis = frames[Points.P1_ON_AXIS.ordinal()];
        final Vector p2OnAxis = frames[Points.P2_ON_AXIS.ordinal()];
        final Vector upright = frames[Points.UPRIGHT_POINT.ordinal()];

        if(p1OnAxis.equals(p2OnAxis) || p2OnAxis.equals(upright) || p1OnAxis.equals(upright))
        {
            throw new IllegalArgumentException("The three frames may not have the same value!");
        }
        final Vector i = p2OnAxis.subtract(p1OnAxis);
        final Vector u = upright.subtract(p1OnAxis);

        //region Filter für nahezu kollineare Punkte
        if((Math.round(u.crossProduct(i).length() / i.length() * 100) / 100L) == 0)
        {
            // Thrown when |u × i| / |i|, the upright point's distance from the p1–p2 line, is
            // below about 0.995. Math.round returns a long and dividing by 100L truncates, so 0.5
            // gives 50 / 100 = 0 and throws, while 1.2 gives 120 / 100 = 1 and passes.
            throw new IllegalArgumentException("The three frames must not be on the same linear equation!");
        }
        //endregion

        final Vector p1Top2R = i.multiply(0.5);
        final Vector p1TopR = u.multiply(0.5);

        // n1 is the unit normal of the plane of the three points, and n2 is its opposite.
        final Vector n1 = i.crossProduct(u).normalize();
        final Vector n2 = u.crossProduct(i).normalize();

        final Vector m1 = n1.add(p1Top2R);
        final Vector m2 = n2.add(p1TopR);

        // A vector crossed with itself is zero, so mc equals n1 × (i/2) and md equals n2 × (u/2).
        // These are in-plane directions perpendicular to each chord, and through the chord
        // midpoints they form the two perpendicular bisectors.
        final Vector mc = m1.crossProduct(p1Top2R);
        final Vector md = m2.crossProduct(p1TopR);

        final Vector origin = p1OnAxis.add(calcIntersection(p1Top2R, mc, p1TopR, md));

        // Columns are X along p1→p2, Y = n1 × X lying in the plane, and Z = n1.
        final Matrix rotation = Matrix.ofColumns(i.normalize(), n1.crossProduct(i)
                .normalize(), n1);

        return new Frame(World.Current.getRootFrame(), MatrixTransformation.of(origin, rotation));
    }

    /**
     * Solves base1 + t·dir1 = base2 + s·dir2 as the 3×2 least-squares system [dir1, −dir2]·(t, s)
     * = base2 − base1 using Jama's QR decomposition. It then evaluates both lines and returns the
     * point only if the two agree after rounding to two decimals; otherwise it returns null.
     */
    private Vector calcIntersection(Vector n1p1,
                                    Vector n1OnCrossN1,
                                    Vector n2p2,
                                    Vector n2OnCrossN2)
    {
        // finde einen Punkt P=(x|y|z), der auf z(t) = n1+t*n1OnCrossN1
        // und auf z(s) = n2+s*n2OnCrossN2 liegt.
        // P ist Schnittpunkt
        double[][] values = new double[2][];
        values[0] = n1OnCrossN1.toArray();
        values[1] = n2OnCrossN2.multiply(-1).toArray();
        Jama.Matrix  m = new Jama.Matrix(values).transpose();

        // A one-row Jama matrix transposed into the 3×1 right-hand side.
        Jama.Matrix n2MinusN1 = new Jama.Matrix(n2p2.subtract(n1p1).toArray(), 1).transpose();
        Jama.Matrix  laenge = new QRDecomposition(m).solve(n2MinusN1);

        Vector one = round(n1p1.add(n1OnCrossN1.multiply(laenge.get(0, 0))));
        Vector two = round(n2p2.add(n2OnCrossN2.multiply(laenge.get(1, 0))));
        Vector intersection = null;
        if(one.equals(two))
        {
            intersection = one;
        }
        return intersection;
    }

    /**
     * Example: 1.234 becomes round(123.4) = 123 and then 1.23.
     */
    private static Vector round(Vector in)
    {
        // auf zwei Nachkommastellen runden
        return Vector.of(
                Math.round(in.getX() * 100) / 100d,
                Math.round(in.getY() * 100) / 100d,
                Math.round(in.getZ() * 100) / 100d);
    }
}
