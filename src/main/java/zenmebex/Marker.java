package zenmebex;

/**
 * Empty marker interface that declares no methods.
 * Declares no members. Being package-private, it can be named only within this package.
 */
interface Marker
{
}
