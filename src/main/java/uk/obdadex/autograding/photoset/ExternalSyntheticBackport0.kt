/*
 * An empty class with no fields, methods or constructors declared.
 */
package uk.obdadex.autograding.photoset

 class ExternalSyntheticBackport0 {
}
