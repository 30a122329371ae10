/*
 * Robolectric tests launch the Policy activity with a "position" string extra and check its window
 * title and the HTML last given to its WebView. Each test builds a fresh activity.
 */
package tj.fsociety.zk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import beta.zk.fm.R;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    private static Policy start(Intent intent) {
        // setup() runs create, start and resume, so the page is already loaded when get() returns.
        return Robolectric.buildActivity(Policy.class, intent).setup().get();
    }

    private static Policy start(String position) {
        return start(new Intent(RuntimeEnvironment.getApplication(), Policy.class).putExtra("position", position));
    }

    private static ShadowWebView.LoadData page(Policy policy) {
        // The shadow keeps only the most recent loadData call, so this sees the last page loaded.
        ShadowWebView.LoadData data = shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadData();
        assertEquals("text/html; charset=UTF-8", data.mimeType);
        assertEquals("UTF-8", data.encoding);
        return data;
    }

    @Test
    public void positionZeroShowsPrivacyPolicy() {
        Policy policy = start("0");
        assertEquals("Политика конфиденциальности", policy.getTitle().toString());
        assertTrue(page(policy).data.contains("<title>PRIVACY</title>"));
    }

    @Test
    public void anyOtherPositionShowsRightsHoldersPage() {
        // The leading space makes this differ from "0", so the page is chosen by exact string
        // match, not by a parsed number.
        Policy policy = start(" 0");
        assertEquals("Правообладателям", policy.getTitle().toString());
        assertTrue(page(policy).data.contains("<h2>Правообладателям:</h2>"));
    }

    @Test(expected = NullPointerException.class)
    public void missingPositionFailsToStart() {
        // With no extra, the activity throws during setup.
        start(new Intent(RuntimeEnvironment.getApplication(), Policy.class));
    }
}
