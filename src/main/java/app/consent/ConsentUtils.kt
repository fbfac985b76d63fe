package app.consent

import com.ixtafen.core.dataprivacy.domain.ConsentType

/**
 * Duplicate types keep the last value given.
 */
fun consentsOf(vararg consents: Pair<ConsentType, Boolean>): Map<ConsentType, Boolean> {
    return consents.toMap()
}

/**
 * Returns the primary granted [ConsentType]: [ConsentType.MARKETING] if granted, else
 * [ConsentType.STATISTICAL] if granted, else [ConsentType.TECHNICAL].
 */
fun Map<ConsentType, Boolean>.primaryConsentType(): ConsentType {
    // A missing entry counts as not granted, so an empty map yields TECHNICAL.
    return when {
        consentValue(ConsentType.MARKETING) == true -> ConsentType.MARKETING
        consentValue(ConsentType.STATISTICAL) == true -> ConsentType.STATISTICAL
        else -> ConsentType.TECHNICAL
    }
}

fun Map<ConsentType, Boolean>.consentValue(type: ConsentType): Boolean? {
    return get(type)
}
