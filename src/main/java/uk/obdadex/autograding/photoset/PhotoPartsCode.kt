/*
 * Declaration order sets how PhonePhoto instances sort against each other.
 */
package uk.obdadex.autograding.photoset

enum class PhotoPartsCode {
    fr,
    rg,
    bk,
    lf,
    tp,
    bt,
    bx
}
