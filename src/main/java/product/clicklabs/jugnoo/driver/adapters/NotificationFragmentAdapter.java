/*
 * Supplies the pages of a notification tab pager: a messages page, plus a tips page only when a
 * stored preference flag equals 1. Page count and titles are read from preferences on every call,
 * and each title falls back to a built-in default.
 */
package product.clicklabs.jugnoo.driver.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import product.clicklabs.jugnoo.driver.fragments.NotificationMessagesFragment;
import product.clicklabs.jugnoo.driver.fragments.NotificationTipsFragment;
import product.clicklabs.jugnoo.driver.utils.Prefs;

public class NotificationFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Used only to reach the preferences store.
     */
    Context context;

    public NotificationFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount never exceeds 2, so only positions 0 and 1 are valid.
        switch (position){
            case 0: return new NotificationMessagesFragment();
            case 1: return new NotificationTipsFragment();
            default: return null;
        }
    }

    @Override
    public int getCount() {
        // Only the value 1 enables the tips tab; a missing key reads as 0, giving one page.
        if(Prefs.with(context).getInt("show_notification_tips", 0) == 1){
            return 2;
        } else {
            return 1;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Both titles are read on every call, even though only one is returned.
        String title1 = Prefs.with(context).getString("notification_msg_text", "Message");
        String title2 = Prefs.with(context).getString("notification_tips_text", "Tips To Earn");

        switch (position) {
            case 0:
                return title1;
            case 1:
                return title2;
            default:
                return null;
        }
    }
}
