/*
 * Defines three public integer constants that other code can compare against by name.
 */
package app.closebutton;

public class ResultCodes {
    public static final int FIRST_CODE = 212;
    public static final int SECOND_CODE = 307;
    public static final int THIRD_CODE = 311;
}
