// Stand-in for GeckoLib's AnimationState: what a controller's handler sets.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationState<T extends GeoEntity> {
    private final AnimationController<T> controller;

    AnimationState(AnimationController<T> controller) { this.controller = controller; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
