/*
 * A resource of the API, such as a kind of health data, named by its raw JSON string.
 * VitalAPIResourceJsonAdapter reads and writes it as that bare string. It orders by that string,
 * since Moshi keeps the map keys it reads in a tree.
 */
package io.welsarex.client.services.data

data class VitalAPIResource(val rawValue: String) : Comparable<VitalAPIResource> {
    override fun compareTo(other: VitalAPIResource): Int = rawValue.compareTo(other.rawValue)
}
