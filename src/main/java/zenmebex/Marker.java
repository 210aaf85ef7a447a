package zenmebex;

/**
 * Empty marker interface that declares no methods.
 */
interface Marker
{
}
