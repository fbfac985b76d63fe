/*
 * Holds four public integer constants, ranging from zero to 327, for shared use.
 */
package app.moremenu2;

public class Codes {

    public static final int CODE_A = 0;
    public static final int CODE_B = 161;
    public static final int CODE_C = 200;
    public static final int CODE_D = 327;
}
