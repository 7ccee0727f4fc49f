// Stand-in for Minecraft 1.21.11 (not the game): SimpleParticleType, a type that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(boolean alwaysShow) { super(alwaysShow); }

    @Override
    public class_2396<?> method_10295() { return this; }
}
