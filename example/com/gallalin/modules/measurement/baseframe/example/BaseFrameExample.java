/*
 * Computes bases from one set of probed points with each BaseFrameUtil calculation and prints
 * them. It runs 3P and 3P circle on the two axis points and the upright, runs 4P and 6P once for
 * each CalculationMethod constant, and finally prints both flips of the 3P result.
 */
package com.gallalin.modules.measurement.baseframe.example;

import com.gallalin.modules.measurement.baseframe.util.BaseFrameUtil;
import com.gallalin.modules.measurement.baseframe.util.CalculationMethod;
import com.kuka.roboticsAPI.geometricModel.Frame;

/**
 * Beispiel: berechnet aus angetasteten Punkten je eine Base und gibt sie aus.
 */
public class BaseFrameExample
{
    public static void main(final String[] args)
    {
        // angetastete Punkte: zwei auf der Achse, einer daneben, drei auf einer schiefen Ebene
        final Frame p1OnAxis = new Frame(0, 0, 5, 0, 0, 0);
        final Frame p2OnAxis = new Frame(100, 100, 7, 0, 0, 0);
        final Frame upright = new Frame(0, 100, 9, 0, 0, 0);
        final Frame p1OnPlane = new Frame(0, 0, 0, 0, 0, 0);
        final Frame p2OnPlane = new Frame(100, 100, 0, 0, 0, 0);
        // The three plane points all lie on z = y - x. For example, (0, 100) gives 100 - 0 = 100.
        final Frame p3OnPlane = new Frame(0, 100, 100, 0, 0, 0);

        // Kept in a variable because the flips at the end turn this same base.
        final Frame base3P = BaseFrameUtil.calculateBase3P(p1OnAxis, p2OnAxis, upright);
        System.out.println("3P:              " + base3P);
        System.out.println("3P circle:       " + BaseFrameUtil.calculateBase3PCircle(p1OnAxis, p2OnAxis, upright));
        for(final CalculationMethod method : CalculationMethod.values())
        {
            // 4P takes only the first plane point from the plane set, so the plane's height comes
            // from (0, 0, 0).
            System.out.println("4P " + method + ": " + BaseFrameUtil.calculateBase4P(method, p1OnAxis, p2OnAxis, upright, p1OnPlane));
            // These six points are the ones in the 6P test, where both tested methods put the
            // origin at (50, 50, 0).
            System.out.println("6P " + method + ": " + BaseFrameUtil.calculateBase6P(method, p1OnAxis, p2OnAxis, upright, p1OnPlane, p2OnPlane, p3OnPlane));
        }
        System.out.println("3P flipXholdY:   " + BaseFrameUtil.flipXholdY(base3P));
        System.out.println("3P flipYholdX:   " + BaseFrameUtil.flipYholdX(base3P));
    }
}
