/*
 * Trigonometry in degrees for the measure screen. calcTreeDistance and calcTreeHeight turn a tilt
 * angle and a length into a distance or a height. The solve functions find a triangle side by
 * solving a quadratic. calcTreeDistance signals failure with -99.0 for angles of 90 or more. The
 * solvers return null when the discriminant is zero or negative, and solveQuadratic also returns
 * null when C exceeds 180. solveDistance picks the acute or obtuse helper by gB.
 */
package pl.com.valtator.shltcaliper.common.measure

/**
 * Example: degD 45 and stepL 150 give tan 45° × 150, about 150.0, and any degD of 0 or below gives
 * 0.0.
 */
fun calcTreeDistance(degD: Double, stepL: Int) = when {
    degD >= 90 -> -99.0
    degD <= 0 -> 0.0
    else -> tangentDegrees(degD) * stepL
}

/**
 * Example with b 10 and h 150: aX 45 gives about 150 − 10 = 140, and aX 135 gives about 150 + 10 =
 * 160.
 */
fun calcTreeHeight(aX: Double, b: Double, h: Int) = when {
    aX == 90.0 -> h.toDouble()
    aX < 90 -> h - tangentDegrees(90 - aX) * b
    else -> h + tangentDegrees(aX - 90) * b
}

private fun tangentDegrees(x: Double) = Math.tan(Math.toRadians(x))

fun solveQuadratic(x: Double, a: Double, b: Double, C: Double): Double? {
    val aQ = 1 + tangentDegrees(a) * tangentDegrees(a)
    val bQ = -2 * x
    val cQ = x * x - b * b
    val d = bQ * bQ - 4 * aQ * cQ

    if (d <= 0) {
        return null
    }

    val s1 = (-bQ - Math.sqrt(d)) / (2 * aQ)
    val s2 = (-bQ + Math.sqrt(d)) / (2 * aQ)
    val s = Math.max(Math.abs(s1), Math.abs(s2))
    val otherSide = s * tangentDegrees(a)

    return when {
        C > 180 -> null
        C < 90 -> (s - otherSide * tangentDegrees(90 - C))
        C == 90.0 -> s
        else -> (s + otherSide * tangentDegrees(C - 90))
    }
}

/**
 * Dispatches on gB: acute, right or obtuse. The right-angle case uses calcTreeHeight with h of 0.
 */
fun solveDistance(x: Double, gB: Double, gA: Double, gC: Double): Double? {
    return when {
        gB < 90 -> solveAcuteAngle(x, gB, gA, gC)
        gB == 90.0 -> {
            val symmetricSide = Math.sqrt(gA * gA - x * x)
            calcTreeHeight(gC - 90.0, symmetricSide, 0)
        }
        else -> solveObtuseAngle(x, gB, gA, gC)
    }
}

private fun solveObtuseAngle(b: Double, gB: Double, gA: Double, gC: Double): Double? {
    val A = 180 - gB
    val B = 90 - A
    val tanB = tangentDegrees(B)

    val aQ = 1 + tanB * tanB
    val bQ = 2 * b * tanB
    val cQ = b * b - gA * gA
    val d = bQ * bQ - 4 * aQ * cQ

    if (d <= 0) {
        return null
    }

    val s1 = (-bQ - Math.sqrt(d)) / (2 * aQ)
    val s2 = (-bQ + Math.sqrt(d)) / (2 * aQ)

    // A positive s1 keeps the smaller root, otherwise the magnitude of s2 is used, and a zero base
    // yields null.
    val base = if (s1 > 0) Math.min(s1, s2) else Math.abs(s2)
    if (base == 0.0) return null
    return base * tangentDegrees(gC - 90) - base * tangentDegrees(gB - 90)
}

private fun solveAcuteAngle(x: Double, a: Double, b: Double, C: Double): Double? {
    val tanA = tangentDegrees(a)
    val aQ = 1 + tanA * tanA
    val bQ = -2 * x * tanA * tanA
    val cQ = (x * x) * tanA * tanA - b * b
    val d = bQ * bQ - 4 * aQ * cQ

    if (d <= 0) {
        return null
    }

    val s1 = (-bQ - Math.sqrt(d)) / (2 * aQ)
    val s2 = (-bQ + Math.sqrt(d)) / (2 * aQ)

    val base = if (s1 > 0) Math.min(s1, s2) else Math.abs(s2)
    if (base == 0.0) return null
    val hyp2 = Math.sqrt(b * b - base * base)

    return when {
        C < 90 -> x - s1 - hyp2 / tangentDegrees(C)
        C == 90.0 -> x - s1
        else -> x - s1 + hyp2 * tangentDegrees(C - 90)
    }
}
