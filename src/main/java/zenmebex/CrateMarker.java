/*
 * Package-private interface with no members, so implementing it only adds a type.
 */
package zenmebex;

interface CrateMarker {
	
}
