package com.gallalin.modules.measurement.baseframe.util;

/**
 * Reihenfolge der übergebenen Punkte.
 * Der Name wird auch in der Fehlermeldung
 * für ein fehlendes Frame verwendet.
 */
enum Points
{
    /**
     * Ordinals are the array indices the calculators read, so keep this order.
     */
    P1_ON_AXIS,
    P2_ON_AXIS,
    UPRIGHT_POINT,

    P1_ON_PLANE,
    P2_ON_PLANE,
    P3_ON_PLANE
}
