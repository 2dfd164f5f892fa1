/*
 * Builds the splash view. The logo and overlay images take their backgrounds from the theme
 * returned by FestivalTheme.getTheme. The tagline gets localized text and is made visible only
 * when the build is not white-label. The fragment is served from a cached single instance.
 */
package obvalin.fragment.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import obvalin.agent.sdk.R;
import obvalin.appdata.Config;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.structure.BaseFragmentX;

public class SplashFragment extends BaseFragmentX {

    private static SplashFragment splashFragment;

    /**
     * Creates the fragment on the first call, then returns the same object until setInstance
     * replaces it.
     */
    public static Fragment getInstance() {
        if (splashFragment == null)
            splashFragment = new SplashFragment();
        return splashFragment;
    }

    /**
     * A Fragment that is not a SplashFragment throws ClassCastException here.
     */
    public static void setInstance(Fragment fragment) {
        splashFragment = (SplashFragment) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tkn_splash, container, false);

        ImageView imgSplashLogo = view.findViewById(R.id.imgSplashLogo);
        Constants.FestivalTheme theme = Constants.FestivalTheme.getTheme();
        imgSplashLogo.setBackgroundResource(theme.splash_logo);
        ((ImageView) view.findViewById(R.id.imgOverlay)).setBackgroundResource(theme.overlay);

        // Only the tagline is guarded. If it fails, the exception is printed and the view is still
        // returned with its themed images. In a white-label build the tagline keeps the visibility
        // set in the layout.
        try {
            TextView tvSplashText = view.findViewById(R.id.tvSplashText);
            tvSplashText.setText(Restring.getString(tvSplashText.getContext(), R.string.empowering_fieldforce));
            if (!Config.isWhiteLabel) {
                tvSplashText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
