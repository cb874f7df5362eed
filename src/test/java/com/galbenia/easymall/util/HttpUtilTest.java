/*
 * Checks that parseNetResponse turns a body that is not JSON into null and shows its network error
 * toast only when showError is true.
 */
package com.galbenia.easymall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galbenia.easymall.R;
import com.galbenia.easymall.entity.AppAdImgEntity;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    @Test
    public void bodyThatIsNotJsonGivesNullAndAToastOnlyWhenAsked() {
        // An HTML body makes Gson throw, which parseNetResponse turns into null.
        ResponseInfo<String> page = new ResponseInfo<>("<html>busy</html>");
        assertNull(HttpUtil.parseNetResponse(page, AppAdImgEntity.class, RuntimeEnvironment.getApplication(), false));
        // With showError false no toast is shown at all.
        assertNull(ShadowToast.getLatestToast());
        assertNull(HttpUtil.parseNetResponse(page, AppAdImgEntity.class, RuntimeEnvironment.getApplication(), true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_network_error),
                ShadowToast.getTextOfLatestToast());
    }
}
