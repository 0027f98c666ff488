// Stand-in für die KUKA Sunrise RoboticsAPI: nur die Member, die dieses Projekt aufruft.
package com.kuka.roboticsAPI.geometricModel.math;

/** 3x3-Matrix, zeilenweise gespeichert. */
public final class Matrix
{
    final double[] elements;

    private Matrix(final double[] elements)
    {
        this.elements = elements;
    }

    /** @param elements die 9 Elemente, Zeile für Zeile */
    public static Matrix ofRowFirst(final double... elements)
    {
        return new Matrix(elements.clone());
    }

    public static Matrix ofColumns(final Vector x, final Vector y, final Vector z)
    {
        return new Matrix(new double[]{
                x.getX(), y.getX(), z.getX(),
                x.getY(), y.getY(), z.getY(),
                x.getZ(), y.getZ(), z.getZ()});
    }

    public double determinant()
    {
        final double[] m = elements;
        return m[0] * (m[4] * m[8] - m[5] * m[7])
                - m[1] * (m[3] * m[8] - m[5] * m[6])
                + m[2] * (m[3] * m[7] - m[4] * m[6]);
    }

    public double getElement00()
    {
        return elements[0];
    }

    public double getElement01()
    {
        return elements[1];
    }

    public double getElement10()
    {
        return elements[3];
    }

    public double getElement11()
    {
        return elements[4];
    }

    public double getElement20()
    {
        return elements[6];
    }

    public double getElement21()
    {
        return elements[7];
    }

    public double getElement22()
    {
        return elements[8];
    }
}
