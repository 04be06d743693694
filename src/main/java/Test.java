/*
 * Sets the given GeckoLib bone's X rotation and X position to zero.
 */
import software.bernie.geckolib.cache.object.GeoBone;

public class Test {
    public void test(GeoBone bone)
    {
        bone.setRotX(0);
        bone.setPosX(0);
    }
}
