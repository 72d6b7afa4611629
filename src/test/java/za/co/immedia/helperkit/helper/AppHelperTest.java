/*
 * Round-trips the signed-in user and the billboard list through AppHelper's singleton storage with
 * the Robolectric application as context. An empty store reads null, values set through the
 * setters read back with the same fields, and saveIntoDB writes a model as JSON under a key that
 * SharedPreferenceManager returns and convertStringToObject parses back.
 */
package za.co.immedia.helperkit.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.smartbillboards.models.SmartBillboardModel;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void storesAndReadsBackTheUserAndTheBillboards() {
        Context context = RuntimeEnvironment.getApplication();
        AppHelper helper = AppHelper.getInstance();
        // Both read null because the fresh Robolectric application has nothing stored yet.
        assertNull(helper.getApplicationUser(context));
        assertNull(helper.getSmartBillboards(context));

        ApplicationUser user = new ApplicationUser();
        user.accessToken = "access";
        user.refreshToken = "refresh";
        helper.setApplicationUser(user, context);
        SmartBillboardModel poll = new SmartBillboardModel();
        poll.billboardType = SmartBillboardModel.BillboardType.POLL;
        poll.apiUrl = "http://127.0.0.1/billboards/1";
        // The list is stored as the featured items response and read back through
        // getSmartBillboards.
        helper.setFeaturedItemsResponse(Collections.singletonList(poll), context);

        assertEquals("refresh", helper.getApplicationUser(context).refreshToken);
        List<SmartBillboardModel> billboards = helper.getSmartBillboards(context);
        assertEquals(SmartBillboardModel.BillboardType.POLL, billboards.get(0).billboardType);
        assertEquals(poll.apiUrl, billboards.get(0).apiUrl);

        // Stored under the given key; reading the raw string through SharedPreferenceManager and
        // parsing it shows the model was written as JSON.
        helper.saveIntoDB(context, poll, "saved.billboard");
        SmartBillboardModel saved = helper.convertStringToObject(
            new za.co.immedia.helperkit.utils.SharedPreferenceManager(context).getString("saved.billboard"), SmartBillboardModel.class);
        assertEquals(poll.apiUrl, saved.apiUrl);
    }
}
