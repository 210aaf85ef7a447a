/*
 * Checked exception type for crate errors, adding only a serial version.
 */
package zenmebex;

public class CrateException extends Exception {

	private static final long serialVersionUID = 1L;

}
