// Stand-in for NeoForge's DeferredHolder: its value exists once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    /**
     * DeferredRegister sets this field directly in this stub, while NeoForge's holder binds to the
     * registry entry.
     */
    T value;

    protected DeferredHolder(ResourceLocation id) { this.id = id; }
    public ResourceLocation getId() { return id; }

    @Override
    public T get() {
        if (value == null) { throw new IllegalStateException("Registry object not present: " + id); }
        return value;
    }
}
