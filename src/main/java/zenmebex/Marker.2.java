package zenmebex;

/**
 * Declares no members. Being package-private, it can be named only within this package.
 */
interface Marker {
}
