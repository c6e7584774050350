/*
 * Pixel size and corner radius of a phone outline.
 */
package uk.obdadex.autograding.utils

data class PhoneShape(var width: Int, var height: Int, val cornerRadius: Int)
