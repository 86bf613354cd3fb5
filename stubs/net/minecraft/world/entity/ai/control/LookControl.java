// Stand-in for Minecraft's LookControl: looking does nothing here.
package net.minecraft.world.entity.ai.control;

public class LookControl {
    public void setLookAt(double x, double y, double z) { }
}
