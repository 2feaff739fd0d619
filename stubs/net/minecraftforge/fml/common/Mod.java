// Stand-in for Forge's @Mod, to compile against; Forge supplies the real one.
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}
