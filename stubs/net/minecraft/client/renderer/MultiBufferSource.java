// Stand-in for Minecraft's MultiBufferSource: keeps a line for each item drawn into it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class MultiBufferSource {
    public final List<String> drawn = new ArrayList<>();
}
