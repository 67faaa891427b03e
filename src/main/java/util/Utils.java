package util;

/**
 * Final class with no members; the private constructor blocks creation outside it.
 */
public final class Utils
{
    private Utils()
    {
    }
}
