/*
 * Checks the Room database singleton and its accept-point DAO by inserting points for two
 * engagements, querying per engagement, and deleting by age and by engagement. The checks run on
 * one worker thread while the test blocks on the Future, so assertion errors still fail the test.
 */
package product.clicklabs.jugnoo.driver.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.driver.room.dao.CommonRoomDao;
import product.clicklabs.jugnoo.driver.room.database.CommonRoomDatabase;
import product.clicklabs.jugnoo.driver.room.model.AcceptLatLng;

@RunWith(RobolectricTestRunner.class)
public class CommonRoomDatabaseTest {

    @Test
    public void storesAcceptPointsPerEngagementAndDropsOnlyOlderOnes() throws Exception {
        // Room refuses queries on the main thread; the app runs them through DbUtils' IO scope.
        Executors.newSingleThreadExecutor().submit(this::roundTrip).get();
    }

    /**
     * Returns Void so the method reference fits submit(Callable), giving the Future that the test
     * waits on.
     */
    private Void roundTrip() {
        CommonRoomDatabase db = CommonRoomDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // A second getInstance call must give back the very same object.
        assertSame(db, CommonRoomDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        CommonRoomDao dao = db.getDao();
        dao.insertAcceptLatLng(new AcceptLatLng(11L, 30.7, 76.7, 1000L));
        dao.insertAcceptLatLng(new AcceptLatLng(12L, 30.8, 76.8, 2000L));
        // One row for engagement 11, and none for 99, which was never inserted.
        assertEquals(1, dao.getAcceptLatLng(11L).size());
        assertEquals(0, dao.getAcceptLatLng(99L).size());

        // With 2000 as the bound, the entry made with 1000 goes and the one made with 2000 stays,
        // so a value equal to the bound is kept.
        dao.deleteAcceptLatLngOld(2000L);
        assertEquals(0, dao.getAcceptLatLng(11L).size());
        assertEquals(1, dao.getAcceptLatLng(12L).size());

        // Deleting by engagement removes the last remaining entry.
        dao.deleteAcceptLatLng(12L);
        assertEquals(0, dao.getAcceptLatLng(12L).size());
        return null;
    }
}
