package product.clicklabs.jugnoo.driver;

/**
 * The invite-and-earn screen of the wider program, in its plainest form (its title); the referral
 * prompts open it, with "for_jul_referral" for the subscription referral.
 */
public class ShareActivity extends ScreenActivity {
}
