/*
 * Base for the screen tests: it starts activities through Robolectric controllers and remembers
 * each one so it can recreate or destroy the screen later, and it offers helpers to tap, type, run
 * the main looper and collect visible text. open() checks that a tap led to the expected screen
 * before starting it with the intent the tap produced.
 */
package com.obbefen.speednews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Starts the app's screens under Robolectric, on the sample data of stubs/, signed out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Filled by start() in start order; destroyScreens and recreate look screens up here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUpApp() {
        // Picasso takes its context from this provider, so it must be set up before any screen
        // loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Signing out resets any session a previous test left behind.
        FirebaseAuth.getInstance().signOut();
    }

    /** The screens end with the test, so their database listeners do not outlive it. */
    @After
    public void destroyScreens() {
        // HomeActivity removes its database listener in onDestroy, so going through to destroy
        // stops it reacting to later writes.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        started.add(controller);
        return controller.get();
    }

    /** Recreates the screen, as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : started) {
            // Matched by identity; the controller then holds the new instance, so destroyScreens
            // ends the recreated screen.
            if (controller.get() == screen) return (T) controller.recreate().get();
        }
        throw new IllegalArgumentException("not started here");
    }

    /** Taps the view and starts the screen that the tap opened, which must be the given one. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        return open(from, from.findViewById(viewId), screen);
    }

    <T extends Activity> T open(Activity from, View tapped, Class<T> screen) {
        tapped.performClick();
        // The shadow records the intent instead of starting a screen; getNextStartedActivity takes
        // it off the queue, so each intent is read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        // Views that are neither text nor groups add nothing; each child's text is followed by a
        // newline, so words from separate views do not run together.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return texts.toString();
    }

    static boolean anyPage(ViewGroup pager, Predicate<View> test) {
        // Looks only at the children the pager currently holds, which are the pages it keeps
        // around the current one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (test.test(pager.getChildAt(i))) return true;
        }
        return false;
    }

    static String text(Activity activity, int viewId) {
        return text(activity.findViewById(viewId));
    }

    /** What the database holds at the path now. */
    static DataSnapshot read(String path) {
        final DataSnapshot[] value = new DataSnapshot[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(path);
        reference.addValueEventListener(listener);
        // Removed at once: the result is set only if the listener is called during
        // addValueEventListener, and otherwise this returns null.
        reference.removeEventListener(listener);
        return value[0];
    }
}
