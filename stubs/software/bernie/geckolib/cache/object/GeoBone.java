// Stand-in for GeckoLib's GeoBone: a named bone of the geometry.
package software.bernie.geckolib.cache.object;

public record GeoBone(String getName) { }
