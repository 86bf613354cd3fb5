// Stand-in for GeckoLib's AnimatableManager: controllers by name.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager<T extends GeoEntity> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoEntity animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        registrar.controllers.forEach((name, controller) -> controllers.put(name, (AnimationController<T>) controller));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    public void tryTriggerAnimation(String controllerName, String animName) {
        // A null controllerName finds nothing in this stub, while GeckoLib then tries every
        // controller.
        AnimationController<T> controller = controllers.get(controllerName);
        if (controller != null) { controller.tryTriggerAnimation(animName); }
    }

    public static class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
