/*
 * Lists the crate kinds; CrateBuilder.build creates a crate for only five of them.
 */
package zenmebex;

public enum CrateType {
  SUPPLYCRATE, MYSTERYCRATE, CSGOMYSTERYCRATE, CACTUSCRATE, KEYCRATE, MENUCRATE, ROULETTEKEYCRATE,
  CSGOKEYCRATE, POINTCSGOKEYCRATE
}
