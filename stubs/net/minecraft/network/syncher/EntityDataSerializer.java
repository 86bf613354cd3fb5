// Stand-in for Minecraft's EntityDataSerializer: only the value type of a synced value.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
