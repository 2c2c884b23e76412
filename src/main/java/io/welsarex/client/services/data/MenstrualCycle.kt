/*
 * One menstrual cycle read on the device: its dates and a list of entries for each kind of
 * observation, each list empty when absent. KotlinJsonAdapterFactory converts the cycle itself;
 * each entry kind has its own adapter.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * periodStart is the only field with neither a nullable type nor a default, so a cycle without
 * period_start fails to decode. periodEnd and cycleEnd are nullable with no default and come out
 * null when their keys are absent. Each absent entry list falls back to an empty list. Every entry
 * carries its own date, and nothing in the types ties those dates to the period or cycle dates.
 */
@JsonClass(generateAdapter = true)
data class MenstrualCycle(
    @Json(name = "period_start")
    val periodStart: LocalDate,
    @Json(name = "period_end")
    val periodEnd: LocalDate?,
    @Json(name = "cycle_end")
    val cycleEnd: LocalDate?,
    @Json(name = "menstrual_flow")
    val menstrualFlow: List<MenstrualFlowEntry> = emptyList(),
    @Json(name = "cervical_mucus")
    val cervicalMucus: List<CervicalMucusEntry> = emptyList(),
    @Json(name = "intermenstrual_bleeding")
    val intermenstrualBleeding: List<IntermenstrualBleedingEntry> = emptyList(),
    val contraceptive: List<ContraceptiveEntry> = emptyList(),
    @Json(name = "detected_deviations")
    val detectedDeviations: List<DetectedDeviationEntry> = emptyList(),
    @Json(name = "ovulation_test")
    val ovulationTest: List<OvulationTestEntry> = emptyList(),
    @Json(name = "home_pregnancy_test")
    val homePregnancyTest: List<HomePregnancyTestEntry> = emptyList(),
    @Json(name = "home_progesterone_test")
    val homeProgesteroneTest: List<HomeProgesteroneTestEntry> = emptyList(),
    @Json(name = "sexual_activity")
    val sexualActivity: List<SexualActivityEntry> = emptyList(),
    @Json(name = "basal_body_temperature")
    val basalBodyTemperature: List<BasalBodyTemperatureEntry> = emptyList(),
) {

    @JsonClass(generateAdapter = true)
    data class MenstrualFlowEntry(val date: LocalDate, val flow: MenstrualFlow)

    @JsonClass(generateAdapter = true)
    data class CervicalMucusEntry(val date: LocalDate, val quality: CervicalMucusQuality)

    /**
     * An entry holds only a date, so its presence in the list is the whole observation.
     */
    @JsonClass(generateAdapter = true)
    data class IntermenstrualBleedingEntry(val date: LocalDate)

    @JsonClass(generateAdapter = true)
    data class ContraceptiveEntry(val date: LocalDate, val type: ContraceptiveType)

    @JsonClass(generateAdapter = true)
    data class DetectedDeviationEntry(val date: LocalDate, val deviation: MenstrualDeviation)

    /**
     * The result is read from and written to the JSON key test_result, not from a key named after
     * the property.
     */
    @JsonClass(generateAdapter = true)
    data class OvulationTestEntry(
        val date: LocalDate,
        @Json(name = "test_result") val testResult: OvulationTestResult,
    )

    /**
     * Shares HomeTestResult with HomeProgesteroneTestEntry, so both accept exactly negative,
     * positive and indeterminate.
     */
    @JsonClass(generateAdapter = true)
    data class HomePregnancyTestEntry(
        val date: LocalDate,
        @Json(name = "test_result") val testResult: HomeTestResult,
    )

    @JsonClass(generateAdapter = true)
    data class HomeProgesteroneTestEntry(
        val date: LocalDate,
        @Json(name = "test_result") val testResult: HomeTestResult,
    )

    /**
     * protectionUsed is nullable with no default, so an entry without protection_used decodes to
     * null rather than false.
     */
    @JsonClass(generateAdapter = true)
    data class SexualActivityEntry(
        val date: LocalDate,
        @Json(name = "protection_used") val protectionUsed: Boolean?,
    )

    /**
     * value is a bare Double, and the entry carries no unit alongside it.
     */
    @JsonClass(generateAdapter = true)
    data class BasalBodyTemperatureEntry(val date: LocalDate, val value: Double)

    @JsonClass(generateAdapter = false)
    enum class MenstrualFlow {
        // unknown and none are separate values in JSON and must not be merged.
        @Json(name = "unknown") Unknown,
        @Json(name = "none") None,
        @Json(name = "light") Light,
        @Json(name = "medium") Medium,
        @Json(name = "heavy") Heavy
    }

    @JsonClass(generateAdapter = false)
    enum class CervicalMucusQuality {
        @Json(name = "dry") Dry,
        @Json(name = "sticky") Sticky,
        @Json(name = "creamy") Creamy,
        @Json(name = "watery") Watery,
        /**
         * Multi-word values are snake_case in JSON, egg_white here, while the constant is
         * EggWhite.
         */
        @Json(name = "egg_white") EggWhite
    }

    @JsonClass(generateAdapter = false)
    enum class ContraceptiveType {
        @Json(name = "unknown") Unknown,
        @Json(name = "implant") Implant,
        @Json(name = "injection") Injection,
        @Json(name = "iud") Iud,
        /**
         * Written in JSON as intravaginal_ring.
         */
        @Json(name = "intravaginal_ring") IntravaginalRing,
        @Json(name = "oral") Oral,
        @Json(name = "patch") Patch
    }

    @JsonClass(generateAdapter = false)
    enum class MenstrualDeviation {
        /**
         * These names are full snake_case phrases, and a JSON value must match one of them
         * character for character to decode.
         */
        @Json(name = "persistent_intermenstrual_bleeding") PersistentIntermenstrualBleeding,
        @Json(name = "prolonged_menstrual_periods") ProlongedMenstrualPeriods,
        @Json(name = "irregular_menstrual_cycles") IrregularMenstrualCycles,
        @Json(name = "infrequent_menstrual_cycles") InfrequentMenstrualCycles
    }

    @JsonClass(generateAdapter = false)
    enum class OvulationTestResult {
        @Json(name = "negative") Negative,
        @Json(name = "positive") Positive,
        @Json(name = "luteinizing_hormone_surge") LuteinizingHormoneSurge,
        @Json(name = "estrogen_surge") EstrogenSurge,
        @Json(name = "indeterminate") Indeterminate
    }

    /**
     * Both home pregnancy and home progesterone entries use this result type.
     */
    @JsonClass(generateAdapter = false)
    enum class HomeTestResult {
        @Json(name = "negative") Negative,
        @Json(name = "positive") Positive,
        @Json(name = "indeterminate") Indeterminate
    }
}
