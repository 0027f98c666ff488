/*
 * Base class for the point-based calculators. Both overloads throw UnsupportedOperationException
 * naming the concrete class, so each subclass overrides only the form it supports: points alone,
 * or points plus a CalculationMethod.
 */
package com.gallalin.modules.measurement.baseframe.util;

import com.kuka.roboticsAPI.geometricModel.Frame;
import com.kuka.roboticsAPI.geometricModel.math.Vector;

abstract class AbstractBaseCalculator
{
    protected Frame calculateBaseOf(final Vector... frames) throws IllegalArgumentException
    {
        throw new UnsupportedOperationException("This Method is not implemented for " + this.getClass().getSimpleName());
    }

    protected Frame calculateBaseOf(final CalculationMethod method, final Vector... frames) throws IllegalArgumentException
    {
        throw new UnsupportedOperationException("This Method is not implemented for " + this.getClass().getSimpleName());
    }
}
