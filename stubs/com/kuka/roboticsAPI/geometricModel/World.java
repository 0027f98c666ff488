// Stand-in für die KUKA Sunrise RoboticsAPI: nur die Member, die dieses Projekt aufruft.
package com.kuka.roboticsAPI.geometricModel;

public final class World
{
    public static final World Current = new World();

    private final Frame rootFrame = new Frame(0, 0, 0, 0, 0, 0);

    private World()
    {
    }

    /** @return das Root-Frame: im Ursprung, ohne Drehung */
    public Frame getRootFrame()
    {
        return rootFrame;
    }
}
