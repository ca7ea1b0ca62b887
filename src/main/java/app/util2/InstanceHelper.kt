package app.util2

import app.util2.c_2
import app.util2.g_2

/**
 * The receiver is never used; the result comes only from g_2.l().
 */
fun c_2.resolve(): g_2 {
    return g_2.l()
}
