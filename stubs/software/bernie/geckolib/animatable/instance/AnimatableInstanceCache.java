// Stand-in for GeckoLib's AnimatableInstanceCache: builds the manager once.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

    @SuppressWarnings("unchecked")
    public <T extends GeoEntity> AnimatableManager<T> getManagerForId(long uniqueId) {
        // Ignores uniqueId; GeckoLib's instanced cache keeps one manager per id.
        if (manager == null) { manager = new AnimatableManager<>(animatable); }
        return (AnimatableManager<T>) manager;
    }
}
