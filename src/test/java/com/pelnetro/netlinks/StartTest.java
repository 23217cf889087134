package com.pelnetro.netlinks;

import android.view.View;
import android.widget.RadioGroup;

import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {
    @Test
    public void launcherShowsHomeTab() throws Exception {
        UrbanNewMainActivity activity = Robolectric.buildActivity(UrbanNewMainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("F1") != null);
        assertNotNull(activity.findViewById(R.id.rg_type));
    }
}
