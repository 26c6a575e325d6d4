/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package ralsavo.baby.number;

public final class Manifest 
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE="ralsavo.baby.number.permission.C2D_MESSAGE";
    }
}
