/*
 * Drives the mixin's two handlers by reflection, in the order addLayer would run them, and checks
 * that a second halo layer is refused while other layers are still accepted.
 */
package departure.inventoryhalo.mixin;

import static org.junit.Assert.*;

import com.csdy.tcondiadema.client.HaloRender;
import java.lang.reflect.Method;
import org.junit.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class HaloLayerMixinTest {
    /**
     * JUnit makes a new test instance per test, so the mixin's state carries across addLayer calls
     * within one test only.
     */
    private final HaloLayerMixin renderer = new HaloLayerMixin() {};

    // Calls the handlers as Mixin's code in addLayer does.
    private boolean addLayer(Object layer) throws Exception {
        // Cancellable; if the head handler cancels, its return value becomes addLayer's result.
        CallbackInfoReturnable<Boolean> head = new CallbackInfoReturnable<>("m_115326_", true);
        handler("departure$preventDuplicateHalo").invoke(renderer, layer, head);
        if (head.isCancelled()) {
            return head.getReturnValue();
        }
        // Not cancellable, with return value true.
        handler("departure$recordHalo").invoke(renderer, layer, new CallbackInfoReturnable<Boolean>("m_115326_", false, true));
        return true;
    }

    private static Method handler(String name) throws Exception {
        // Throws NoSuchMethodException unless the handler takes exactly (Object,
        // CallbackInfoReturnable).
        Method method = HaloLayerMixin.class.getDeclaredMethod(name, Object.class, CallbackInfoReturnable.class);
        method.setAccessible(true);
        return method;
    }

    @Test
    public void rendererTakesOnlyOneHaloLayer() throws Exception {
        assertTrue(addLayer(new HaloRender()));
        // The second HaloRender must be refused.
        assertFalse(addLayer(new HaloRender()));
        assertTrue(addLayer(new Object()));
    }
}
