// Stand-in für die KUKA Sunrise RoboticsAPI: nur die Member, die dieses Projekt aufruft.
package com.kuka.roboticsAPI.geometricModel.math;

public final class Vector
{
    private final double x;
    private final double y;
    private final double z;

    private Vector(final double x, final double y, final double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector of(final double x, final double y, final double z)
    {
        return new Vector(x, y, z);
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getZ()
    {
        return z;
    }

    public Vector withZ(final double newZ)
    {
        return new Vector(x, y, newZ);
    }

    public Vector add(final Vector other)
    {
        return new Vector(x + other.x, y + other.y, z + other.z);
    }

    public Vector subtract(final Vector other)
    {
        return new Vector(x - other.x, y - other.y, z - other.z);
    }

    public Vector multiply(final double factor)
    {
        return new Vector(x * factor, y * factor, z * factor);
    }

    public double dotProduct(final Vector other)
    {
        return x * other.x + y * other.y + z * other.z;
    }

    public Vector crossProduct(final Vector other)
    {
        return new Vector(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    public double length()
    {
        return Math.sqrt(dotProduct(this));
    }

    public Vector normalize()
    {
        return multiply(1 / length());
    }

    public double[] toArray()
    {
        return new double[]{x, y, z};
    }

    @Override
    public boolean equals(final Object other)
    {
        if(!(other instanceof Vector))
        {
            return false;
        }
        final Vector vector = (Vector) other;
        return x == vector.x && y == vector.y && z == vector.z;
    }

    @Override
    public int hashCode()
    {
        // + 0.0 macht aus -0.0 eine 0.0, passend zu equals
        return java.util.Arrays.hashCode(new double[]{x + 0.0, y + 0.0, z + 0.0});
    }
}
