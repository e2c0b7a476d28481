/*
 * Checks that Robolectric's process start creates the application and that both static accessors
 * return that same instance.
 */
package io.velbetia.gamechanger;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamechangerApplicationTest {
    @Test
    public void processStartCreatesTheApplicationAndItsContext() {
        GamechangerApplication app = (GamechangerApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GamechangerApplication.getInstance());
        assertSame(app, GamechangerApplication.getAppContext());
    }
}
