// Stand-in für die KUKA Sunrise RoboticsAPI: nur die Member, die dieses Projekt
// und seine Aufrufer (Beispiel, Tests) brauchen.
package com.kuka.roboticsAPI.geometricModel;

import com.kuka.roboticsAPI.geometricModel.math.Transformation;

/** Frame relativ zu seinem Parent; ohne Parent relativ zur Welt. */
public class Frame
{
    private final Frame parent;
    private final Transformation transformation;

    public Frame(final double x, final double y, final double z, final double alphaRad, final double betaRad, final double gammaRad)
    {
        this(null, Transformation.ofRad(x, y, z, alphaRad, betaRad, gammaRad));
    }

    public Frame(final Frame parent, final Transformation transformation)
    {
        this.parent = parent;
        this.transformation = transformation;
    }

    /**
     * @param reference      Frame, in dessen Achsen die Transformation wirkt
     * @param transformation die Transformation
     * @return das transformierte Frame, mit demselben Parent
     */
    public Frame transform(final Frame reference, final Transformation transformation)
    {
        final Transformation referenceInWorld = reference.inWorld();
        final Transformation moved = referenceInWorld.compose(transformation).compose(referenceInWorld.invert()).compose(inWorld());
        return new Frame(parent, parent == null ? moved : parent.inWorld().invert().compose(moved));
    }

    private Transformation inWorld()
    {
        return parent == null ? transformation : parent.inWorld().compose(transformation);
    }

    public double getX()
    {
        return transformation.getX();
    }

    public double getY()
    {
        return transformation.getY();
    }

    public double getZ()
    {
        return transformation.getZ();
    }

    public double getAlphaRad()
    {
        return transformation.getAlphaRad();
    }

    public double getBetaRad()
    {
        return transformation.getBetaRad();
    }

    public double getGammaRad()
    {
        return transformation.getGammaRad();
    }

    @Override
    public String toString()
    {
        return String.format(java.util.Locale.ROOT, "Frame X=%.3f Y=%.3f Z=%.3f A=%.3f B=%.3f C=%.3f",
                getX(), getY(), getZ(), Math.toDegrees(getAlphaRad()), Math.toDegrees(getBetaRad()), Math.toDegrees(getGammaRad()));
    }
}
