// Stand-in for GeckoLib's SingletonGeoAnimatable: server-triggered animations reach the stack's controller when synced.
package software.bernie.geckolib.animatable;

import java.util.*;
import net.minecraft.world.entity.*;
import software.bernie.geckolib.core.animatable.*;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    Set<GeoAnimatable> SYNCED = new HashSet<>();

    static void registerSyncedAnimatable(GeoAnimatable animatable) { SYNCED.add(animatable); }

    /**
     * Ignores the entity and sends no packet, unlike GeckoLib.
     */
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        if (SYNCED.contains(this)) getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }
}
