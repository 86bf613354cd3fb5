// Stand-in for GeckoLib's GeckoLibUtil.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;

public class GeckoLibUtil {
    /**
     * Returns a plain base cache, unlike GeckoLib, which picks a singleton or instanced cache
     * subclass.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoEntity animatable) { return new AnimatableInstanceCache(animatable); }
}
