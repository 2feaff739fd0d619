/*
 * Hooks a LivingEntityRenderer method that takes a RenderLayer and returns a boolean. At return,
 * it records on each renderer instance that a halo layer was accepted. At entry, any later halo
 * layer is refused with false.
 */
package departure.inventoryhalo.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Keeps a renderer from getting the halo layer added more than once.
@Mixin(targets = "net.minecraft.client.renderer.entity.LivingEntityRenderer", remap = false)
public abstract class HaloLayerMixin {
    /**
     * This flag is held per renderer instance and starts false. It is set but never cleared.
     */
    @Unique
    private boolean departure$haloRegistered;

    @Inject(
            method = "m_115326_(Lnet/minecraft/client/renderer/entity/layers/RenderLayer;)Z",
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1
    )
    private void departure$preventDuplicateHalo(@Coerce Object layer, CallbackInfoReturnable<Boolean> cir) {
        // The first halo layer passes through because the flag stays false until that call has
        // returned true.
        if (departure$haloRegistered && departure$isHalo(layer)) {
            // Cancels the original method and makes the caller see false.
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = "m_115326_(Lnet/minecraft/client/renderer/entity/layers/RenderLayer;)Z",
            at = @At("RETURN"),
            remap = false,
            require = 1
    )
    private void departure$recordHalo(@Coerce Object layer, CallbackInfoReturnable<Boolean> cir) {
        // Only a true result sets the flag.
        if (cir.getReturnValueZ() && departure$isHalo(layer)) {
            departure$haloRegistered = true;
        }
    }

    @Unique
    private static boolean departure$isHalo(Object layer) {
        // Compares the exact runtime class name, so null and subclasses are not counted as halo
        // layers.
        return layer != null && layer.getClass().getName().equals("com.csdy.tcondiadema.client.HaloRender");
    }
}
