package com.gallalin.modules.measurement.baseframe.util;

/**
 * Mit der Methode können Aufgabe verständlich dargelegt werden
 * <br><br>
 * Zum Beispiel die Aufgabe die X und Y Achse sind vertauschte, dann würde
 * {@link CalculationMethod#TWO_X_ONE_Y} verwendet werden da ich den vektor X = z2-z1 als Rechnung ausführen kann
 * und Y dann Z1 - zU ist.
 */
public enum CalculationMethod
{
    /** <b>Y</b> entsteht aus den beiden Punkten
     * <ul>
     * <li>p2OnAxis - p1OnAxis</li>
     * </ul>
     * <br>
     * <b>X</b> entsteht durch die Differenz von einem
     * beliebigen Punkt p3 und dem Lotfußpunkt von
     * p3 auf den Vektor der Y-Richtung<br>
     * <ul>
     * <li>p3 - <i>Lotfußpunkt von p3 auf (p1OnAxis, p2OnAxis)</i></li>
     * </ul>
     * <br><br> <i>{@link CalculationMethod#TWO_X_ONE_Y} ist die verdrehte Methode</i>
     */TWO_Y_ONE_X,
    /** <b>X</b> entsteht aus den beiden Punkten
     * <ul>
     * <li>p2OnAxis - p1OnAxis</li>
     * </ul>
     * <br>
     * <b>Y</b> entsteht durch die Differenz von einem
     * beliebigen Punkt p3 und dem Lotfußpunkt von
     * p3 auf den Vektor der X-Richtung<br>
     * <ul>
     * <li>p3 - <i>Lotfußpunkt von p3 auf (p1OnAxis, p2OnAxis)</i></li>
     * </ul>
     * <br><br> <i>{@link CalculationMethod#TWO_Y_ONE_X} ist die verdrehte Methode</i>
     */TWO_X_ONE_Y


}
