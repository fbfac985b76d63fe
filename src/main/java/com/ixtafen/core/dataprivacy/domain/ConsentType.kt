/*
 * Ranks consent types by level: TECHNICAL 0, STATISTICAL 1, MARKETING 2.
 */
package com.ixtafen.core.dataprivacy.domain

enum class ConsentType(val level: Int) {
    TECHNICAL(0),
    STATISTICAL(1),
    MARKETING(2),
}
