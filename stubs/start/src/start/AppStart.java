/*
 * The start command's launcher (not a test): Robolectric is the app's host here. It starts the
 * backend replacement of stubs/backend on 127.0.0.1, points the app at it, gives the device a last
 * known location (-Dstart.lat, -Dstart.lng), launches the launcher activity, lets the home tab
 * load, prints the texts the screen shows and saves a screenshot.
 */
package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.global.AppConstants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp")
    public static class Host {
        @Test
        public void run() throws Exception {
            BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0), System.getProperty("backend.seed"));
            AppConstants.baseUrl = server.baseUrl();
            Application app = RuntimeEnvironment.getApplication();
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(Double.parseDouble(System.getProperty("start.lat", "24.513")));
            here.setLongitude(Double.parseDouble(System.getProperty("start.lng", "117.652")));
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
            try {
                Activity activity = Robolectric.buildActivity(UrbanNewMainActivity.class).setup().get();
                long end = System.currentTimeMillis() + 5000;
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(50);
                }
                View root = activity.getWindow().getDecorView();
                System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.baseUrl() + ")");
                printTexts(root);
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File("target/start-screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== screenshot: " + png.getAbsolutePath());
            } finally {
                server.stop();
            }
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
