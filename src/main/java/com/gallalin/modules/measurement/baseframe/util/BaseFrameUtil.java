/*
 * Public entry point for base-frame calculation. Each calculateBase method reduces its frames to
 * position vectors with convertToVector, in the order of Points. It passes them to a new
 * calculator for three points, three points on a circle, four points or six points. The overloads
 * without a CalculationMethod use TWO_X_ONE_Y. The two flip methods rotate an existing frame by
 * half a turn.
 */
package com.gallalin.modules.measurement.baseframe.util;

import com.kuka.roboticsAPI.geometricModel.Frame;
import com.kuka.roboticsAPI.geometricModel.math.Transformation;
import com.kuka.roboticsAPI.geometricModel.math.Vector;

/**
 * Diese Klasse besitzt Methoden zum kalkulieren
 * von neuen BaseFrames
 * <br><br>
 * Die Kalkulierten Base-Frames sind vom <b>RootFrame</b> ausgehend
 * <br><br>
 * Zum widerspiegeln <b>ohne</b> drehen nutze
 * <ul><li>{@link BaseFrameUtil#flipXholdY}</li>
 * <li>{@link BaseFrameUtil#flipYholdX}</li></ul>
 */
public class BaseFrameUtil
{
    /**
     * Argument order must match Points, axis points first and then plane points, because the
     * calculators index the array by ordinal.
     */
    public static Frame calculateBase6P(final Frame p1OnAxis, final Frame p2OnAxis, final Frame upright, final Frame p1OnPlane, final Frame p2OnPlane, final Frame p3OnPlane) throws IllegalArgumentException, NullPointerException
    {
        return calculateBase6P(CalculationMethod.TWO_X_ONE_Y, p1OnAxis, p2OnAxis, upright, p1OnPlane, p2OnPlane, p3OnPlane);
    }

    public static Frame calculateBase6P(final CalculationMethod method, final Frame p1OnAxis, final Frame p2OnAxis, final Frame upright, final Frame p1OnPlane, final Frame p2OnPlane, final Frame p3OnPlane) throws IllegalArgumentException, NullPointerException
    {
        return new BaseCalculator6P().calculateBaseOf(method, convertToVector(p1OnAxis, p2OnAxis, upright, p1OnPlane, p2OnPlane, p3OnPlane));
    }

    public static Frame calculateBase4P(final Frame p1OnAxis, final Frame p2OnAxis, final Frame upright, final Frame p1OnPlane) throws IllegalArgumentException, NullPointerException
    {
        return calculateBase4P(CalculationMethod.TWO_X_ONE_Y, p1OnAxis, p2OnAxis, upright, p1OnPlane);
    }

    public static Frame calculateBase4P(final CalculationMethod method, final Frame p1OnAxis, final Frame p2OnAxis, final Frame upright, final Frame p1OnPlane) throws IllegalArgumentException, NullPointerException
    {
        return new BaseCalculator4P().calculateBaseOf(method, convertToVector(p1OnAxis, p2OnAxis, upright, p1OnPlane));
    }

    /**
     * The result's origin is the centre of the circle through the three points.
     */
    public static Frame calculateBase3PCircle(final Frame p1OnAxis, final Frame p2OnAxis, final Frame upright) throws IllegalArgumentException, NullPointerException
    {
        return new BaseCalculator3PCircle().calculateBaseOf(convertToVector(p1OnAxis, p2OnAxis, upright));
    }

    /**
     * The result's origin is p1OnAxis itself.
     */
    public static Frame calculateBase3P(final Frame p1OnAxis, final Frame p2OnAxis, final Frame upright) throws IllegalArgumentException, NullPointerException
    {
        return new BaseCalculator3P().calculateBaseOf(convertToVector(p1OnAxis, p2OnAxis, upright));
    }

    /**
     * spiegelt das frame nur in x-Richtung
     *
     * @param frame zu spiegelndes Frame
     * @return gespiegeltes Frame
     */
    public static Frame flipXholdY(final Frame frame)
    {
        // Zero translation with π in the second angle slot, applied with the frame itself as
        // reference.
        return frame.transform(frame, Transformation.ofRad(0, 0, 0, 0, Math.PI, 0));
    }

    /**
     * spiegelt das frame nur in y-Richtung
     *
     * @param frame zu spiegelndes Frame
     * @return gespiegeltes Frame
     */
    public static Frame flipYholdX(final Frame frame)
    {
        // Zero translation with π in the third angle slot, applied with the frame itself as
        // reference.
        return frame.transform(frame, Transformation.ofRad(0, 0, 0, 0, 0, Math.PI));
    }

    /**
     * Only x, y and z of each frame are copied, so input orientations play no part in any
     * calculation.
     */
    private static Vector[] convertToVector(final Frame... frames) {
        if (frames != null) {
            final Vector[] vector = new Vector[frames.length];
            for (int i = 0; i < frames.length; i++) {
                if (frames[i] != null) {
                    vector[i] = Vector.of(frames[i].getX(), frames[i].getY(), frames[i].getZ());
                } else {
                    // A null entry is reported by the Points constant whose ordinal equals its
                    // index, which names the argument by its role. For example, a null third frame
                    // gives "The frame UPRIGHT_POINT is null".
                    for (final Points point : Points.values()) {
                        if (point.ordinal() == i) {
                            throw new IllegalArgumentException("The frame " + point + " is null");
                        }
                    }
                }
            }
            return vector;
        } else {
            // Reached only when the array itself is null, not when one of its elements is null.
            throw new NullPointerException("frames are null");
        }
    }
}
