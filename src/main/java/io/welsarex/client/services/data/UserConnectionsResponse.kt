/*
 * The providers a user connected; the list defaults to empty when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConnectionsResponse(
    val providers: List<UserConnection> = emptyList(),
)
