/*
 * Checks BaseFrameUtil against frames worked out by hand. Each test builds probed points as
 * unrotated frames and calls a 3P, 3P circle, 4P, 6P or flip method. It then compares X, Y, Z and
 * A, B, C in degrees within 1e-6, with angles taken modulo 360. The 4P and 6P tests run once
 * without a method and once with CalculationMethod.TWO_Y_ONE_X, where the expected frames swap X
 * and Y and negate Z. Point sets that give no base must throw IllegalArgumentException with
 * exactly the expected message.
 */
package com.gallalin.modules.measurement.baseframe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.kuka.roboticsAPI.geometricModel.Frame;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class BaseFrameUtilTest
{
    /** atan(√2) in Grad: Neigung der Ebene z = y - x gegen ihre Achse (1,1,0) */
    private static final double ATAN_SQRT2 = Math.toDegrees(Math.atan(Math.sqrt(2)));

    /**
     * Only the position of a probed point matters here, so every point is built with A = B = C =
     * 0.
     */
    private static Frame point(final double x, final double y, final double z)
    {
        return new Frame(x, y, z, 0, 0, 0);
    }

    /** A, B, C in Grad; Winkel gelten bis auf Vielfache von 360° */
    private static void assertFrame(final Frame frame, final double x, final double y, final double z, final double a, final double b, final double c)
    {
        assertEquals("X", x, frame.getX(), 1e-6);
        assertEquals("Y", y, frame.getY(), 1e-6);
        assertEquals("Z", z, frame.getZ(), 1e-6);
        // IEEEremainder maps the difference into [-180, 180], so equal angles written differently
        // pass. For example, an actual -90 against an expected 270 gives IEEEremainder(-360, 360)
        // = 0.
        assertEquals("A", 0, Math.IEEEremainder(Math.toDegrees(frame.getAlphaRad()) - a, 360), 1e-6);
        assertEquals("B", 0, Math.IEEEremainder(Math.toDegrees(frame.getBetaRad()) - b, 360), 1e-6);
        assertEquals("C", 0, Math.IEEEremainder(Math.toDegrees(frame.getGammaRad()) - c, 360), 1e-6);
    }

    private static void assertRefused(final String message, final ThrowingRunnable call)
    {
        // The message is compared as an exact string, so any change of wording in BaseFrameUtil
        // breaks these tests.
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }

    /**
     * All three points lie at Z = 30 and the upright lies on the +Y side of the axis, so the
     * expected frame turns only about Z.
     */
    @Test
    public void base3PLiesAtP1WithXTowardP2()
    {
        // X = (1,1,0)/√2: 45° um Z
        assertFrame(BaseFrameUtil.calculateBase3P(point(10, 20, 30), point(110, 120, 30), point(10, 120, 30)),
                10, 20, 30, 45, 0, 0);
    }

    /**
     * Each point is 100 from (10, 20). X matches the direction from the first point to the second:
     * (10, 120) - (110, 20) = (-100, 100), which gives A = 135°.
     */
    @Test
    public void base3PCircleLiesAtTheCircleCentre()
    {
        // Kreis um (10,20,5) mit Radius 100; X = (-1,1,0)/√2, Z = (0,0,1)
        assertFrame(BaseFrameUtil.calculateBase3PCircle(point(110, 20, 5), point(10, 120, 5), point(-90, 20, 5)),
                10, 20, 5, 135, 0, 0);
    }

    /**
     * The axis points and the upright have different Z values (3, 7, 1), yet the expected origin
     * has Z = 20, so only the plane point sets the height.
     */
    @Test
    public void base4PLiesAtTheFootPointOnThePlaneHeight()
    {
        // Lotfußpunkt von (30,80) auf die Achse y = 0 ist (30,0), Höhe der Ebene 20
        final Frame p1OnAxis = point(0, 0, 3), p2OnAxis = point(100, 0, 7), upright = point(30, 80, 1), p1OnPlane = point(0, 0, 20);
        // X = (1,0,0), Y = (0,1,0)
        assertFrame(BaseFrameUtil.calculateBase4P(p1OnAxis, p2OnAxis, upright, p1OnPlane), 30, 0, 20, 0, 0, 0);
        // X = (0,1,0), Y = (1,0,0), Z = (0,0,-1)
        assertFrame(BaseFrameUtil.calculateBase4P(CalculationMethod.TWO_Y_ONE_X, p1OnAxis, p2OnAxis, upright, p1OnPlane),
                30, 0, 20, 90, 0, 180);
    }

    /**
     * The foot point follows from projecting the upright (0, 100) onto the axis direction (1, 1,
     * 0)/√2. This gives 100/√2 along the axis, which is (50, 50).
     */
    @Test
    public void base6PLiesOnTheTiltedPlane()
    {
        // Ebene z = y - x; die Achsenpunkte fallen entlang Z auf (0,0,0), (100,100,0), (0,100,100),
        // Lotfußpunkt (50,50,0)
        final Frame p1OnAxis = point(0, 0, 5), p2OnAxis = point(100, 100, 7), upright = point(0, 100, 9);
        final Frame p1OnPlane = point(0, 0, 0), p2OnPlane = point(100, 100, 0), p3OnPlane = point(0, 100, 100);
        // X = (1,1,0)/√2, Y = (-1,1,2)/√6, Z = (1,-1,1)/√3
        assertFrame(BaseFrameUtil.calculateBase6P(p1OnAxis, p2OnAxis, upright, p1OnPlane, p2OnPlane, p3OnPlane),
                50, 50, 0, 45, 0, ATAN_SQRT2);
        // X = (-1,1,2)/√6, Y = (1,1,0)/√2, Z = (-1,1,-1)/√3
        assertFrame(BaseFrameUtil.calculateBase6P(CalculationMethod.TWO_Y_ONE_X, p1OnAxis, p2OnAxis, upright, p1OnPlane, p2OnPlane, p3OnPlane),
                50, 50, 0, 135, -ATAN_SQRT2, 180);
    }

    /**
     * Each flip is a half turn about the held axis. The origin (10, 20, 30) stays, and the other
     * two axes change sign.
     */
    @Test
    public void flipsTurnTheFrameAboutItsOwnAxis()
    {
        // X = (0,1,0), Y = (-1,0,0), Z = (0,0,1)
        final Frame frame = new Frame(10, 20, 30, Math.PI / 2, 0, 0);
        // X = (0,-1,0), Y hält, Z = (0,0,-1)
        assertFrame(BaseFrameUtil.flipXholdY(frame), 10, 20, 30, -90, 0, 180);
        // X hält, Y = (1,0,0), Z = (0,0,-1)
        assertFrame(BaseFrameUtil.flipYholdX(frame), 10, 20, 30, 90, 0, 180);
    }

    @Test
    public void missingPointIsRefusedByName()
    {
        // The message names the missing argument by its constant name, here the second point.
        assertRefused("The frame P2_ON_AXIS is null",
                () -> BaseFrameUtil.calculateBase4P(point(0, 0, 0), null, point(0, 100, 0), point(0, 0, 0)));
    }

    @Test
    public void pointsThatGiveNoBaseAreRefused()
    {
        // P1 and P2 coincide, so no X direction can be formed.
        assertRefused("Distance in X direction is not enough",
                () -> BaseFrameUtil.calculateBase3P(point(10, 0, 0), point(10, 0, 0), point(0, 100, 0)));
        // The upright (50, 0, 0) lies on the line through P1 and P2, so no Y direction is left.
        assertRefused("Distance in XY direction is not enough",
                () -> BaseFrameUtil.calculateBase3P(point(0, 0, 0), point(100, 0, 0), point(50, 0, 0)));

        // The first and third points are equal, so no circle passes through them.
        assertRefused("The three frames may not have the same value!",
                () -> BaseFrameUtil.calculateBase3PCircle(point(0, 0, 0), point(100, 0, 0), point(0, 0, 0)));
        // Three collinear points have no circle through them.
        assertRefused("The three frames must not be on the same linear equation!",
                () -> BaseFrameUtil.calculateBase3PCircle(point(0, 0, 0), point(100, 0, 0), point(50, 0, 0)));

        // gleich erst auf der Höhe der Ebene
        assertRefused("The three frames may not have the same value!",
                () -> BaseFrameUtil.calculateBase4P(point(0, 0, 3), point(0, 0, 7), point(0, 100, 0), point(0, 0, 20)));
        // 4P reports the same messages as the circle check. Here the two axis points and the
        // upright all lie on y = 0, z = 0.
        assertRefused("The three frames must not be on the same linear equation!",
                () -> BaseFrameUtil.calculateBase4P(point(0, 0, 0), point(100, 0, 0), point(50, 0, 0), point(0, 0, 20)));
    }
}
