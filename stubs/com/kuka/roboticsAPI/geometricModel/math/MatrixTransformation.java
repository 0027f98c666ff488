// Stand-in für die KUKA Sunrise RoboticsAPI: nur die Member, die dieses Projekt aufruft.
package com.kuka.roboticsAPI.geometricModel.math;

public final class MatrixTransformation
{
    private MatrixTransformation()
    {
    }

    public static Transformation of(final Vector translation, final Matrix rotation)
    {
        return new Transformation(translation.toArray(), rotation.elements.clone());
    }
}
