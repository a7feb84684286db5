package com.mivitix.faustopsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.billingkit.library.core.service.StandInBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The host's part under Robolectric, as a device with the Play Store would give it: the billing
 * service bound for its BIND intent, and media that plays for 200 ms once prepared.
 */
public final class Host {
    /** The billing service of the last install; a test may set its responseCode. */
    public static StandInBillingService billing;

    private Host() {
    }

    public static StandInBillingService install(Application app) {
        billing = new StandInBillingService(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "BillingService"), billing);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
        forgetFileProviderRoots();
        return billing;
    }

    /** FileProvider keeps its roots in a static cache, but each Robolectric test has new folders. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Installs the host's part, then starts the activity and runs the main looper. */
    public static <T extends Activity> T start(Class<T> activityClass) {
        Host.install(RuntimeEnvironment.getApplication());
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, e.g. past the end of a sound. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays a grid out 1080 px wide and height px high. */
    public static RecyclerView layOut(RecyclerView grid, int height) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, height);
        return grid;
    }

    /** The card at position in a grid, after laying the grid out on a 1080 x 1920 screen. */
    public static View card(RecyclerView grid, int position) {
        return layOut(grid, 1920).findViewHolderForAdapterPosition(position).itemView;
    }
}
