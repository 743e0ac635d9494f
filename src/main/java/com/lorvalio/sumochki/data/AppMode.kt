/*
 * Declares the two AppMode values, DEV and CLIENT; no behavior is attached to them here.
 */
package com.lorvalio.sumochki.data

enum class AppMode {
    DEV,
    CLIENT
}
