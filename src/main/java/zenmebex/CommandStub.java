/*
 * Declares an empty public class with no fields or methods.
 */
package zenmebex;

public class CommandStub {}
