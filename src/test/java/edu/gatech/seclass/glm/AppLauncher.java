package edu.gatech.seclass.glm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a phone's home screen does, with the activity that the
 * manifest's MAIN/LAUNCHER intent resolves to, and prints what that screen shows. Surefire's
 * default patterns skip this name, so it runs only when named: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** The launcher's activity, created, started and resumed; the tests start the app here too. */
    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The activity that an intent names, created, started and resumed as the system would. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Activity activity = start();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        ListAdapter lists = ((ListView) activity.findViewById(R.id.glists)).getAdapter();
        System.out.println("Lists: " + (lists.isEmpty() ? "none yet (menu: Add List)" : ""));
        for (int i = 0; i < lists.getCount(); i++) {
            System.out.println("  " + lists.getItem(i));
        }
    }
}
