// Stand-in für die KUKA Sunrise RoboticsAPI: die Member, die dieses Projekt aufruft,
// und was Frame zum Auslesen und Verketten braucht.
package com.kuka.roboticsAPI.geometricModel.math;

/** Verschiebung und Drehung; A, B, C in Radiant, Drehung Rz(A)·Ry(B)·Rx(C). */
public final class Transformation
{
    private final double[] translation;
    private final double[] rotation; // zeilenweise

    Transformation(final double[] translation, final double[] rotation)
    {
        this.translation = translation;
        this.rotation = rotation;
    }

    public static Transformation ofRad(final double x, final double y, final double z, final double a, final double b, final double c)
    {
        final double ca = Math.cos(a), sa = Math.sin(a);
        final double cb = Math.cos(b), sb = Math.sin(b);
        final double cc = Math.cos(c), sc = Math.sin(c);
        return new Transformation(new double[]{x, y, z}, new double[]{
                ca * cb, ca * sb * sc - sa * cc, ca * sb * cc + sa * sc,
                sa * cb, sa * sb * sc + ca * cc, sa * sb * cc - ca * sc,
                -sb, cb * sc, cb * cc});
    }

    /** @return erst diese, dann other in den Achsen dieser Transformation */
    public Transformation compose(final Transformation other)
    {
        final double[] t = translation.clone();
        final double[] r = new double[9];
        for(int row = 0; row < 3; row++)
        {
            for(int k = 0; k < 3; k++)
            {
                t[row] += rotation[row * 3 + k] * other.translation[k];
                for(int column = 0; column < 3; column++)
                {
                    r[row * 3 + column] += rotation[row * 3 + k] * other.rotation[k * 3 + column];
                }
            }
        }
        return new Transformation(t, r);
    }

    public Transformation invert()
    {
        final double[] t = new double[3];
        final double[] r = new double[9];
        for(int row = 0; row < 3; row++)
        {
            for(int column = 0; column < 3; column++)
            {
                r[row * 3 + column] = rotation[column * 3 + row];
                t[row] -= rotation[column * 3 + row] * translation[column];
            }
        }
        return new Transformation(t, r);
    }

    public double getX()
    {
        return translation[0];
    }

    public double getY()
    {
        return translation[1];
    }

    public double getZ()
    {
        return translation[2];
    }

    public double getAlphaRad()
    {
        return isGimbalLock() ? 0 : Math.atan2(rotation[3], rotation[0]);
    }

    public double getBetaRad()
    {
        return Math.atan2(-rotation[6], Math.hypot(rotation[0], rotation[3]));
    }

    public double getGammaRad()
    {
        // bei senkrechter X-Achse ist A = 0, dann gilt Ry(B)·Rx(C)
        return isGimbalLock() ? Math.atan2(-rotation[5], rotation[4]) : Math.atan2(rotation[7], rotation[8]);
    }

    private boolean isGimbalLock()
    {
        return Math.hypot(rotation[0], rotation[3]) < 1e-12;
    }
}
