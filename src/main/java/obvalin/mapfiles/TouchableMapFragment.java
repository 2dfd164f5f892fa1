/*
 * Wraps the map view in a FrameLayout whose dispatchTouchEvent reports finger down and finger up
 * to a listener. Each event is then passed on, so the map still gets every touch.
 */
package obvalin.mapfiles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment that tells its listener when a finger touches the map and when it lets go.
 */
public class TouchableMapFragment extends SupportMapFragment {

    private OnTouchListener listener;

    public void setTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        TouchableWrapper wrapper = new TouchableWrapper(getActivity());
        // The map's own view goes inside the wrapper, so every touch on the map passes through the
        // wrapper first.
        wrapper.addView(super.onCreateView(inflater, parent, savedInstanceState));
        return wrapper;
    }

    public interface OnTouchListener {
        void onTouch();

        void onRelease();
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (listener != null) {
                // Only the first finger down and the last finger up are reported. Extra fingers
                // arrive as ACTION_POINTER_DOWN, and a cancelled gesture gives no onRelease.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onTouch();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onRelease();
                }
            }
            // The event always goes on to the map, so reporting never stops panning or zooming.
            return super.dispatchTouchEvent(event);
        }
    }
}
