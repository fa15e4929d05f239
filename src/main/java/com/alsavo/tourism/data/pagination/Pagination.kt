package com.alsavo.tourism.data.pagination

import com.google.gson.annotations.SerializedName

/**
 * One page of an API list: the items in data, and in links.next the full URL of the next page, or
 * null on the last page.
 */
class Pagination<T>(
    @SerializedName("data") val data: T,
    @SerializedName("links") val links: Links?
)

class Links(
    @SerializedName("next") val next: String?
)
