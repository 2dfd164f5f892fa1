/*
 * Every SDK screen extends this class so that its resume and pause reach the shared AppManager in
 * step with the lifecycle.
 */
package obvalin.structure;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import obvalin.appdata.AppManager;

/**
 * The base of the SDK's screens. It tells AppManager which screen is in front (AppManager acts
 * on that screen: pushes, dialogs, uploads, auto-arrival), and builds a screen that has no
 * onCreate of its own through init then render.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Calls init(0), then render with the saved state; screens that set their own layout in
     * onCreate leave both as they are.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that override init can pass their layout here instead of writing their own
        // onCreate.
        init(0);
        render(savedInstanceState);
    }

    /**
     * Shows the layout; 0 shows none.
     */
    protected void init(int layoutResId) {
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
    }

    /**
     * Fills the screen from the saved state, or from the intent when there is none.
     */
    protected void render(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported after super.onResume, so the screen is fully resumed when AppManager acts on
        // it.
        getAppManager().resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every resume is paired with a pause, so AppManager can tell when no SDK screen is in
        // front.
        getAppManager().pause(this);
    }

    public AppManager getAppManager() {
        // The same shared instance on every call.
        return AppManager.getInstance();
    }
}
