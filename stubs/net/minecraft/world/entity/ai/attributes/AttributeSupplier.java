// Stand-in for Minecraft's AttributeSupplier: base values by attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }
    /**
     * Gives 0 for an absent attribute, unlike Minecraft, which throws.
     */
    public double getValue(Attribute attribute) { return values.getOrDefault(attribute, 0.0D); }

    public AttributeInstance createInstance(Attribute attribute) {
        return values.containsKey(attribute) ? new AttributeInstance(values.get(attribute)) : null;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
