// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.*;

public class AnimationState<T extends GeoAnimatable> {}
