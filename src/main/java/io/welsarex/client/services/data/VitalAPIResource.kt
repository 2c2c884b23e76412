/*
 * A resource of the API, such as a kind of health data, named by its raw JSON string.
 * VitalAPIResourceJsonAdapter reads and writes it as that bare string.
 */
package io.welsarex.client.services.data

data class VitalAPIResource(val rawValue: String)
