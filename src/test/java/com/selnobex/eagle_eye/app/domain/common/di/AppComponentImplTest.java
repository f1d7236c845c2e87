/*
 * Builds the application component from the Robolectric application and checks how it scopes its
 * objects. Building needs an ApplicationModule. An explorer component keeps one model per
 * component. A UI component returns the same operations model on each call, along with a welcome
 * component. Each test gets a complete component from the private build helper, so no component
 * state carries from one test to the next.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selnobex.eagle_eye.app.StartedApplication;

import com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ModelProvidersModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProviderModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class AppComponentImplTest {

    /**
     * Supplies the one module the builder insists on; the sub-components get their own modules
     * from the tests.
     */
    private ApplicationComponent build() {
        return AppComponentImpl.builder()
                .applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()))
                .build();
    }

    @Test
    public void buildWithoutApplicationModuleFails() {
        try {
            AppComponentImpl.builder().build();
            fail("build() without an ApplicationModule must fail");
        } catch (IllegalStateException e) {
            // Only the ending of the message is checked, so any module name in front of " must be
            // set" passes.
            assertTrue(e.getMessage().endsWith(" must be set"));
        }
    }

    @Test
    public void explorerComponentKeepsOneModelPerComponent() {
        ApplicationComponent app = build();
        ExplorerComponent first = app.newExplorerComponent(new ModelProvidersModule());
        ExplorerComponent second = app.newExplorerComponent(new ModelProvidersModule());

        assertNotNull(first.fileExplorerModel());
        assertSame(first.fileExplorerModel(), first.fileExplorerModel());
        assertSame(first.fileOperationsModel(), first.fileOperationsModel());
        // Two explorer components made from one application component must not share the
        // operations model.
        assertNotSame(first.fileOperationsModel(), second.fileOperationsModel());
    }

    @Test
    public void uiComponentHandsOutItsOperationsModelAndAWelcomeComponent() {
        UiComponent ui = build().newUiComponent(new ProviderModule());

        assertSame(ui.fileOperationsModel(), ui.fileOperationsModel());
        assertNotNull(ui.welcomeComponent());
    }
}
