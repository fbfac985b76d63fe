/*
 * Holds one compile-time constant, 327, which javac copies into each class that reads it.
 */
package auth;

public class ConstantsHolder {
	public static final int constant = 327;
}
