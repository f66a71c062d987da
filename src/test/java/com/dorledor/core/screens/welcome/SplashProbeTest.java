package com.dorledor.core.screens.welcome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashProbeTest {
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void probe() throws Exception {
        support.Backend b = support.Backend.start();
        Activity a = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dump(a.getWindow().getDecorView(), "");
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT: " + next);
        b.signIn("+380501112233", "Ann");
        a = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT2: " + next);
        Activity m = Robolectric.buildActivity(com.dorledor.core.screens.main.MainScreenNavigationActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dump(m.getWindow().getDecorView(), "");
    }
}
