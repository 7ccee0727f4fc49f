// Stand-in for Minecraft 1.21.11 (not the game): LightmapTextureManager, its full-bright light value.
package net.minecraft;

public class class_765 {
    /** Sky light 15 and block light 15, packed. */
    public static final int field_32767 = 15 << 20 | 15 << 4;
}
