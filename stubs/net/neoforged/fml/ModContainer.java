// Stand-in for FML's ModContainer: the host hands one to the mod's constructor.
package net.neoforged.fml;

public class ModContainer {
}
