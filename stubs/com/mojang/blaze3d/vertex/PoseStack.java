// Stand-in for Mojang's PoseStack: nothing is drawn here.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

public class PoseStack {
    public void pushPose() { }
    public void popPose() { }
    public void translate(double x, double y, double z) { }
    public void mulPose(Quaternionf rotation) { }
    public void scale(float x, float y, float z) { }
}
