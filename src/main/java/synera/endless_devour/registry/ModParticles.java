package synera.endless_devour.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

import synera.endless_devour.EndlessDevour;

/**
 * The particle registers during class initialisation. initialize() only logs, but calling it
 * triggers that.
 */
public class ModParticles {

    /**
     * 喷射黑洞等离子体粒子
     */
    public static final class_2400 JET_PLASMA = class_2378.method_10230(
            class_7923.field_41180,
            EndlessDevour.id("jet_plasma"),
            new class_2400(false) {
                // Answers method_10295 with the superclass's method_29140.
                public class_2396 method_10295() {
                    return super.method_29140();
                }
            }
    );

    public static void initialize() {
        EndlessDevour.LOGGER.info("Registered particles for {}", EndlessDevour.MOD_ID);
    }
}
