/*
 * A started service that draws a small card over other apps, anchored to the bottom of the screen,
 * showing a customer's name, distance and photo. onCreate builds and attaches the window only when
 * the driver has an access token and the saved screen mode is not offline; otherwise the view
 * fields stay null. onStartCommand stores the intent extras and pushes them into whichever views
 * exist, and it runs after onCreate, so the first start's data is shown. Tapping close or the
 * customer area stops the service, and onDestroy detaches the window.
 */
package product.clicklabs.jugnoo.driver.sticky;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.IBinder;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RoundBorderTransform;

import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.JSONParser;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.datastructure.DriverScreenMode;
import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity;
import product.clicklabs.jugnoo.driver.utils.Prefs;

public class OverlayView extends Service {

    /**
     * Stays null when onCreate returns early, which is what onDestroy checks before removing the
     * view.
     */
    private WindowManager windowManager;
    private View convertView;
    private Point szWindow = new Point();
    private TextView tvCustomerName, tvDistance;
    private ImageView ivCustomerImage;
      /**
       * These hold the last values received, so a start without a customer name redraws the
       * previous customer.
       */
      private String customerName = "";
      private String distance="";
      private String customerImage="";



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extras are replaced only when customer_name is present; distance and image are then
        // taken as-is, even if null.
        if(intent!=null && intent.getStringExtra("customer_name")!=null){
            customerName=intent.getStringExtra("customer_name");
            distance=intent.getStringExtra("distance");
            customerImage=intent.getStringExtra("customer_image");
        }
        if(tvCustomerName!=null){
            tvCustomerName.setText(customerName);
        }
        // A null or empty distance hides the text with INVISIBLE, so it keeps its space in the
        // layout.
        if(tvDistance!=null && distance!=null &&!distance.isEmpty()){
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(distance);
        }else {
            if(tvDistance!=null){
                tvDistance.setVisibility(View.INVISIBLE);
            }
        }

        // The photo is fetched only for a non-empty URL, cropped to 200 by 200 pixels with a round
        // border, and shows the placeholder while loading and on error.
        if(customerImage!=null && !customerImage.isEmpty() && ivCustomerImage!=null)
        Picasso.get()
                .load(customerImage)
                .transform(new RoundBorderTransform())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ic_fresh_item_placeholder)
                .error(R.drawable.ic_fresh_item_placeholder)
                .into(ivCustomerImage);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Pair<String, String> accessTokenPair = JSONParser.getAccessTokenPair(this);

        // The overlay is only shown for a logged-in driver who is not offline
        if ("".equalsIgnoreCase(accessTokenPair.first)
                || Prefs.with(this).getInt("driverScreenMode", DriverScreenMode.D_OFFLINE.getOrdinal()) == DriverScreenMode.D_OFFLINE.getOrdinal()) {
            return;
        }

        try {
            LayoutInflater system = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            if (system != null) {
                convertView = system.inflate(R.layout.layout_overlay, null);
            }
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            final WindowManager.LayoutParams params;
            {
                // Full width and content height over other apps; not focusable, so keys and focus
                // stay with the app underneath.
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            }
            // START follows layout direction, so the card sits bottom-left in left-to-right and
            // bottom-right in right-to-left locales.
            params.gravity = Gravity.START | Gravity.BOTTOM;
            windowManager.addView(convertView, params);

            windowManager.updateViewLayout(convertView, convertView.getLayoutParams());
            windowManager.getDefaultDisplay().getSize(szWindow);

            // Lookups happen after addView, and onStartCommand only writes to these once they are
            // non-null.
            tvCustomerName = convertView.findViewById(production.pickupbarbodas.driver.R.id.tvCustomerName);
            tvDistance = convertView.findViewById(production.pickupbarbodas.driver.R.id.tvDistance);
            ivCustomerImage = convertView.findViewById(R.id.ivCustomerImage);
            convertView.findViewById(R.id.ivCloseOverlay).setOnClickListener(v -> {
                // Stopping the service leads to onDestroy, which removes the overlay window.
                stopService(new Intent(OverlayView.this, OverlayView.class));
            });

            convertView.findViewById(R.id.llCustomerInfo).setOnClickListener(view -> {
                // A non-null handler is taken to mean HomeActivity is alive; REORDER_TO_FRONT
                // brings the existing one forward instead of creating another, otherwise the
                // splash screen starts.
                if(HomeActivity.appInterruptHandler != null) {
                    Intent intent = new Intent(OverlayView.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // NEW_TASK is needed because the activity is started from a service context,
                    // not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    stopSelf();

                }else{
                    Intent intent = new Intent(OverlayView.this, DriverSplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    stopSelf();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    @Override
    public void onDestroy() {
        try {
            if (windowManager != null) {
                // Removes the window synchronously so it does not outlive the service.
                windowManager.removeViewImmediate(convertView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents.
        return null;
    }
}
