// Stand-in for GeckoLib's AnimationController: picks its animation; marks triggered ones.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;

    /**
     * This stub ignores transitionTickTime, so there is no blending between animations as in
     * GeckoLib.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public void tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        // This stub never clears the triggered animation and still runs the handler, while
        // GeckoLib plays the triggered one in place of the handler's choice.
        if (animation != null) { triggeredAnimation = animation; }
    }

    public PlayState process() {
        PlayState state = stateHandler.handle(new AnimationState<>(this));
        if (state == PlayState.STOP) { currentAnimation = null; }
        return state;
    }

    void setAnimation(RawAnimation animation) { currentAnimation = animation; }
    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }
    public RawAnimation getTriggeredAnimation() { return triggeredAnimation; }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
