/*
 * Empty common supertype for the parts a crate is built from, such as its price, messages and
 * items.
 */
package zenmebex;

public abstract class CrateComponent
{
}
