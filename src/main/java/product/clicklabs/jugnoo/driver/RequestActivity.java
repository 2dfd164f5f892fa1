/*
 * Looks up one request in Data by the engagement id that the launching intent carries, and lists
 * it alone through the same row adapter a list of requests uses. When nothing matches, the screen
 * finishes before any layout is set.
 */
package product.clicklabs.jugnoo.driver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo;
import product.clicklabs.jugnoo.driver.home.adapters.NewWakeUpRequestAdapter;

/**
 * The reverse-bid request of the extra engagement_id, opened by its push while the home screen is
 * not running: the request as the lock-screen list shows it, whose tap opens the app to bid.
 * Closes at once when the request is not held.
 */
public class RequestActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as 0, which makes the key "0"; the lookup takes the id in its text
		// form.
		CustomerInfo customerInfo = Data.getCustomerInfo(String.valueOf(getIntent().getIntExtra("engagement_id", 0)));
		if (customerInfo == null) {
			finish();
			// finish() does not stop onCreate, so this return keeps the layout and adapter from
			// being built for a request that is gone.
			return;
		}
		setContentView(R.layout.activity_wake_up_notification);
		setTitle(R.string.request_screen_title);
		// The adapter takes a list, so the single request is wrapped in one.
		ArrayList<CustomerInfo> list = new ArrayList<>();
		list.add(customerInfo);
		RecyclerView recyclerView = findViewById(R.id.driverNotificationRideRequestsList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new NewWakeUpRequestAdapter(list, this));
	}
}
