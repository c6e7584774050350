/*
 * Mutable query settings: an order field, an order limit, and two lists of filters.
 */
package uk.obdadex.autograding.filter

data class DataArranger (
    var orderFieldName: String = "",
    var orderLimit: Long = 0L,
    var basicFilters: ArrayList<ApiFilter> = ArrayList(),
    var additionalFilters: ArrayList<ApiFilter> = ArrayList()
)
