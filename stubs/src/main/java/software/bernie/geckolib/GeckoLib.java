// Stand-in for GeckoLib's entry point.
package software.bernie.geckolib;

public class GeckoLib {
    public static void initialize() {}
}
