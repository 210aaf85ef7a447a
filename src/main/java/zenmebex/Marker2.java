/*
 * Declares an empty package-private interface with no members.
 */
package zenmebex;

interface Marker2 {
}
